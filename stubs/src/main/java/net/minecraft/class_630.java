// Stand-in for the host game's ModelPart: not the real game, only what this mod calls.
// It keeps its pose, visibility and children; rendering draws nothing.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Quaternionf;

public class class_630 {
    public float field_3657, field_3656, field_3655;
    public float field_3654, field_3675, field_3674;
    public boolean field_3665 = true;
    private final Map<String, class_630> children;

    public class_630(Map<String, class_630> children) { this.children = children; }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** Moves to the pivot and turns by the part's rotation. */
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16.0f, field_3656 / 16.0f, field_3655 / 16.0f);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0) matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
    }

    /** Renders this part and its children when visible (draws nothing but hands the buffer its pose). */
    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        if (!field_3665) return;
        matrices.method_22903();
        method_22703(matrices);
        vertices.part(matrices.pose());
        for (class_630 child : children.values()) child.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();
    }

    /** Takes the other part's pivot and rotation. */
    public void method_17138(class_630 other) {
        field_3654 = other.field_3654; field_3675 = other.field_3675; field_3674 = other.field_3674;
        field_3657 = other.field_3657; field_3656 = other.field_3656; field_3655 = other.field_3655;
    }
}
