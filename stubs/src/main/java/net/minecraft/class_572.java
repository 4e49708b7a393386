// Stand-in for the host game's BipedEntityModel: not the real game, only what this mod calls.
package net.minecraft;

import java.util.List;

public class class_572<T extends class_1309> extends class_583<T> implements class_3882 {
    public final class_630 field_3398, field_3394, field_3391, field_3401, field_27433, field_3392, field_3397;

    public class_572(class_630 root) {
        field_3398 = root.method_32086("head");
        field_3394 = root.method_32086("hat");
        field_3391 = root.method_32086("body");
        field_3401 = root.method_32086("right_arm");
        field_27433 = root.method_32086("left_arm");
        field_3392 = root.method_32086("right_leg");
        field_3397 = root.method_32086("left_leg");
    }

    /** The biped parts, by the names the game's BipedEntityModel gives them. */
    static class_5609 modelData() {
        class_5609 data = new class_5609();
        for (String part : List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg")) data.method_32111().method_32117(part, class_5606.method_32108(), class_5603.field_27701);
        return data;
    }

    private List<class_630> parts() { return List.of(field_3398, field_3394, field_3391, field_3401, field_27433, field_3392, field_3397); }

    @Override public class_630 method_2838() { return field_3398; }

    /** setVisible: shows or hides every part. */
    public void method_2805(boolean visible) { for (class_630 part : parts()) part.field_3665 = visible; }

    /** The head follows the look; the hat follows the head. */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        field_3398.field_3675 = headYaw * ((float) Math.PI / 180f);
        field_3398.field_3654 = headPitch * ((float) Math.PI / 180f);
        field_3394.method_17138(field_3398);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        for (class_630 part : parts()) part.method_22698(matrices, vertices, light, overlay);
    }
}
