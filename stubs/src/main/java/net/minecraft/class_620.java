// Stand-in for the host game's VillagerResemblingModel: not the real game, only what this mod calls.
package net.minecraft;

public class class_620<T extends class_1297> extends class_583<T> implements class_3882 {
    private final class_630 root;
    private final class_630 head;

    public class_620(class_630 root) {
        this.root = root;
        this.head = root.method_32086("head");
    }

    /** The villager's head, the one part looked up by name. */
    static class_5609 modelData() {
        class_5609 data = new class_5609();
        data.method_32111().method_32117("head", class_5606.method_32108(), class_5603.field_27701);
        return data;
    }

    @Override public class_630 method_2838() { return head; }

    /** The head follows the look. */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        head.field_3675 = headYaw * ((float) Math.PI / 180f);
        head.field_3654 = headPitch * ((float) Math.PI / 180f);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) { root.method_22698(matrices, vertices, light, overlay); }
}
