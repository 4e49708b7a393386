// Stand-in for the host game's EntityRenderer: not the real game, only what this mod calls.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 ctx) { }

    /** render: the base renderer only has the name label to show (drawn as nothing). */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_3921(entity)) { /* the name label would be drawn here */ }
    }

    /** hasLabel: a custom name that is set to show. */
    protected boolean method_3921(T entity) { return entity.method_16914() && entity.method_5807(); }

    public abstract class_2960 method_3931(T entity);
}
