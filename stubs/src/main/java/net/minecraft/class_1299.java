// Stand-in for the host game's EntityType: not the real game, only what this mod calls.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1646> field_6077 = register("villager", class_1300.method_5903(class_1646::new, class_1311.field_17715).method_17687(0.6f, 1.95f));
    public static final class_1299<class_1642> field_6051 = register("zombie", class_1300.method_5903(class_1642::new, class_1311.field_6302).method_17687(0.6f, 1.95f));
    public static final class_1299<class_1657> field_6097 = register("player", class_1300.<class_1657>method_5903(null, class_1311.field_17715).method_17687(0.6f, 1.8f));
    public static final class_1299<class_1542> field_6052 = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25f, 0.25f));

    private final class_4049<T> factory;
    private final float width, height;

    private class_1299(class_4049<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name), builder.build());
    }

    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); }
    public float method_17685() { return width; }
    public float method_17686() { return height; }
    @Override public String toString() { return String.valueOf(class_7923.field_41177.method_10221(this)); }

    /** Creates an entity of a type. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Entity type builder. */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f, height = 1.8f;

        private class_1300(class_4049<T> factory) { this.factory = factory; }

        /**
         * Ignores the spawn group, which the game's builder keeps for the built type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) { return new class_1300<>(factory); }
        public class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; }
        /**
         * Both methods return the builder unchanged, ignoring the tracking range and interval that
         * the game's builder records.
         */
        public class_1300<T> method_27299(int range) { return this; }
        public class_1300<T> method_27300(int interval) { return this; }
        public class_1299<T> build() { return new class_1299<>(factory, width, height); }
    }
}
