// Stand-in for the host game's VillagerResemblingModel: not the real game, only what this mod calls.
package net.minecraft;

public class class_620<T extends class_1297> extends class_583<T> implements class_3882 {
    private final class_630 root;
    private final class_630 head;

    public class_620(class_630 root) {
        this.root = root;
        this.head = root.method_32086("head");
    }

    /** The villager parts, as the game's VillagerResemblingModel lays them out. */
    static class_5609 modelData() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        class_5610 head = root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-4, -10, -4, 8, 10, 8), class_5603.field_27701);
        head.method_32117("hat", class_5606.method_32108().method_32101(32, 0).method_32097(-4, -10, -4, 8, 10, 8), class_5603.field_27701);
        head.method_32117("nose", class_5606.method_32108().method_32101(24, 0).method_32097(-1, -1, -6, 2, 4, 2), class_5603.method_32090(0, -2, 0));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 20).method_32097(-4, 0, -3, 8, 12, 6), class_5603.field_27701);
        root.method_32117("arms", class_5606.method_32108().method_32101(44, 22).method_32097(-8, -2, -2, 4, 8, 4), class_5603.method_32090(0, 3, -1));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 22).method_32097(-2, 0, -2, 4, 12, 4), class_5603.method_32090(-2, 12, 0));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 22).method_32097(-2, 0, -2, 4, 12, 4), class_5603.method_32090(2, 12, 0));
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
