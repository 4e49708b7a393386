// Stand-in for the host game's EntityAttributes: not the real game, only what this mod calls.
package net.minecraft;

/**
 * Holds six attribute entries as static constants, each wrapping one newly built named attribute
 * with three numbers.
 */
public final class class_5134 {
    private class_5134() {}
    public static final class_6880<class_1320> field_23716 = class_6880.of(new class_1329("generic.max_health", 20.0, 1.0, 1024.0));
    public static final class_6880<class_1320> field_23721 = class_6880.of(new class_1329("generic.attack_damage", 2.0, 0.0, 2048.0));
    public static final class_6880<class_1320> field_23718 = class_6880.of(new class_1329("generic.knockback_resistance", 0.0, 0.0, 1.0));
    public static final class_6880<class_1320> field_23724 = class_6880.of(new class_1329("generic.armor", 0.0, 0.0, 30.0));
    public static final class_6880<class_1320> field_23719 = class_6880.of(new class_1329("generic.movement_speed", 0.7, 0.0, 1024.0));
    public static final class_6880<class_1320> field_47760 = class_6880.of(new class_1329("generic.scale", 1.0, 0.0625, 16.0));
}
