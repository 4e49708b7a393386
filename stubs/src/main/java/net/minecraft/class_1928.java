// Stand-in for the host game's GameRules: not the real game, only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_1928 {
    /** Every rule the game and mods registered, with how to make its value. */
    private static final Map<class_4313<?>, class_4314<?>> RULE_TYPES = new LinkedHashMap<>();

    public static final class_4313<class_4310> field_19389 = method_8359("keepInventory", class_5198.field_24094, class_4310.method_20759(false));

    private final Map<class_4313<?>, class_4315<?>> rules = new HashMap<>();

    public static <T extends class_4315<T>> class_4313<T> method_8359(String name, class_5198 category, class_4314<T> type) {
        class_4313<T> key = new class_4313<>(name);
        if (RULE_TYPES.containsKey(key)) throw new IllegalStateException("Duplicate game rule registration for " + name);
        RULE_TYPES.put(key, type);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) {
        return (T) rules.computeIfAbsent(key, k -> {
            class_4314<?> type = RULE_TYPES.get(k);
            if (type == null) throw new IllegalArgumentException("Unknown game rule " + k);
            return type.factory.get();
        });
    }

    public boolean method_8355(class_4313<class_4310> key) { return method_20746(key).method_20753(); }

    /** Rule id. */
    public static final class class_4313<T extends class_4315<T>> {
        private final String name;
        class_4313(String name) { this.name = name; }
        public String method_20771() { return name; }
        @Override public boolean equals(Object o) { return o instanceof class_4313<?> k && k.name.equals(name); }
        @Override public int hashCode() { return name.hashCode(); }
        @Override public String toString() { return name; }
    }

    /** Rule value kind. */
    public static final class class_4314<T extends class_4315<T>> {
        final Supplier<T> factory;
        public class_4314(Supplier<T> factory) { this.factory = factory; }
    }

    /** Rule value. */
    public abstract static class class_4315<T extends class_4315<T>> { }

    /** Boolean rule value. */
    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;
        public class_4310(boolean value) { this.value = value; }
        public static class_4314<class_4310> method_20759(boolean initial) { return new class_4314<>(() -> new class_4310(initial)); }
        public boolean method_20753() { return value; }
        /**
         * The server argument is ignored and only the value is stored, whereas the game's boolean
         * rule also notifies the server that the rule changed.
         */
        public void method_20758(boolean value, net.minecraft.server.MinecraftServer server) { this.value = value; }
    }

    /** Rule category. */
    public enum class_5198 { field_24094, field_24095, field_24096, field_24100 }
}
