// Stand-in for the host game's PlayerAbilities: not the real game, only what this mod calls.
package net.minecraft;

public class class_1656 {
    public boolean field_7477;
}
