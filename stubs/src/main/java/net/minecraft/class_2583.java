// Stand-in for the host game's text Style: not the real game, only what this mod calls.
package net.minecraft;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583();
}
