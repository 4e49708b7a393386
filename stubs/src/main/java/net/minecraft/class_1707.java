// Stand-in for the host game's GenericContainerScreenHandler: not the real game, only what this mod calls.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 inventory;
    private final int rows;

    private class_1707(int syncId, class_1263 inventory, int rows) {
        super(syncId);
        this.inventory = inventory;
        this.rows = rows;
    }

    /**
     * The player inventory is ignored and no slots are made, unlike the game's handler.
     */
    public static class_1707 method_19247(int syncId, class_1661 playerInventory, class_1263 inventory) {
        if (inventory.method_5439() < 54) throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected 54");
        return new class_1707(syncId, inventory, 6);
    }

    public class_1263 method_7629() { return inventory; }
    public int method_17388() { return rows; }
}
