// Stand-in for the host game's ScreenHandler: not the real game, only what this mod calls.
package net.minecraft;

public abstract class class_1703 {
    protected class_1703(int syncId) { }
}
