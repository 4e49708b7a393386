// Stand-in for the host game's ArmorStandEntity: not the real game, only what this mod calls.
package net.minecraft;

public class class_1531 extends class_1309 {
    public class_1531(class_1299<? extends class_1531> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 method_55745() { return method_26827(); }
    @Override public boolean method_5810() { return false; }
}
