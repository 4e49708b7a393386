// Stand-in for the host game's PlayerEntityRenderer: not the real game, only what this mod calls.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 ctx, boolean slim) {
        super(ctx, new class_591<>(ctx.method_32167(slim ? class_5602.field_27581 : class_5602.field_27577), slim), 0.5f);
        method_4046(new class_970<>(this, new class_572<>(ctx.method_32167(class_5602.field_27579)), new class_572<>(ctx.method_32167(class_5602.field_27580)), ctx.method_48481()));
        method_4046(new class_989<>(this, ctx.method_43338()));
    }

    @Override
    public void method_4054(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        setModelPose(player);
        super.method_4054(player, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** Spectators show only their head and hat; everyone else the whole model. */
    private void setModelPose(class_742 player) {
        class_591<class_742> model = method_4038();
        if (player.method_7325()) {
            model.method_2805(false);
            model.field_3398.field_3665 = true;
            model.field_3394.field_3665 = true;
        } else {
            model.method_2805(true);
        }
    }

    @Override public class_2960 method_3931(class_742 player) { return class_310.method_1551().method_1582().method_52862(player.method_7334()).comp_1626(); }

    /** Scaled as the game draws players (15/16). */
    @Override
    protected void scale(class_742 player, class_4587 matrices, float amount) { matrices.method_22905(0.9375f, 0.9375f, 0.9375f); }
}
