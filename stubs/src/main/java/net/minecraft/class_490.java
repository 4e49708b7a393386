// Stand-in for the host game's InventoryScreen: not the real game, only what this mod calls.
package net.minecraft;

public final class class_490 {
    private class_490() {}

    /** drawEntity: the entity is rendered through its renderer, as in the inventory's preview. */
    public static void method_2486(class_332 context, int x1, int y1, int x2, int y2, int size, float f, float mouseX, float mouseY, class_1309 entity) {
        class_310.method_1551().method_1561().render(entity, new class_4597.class_4598());
    }
}
