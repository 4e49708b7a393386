// Stand-in for the host game's OverlayTexture: not the real game, only what this mod calls.
package net.minecraft;

public final class class_4608 {
    private class_4608() {}
    public static final int field_21444 = 10 << 16;
}
