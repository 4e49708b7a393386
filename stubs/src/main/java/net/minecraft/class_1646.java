// Stand-in for the host game's VillagerEntity: not the real game, only what this mod calls.
package net.minecraft;

public class class_1646 extends class_1309 {
    private boolean baby;

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) { super(type, world); }

    @Override public boolean method_6109() { return baby; }
    public void method_7217(boolean baby) { this.baby = baby; }
}
