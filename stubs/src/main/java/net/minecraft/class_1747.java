// Stand-in for the host game's BlockItem: places its block, not the real game.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        block.item = this;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1750 ctx = new class_1750(context);
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        // Only air or a fluid block may be replaced here, whereas the game asks the block state
        // whether it can be replaced.
        if (!world.method_8320(pos).method_26215() && !(world.method_8320(pos).method_26204() instanceof class_2404)) return class_1269.field_5814;
        class_2680 state = block.method_9605(ctx);
        if (state == null) return class_1269.field_5814;
        world.method_8652(pos, state, 3);
        block.method_9567(world, pos, state, ctx.method_8036(), ctx.method_8041());
        if (ctx.method_8036() == null || !ctx.method_8036().method_7337()) ctx.method_8041().method_7934(1);
        return class_1269.field_5812;
    }
}
