// Stand-in for the host game's VillagerEntityRenderer: not the real game, only what this mod calls.
package net.minecraft;

public class class_963 extends class_927<class_1646, class_620<class_1646>> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/villager/villager.png");

    public class_963(class_5617.class_5618 ctx) { super(ctx, new class_620<>(ctx.method_32167(class_5602.field_27675)), 0.5f); }

    @Override public class_2960 method_3931(class_1646 villager) { return TEXTURE; }

    /** Villagers are drawn at 15/16, babies at half that. */
    @Override
    protected void scale(class_1646 villager, class_4587 matrices, float amount) {
        float s = 0.9375f;
        if (villager.method_6109()) s *= 0.5f;
        matrices.method_22905(s, s, s);
    }
}
