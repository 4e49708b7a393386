// Stand-in for the host game's SwordItem: not the real game, only what this mod calls.
package net.minecraft;

public class class_1829 extends class_1792 {
    public class_1829(class_1834 material, class_1792.class_1793 settings) { super(settings); }

    public static class_9285 method_57394(class_1834 material, int baseAttackDamage, float attackSpeed) {
        return new class_9285(baseAttackDamage + material.attackDamage, attackSpeed);
    }
}
