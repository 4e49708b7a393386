// Stand-in for the host game's ZombieEntity: not the real game, only what this mod calls.
package net.minecraft;

public class class_1642 extends class_1309 {
    // Zombies carry attack damage (base 3) besides the living defaults, as in the game.
    static { DEFAULT_ATTRIBUTES.putIfAbsent(class_1299.field_6051, method_26827().method_26868(class_5134.field_23721, 3.0).method_26866()); }

    public class_1642(class_1299<? extends class_1642> type, class_1937 world) { super(type, world); }
}
