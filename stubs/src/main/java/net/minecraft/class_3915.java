// Stand-in for the host game's ScreenHandlerFactory: not the real game, only what this mod calls.
package net.minecraft;

@FunctionalInterface
public interface class_3915 {
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
