// Stand-in for the host game's ToolMaterials: not the real game, only what this mod calls.
package net.minecraft;

public enum class_1834 {
    field_8922(0.0F, 59), field_8927(1.0F, 131), field_8923(2.0F, 250), field_8930(3.0F, 1561), field_8929(0.0F, 32), field_22033(4.0F, 2031);

    final float attackDamage;
    final int durability;

    class_1834(float attackDamage, int durability) { this.attackDamage = attackDamage; this.durability = durability; }
}
