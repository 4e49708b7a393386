// Stand-in for the host game's SimpleNamedScreenHandlerFactory: not the real game, only what this mod calls.
package net.minecraft;

public final class class_747 implements class_3908 {
    private final class_3915 factory;

    public class_747(class_3915 factory, class_2561 name) { this.factory = factory; }

    @Override public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) { return factory.createMenu(syncId, inv, player); }
}
