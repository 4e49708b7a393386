// Stand-in for the host game's EnderChestInventory: not the real game, only what this mod calls.
package net.minecraft;

public class class_1730 extends class_1277 {
    public class_1730() { super(27); }
}
