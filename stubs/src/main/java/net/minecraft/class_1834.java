// Stand-in for the host game's ToolMaterials: not the real game, only what this mod calls.
package net.minecraft;

public enum class_1834 {
    field_8923(2.0F);

    final float attackDamage;

    class_1834(float attackDamage) { this.attackDamage = attackDamage; }
}
