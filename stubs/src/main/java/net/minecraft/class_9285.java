// Stand-in for the host game's AttributeModifiersComponent: not the real game, only what this mod calls.
package net.minecraft;

public record class_9285(double attackDamage, double attackSpeed) {
}
