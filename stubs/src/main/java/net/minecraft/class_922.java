// Stand-in for the host game's LivingEntityRenderer: not the real game, only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737;
    /** The feature renderers, in the order added. */
    public final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    public class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.field_4737 = model;
    }

    protected final boolean method_4046(class_3887<T, M> feature) { return field_4738.add(feature); }

    @Override public M method_4038() { return field_4737; }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /**
     * render, in the game's order: turn to the body yaw, scale, pose the model, draw it unless the
     * entity is invisible, then every feature unless the entity is a spectator.
     */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        float bodyYaw = entity.field_6283;
        float headYaw = entity.method_5791() - bodyYaw;
        float pitch = entity.method_36455();
        float animationProgress = entity.field_6012 + tickDelta;
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f - bodyYaw));
        matrices.method_22905(-1.0f, -1.0f, 1.0f);
        scale(entity, matrices, tickDelta);
        matrices.method_46416(0.0f, -1.501f, 0.0f);
        field_4737.method_2816(entity, 0, 0, tickDelta);
        field_4737.method_2819(entity, 0, 0, animationProgress, headYaw, pitch);
        if (!entity.method_5767()) {
            class_1921 layer = field_4737.method_23500(method_3931(entity));
            field_4737.method_2828(matrices, vertexConsumers.getBuffer(layer), light, class_4608.field_21444, -1);
        }
        if (!entity.method_7325()) {
            for (class_3887<T, M> feature : field_4738) feature.method_4199(matrices, vertexConsumers, light, entity, 0, 0, tickDelta, animationProgress, headYaw, pitch);
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** scale: how big the entity is drawn; 1 here, renderers override it. */
    protected void scale(T entity, class_4587 matrices, float amount) { }

    @Override protected boolean method_3921(T entity) { return method_4055(entity); }

    /** hasLabel for living entities. */
    protected boolean method_4055(T entity) { return super.method_3921(entity); }
}
