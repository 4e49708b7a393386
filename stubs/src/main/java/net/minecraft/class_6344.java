// Stand-in for the host game's EmptyEntityRenderer: not the real game, only what this mod calls.
package net.minecraft;

public class class_6344<T extends class_1297> extends class_897<T> {
    private static final class_2960 BLOCK_ATLAS = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");

    public class_6344(class_5617.class_5618 ctx) { super(ctx); }

    @Override public class_2960 method_3931(T entity) { return BLOCK_ATLAS; }
}
