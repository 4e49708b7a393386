// Stand-in for the host game's BlockEntityType: not the real game, only what this mod calls.
package net.minecraft;

public class class_2591<T extends class_2586> {
}
