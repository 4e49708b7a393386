// Stand-in for the host game's Util: not the real game, only what this mod calls.
package net.minecraft;

public final class class_156 {
    private class_156() {}
    public static long method_658() { return System.nanoTime() / 1_000_000L; }
}
