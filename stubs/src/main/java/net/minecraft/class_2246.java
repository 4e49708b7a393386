// Stand-in for the host game's Blocks holder: not the real game, only what this mod calls.
package net.minecraft;

public final class class_2246 {
    private class_2246() {}
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    public static final class_2248 field_10566 = register("dirt", new class_2248(class_4970.class_2251.method_9637().method_9632(0.5f)));
    public static final class_2248 field_10033 = register("glass", new class_2248(class_4970.class_2251.method_9637().method_9632(0.3f)));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0f, 3600000.0f)));
    public static final class_2248 field_10085 = register("iron_block", new class_2248(class_4970.class_2251.method_9637().method_9629(5.0f, 6.0f)));
    public static final class_2248 field_28048 = register("pointed_dripstone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 3.0f)) {
        // Only two properties are declared, whereas the game's pointed dripstone also has a
        // waterlogged property.
        @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.field_28062, class_2741.field_28063); }
    });

    private static class_2248 register(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", name), block);
    }
}
