// Stand-in for the host game's HeldItemRenderer: not the real game, only what this mod calls.
package net.minecraft;

public class class_759 {
}
