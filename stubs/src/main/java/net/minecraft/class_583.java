// Stand-in for the host game's EntityModel: not the real game, only what this mod calls.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    /** getLayer: the render layer for a texture. */
    public class_1921 method_23500(class_2960 texture) { return class_1921.method_23578(texture); }

    /** animateModel: poses that depend on movement; nothing moves here. */
    public void method_2816(T entity, float limbAngle, float limbDistance, float tickDelta) { }

    /** setAngles: turns the head (and whatever the model moves) for this frame. */
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch);

    /** Renders the model's parts (draws nothing). */
    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color);
}
