// Stand-in for the host game's MobEntityRenderer: not the real game, only what this mod calls.
package net.minecraft;

public abstract class class_927<T extends class_1309, M extends class_583<T>> extends class_922<T, M> {
    public class_927(class_5617.class_5618 ctx, M model, float shadowRadius) { super(ctx, model, shadowRadius); }
}
