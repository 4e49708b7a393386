// Stand-in for the host game's DataTracker: not the real game, only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Ids come from one global counter, where the game numbers them per entity class from its parent's
 * last id; setting a value never notifies the entity, unlike the game, which does on change.
 */
public class class_2945 {
    private static int nextId;
    private final Map<Integer, Object> values;
    private final Map<Integer, class_2941<?>> handlers;

    private class_2945(Map<Integer, Object> values, Map<Integer, class_2941<?>> handlers) { this.values = values; this.handlers = handlers; }

    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2941<T> handler) {
        return new class_2940<>(nextId++, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key.comp_2327())) throw new IllegalArgumentException("Unregistered tracked data " + key);
        return (T) values.get(key.comp_2327());
    }

    /** Takes every value of another entity's tracker, copied, as the game's tracker packets do. */
    public void copyFrom(class_2945 other) {
        for (Map.Entry<Integer, Object> e : other.values.entrySet()) {
            if (values.containsKey(e.getKey())) values.put(e.getKey(), other.handlers.get(e.getKey()).copy(e.getValue()));
        }
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        if (!values.containsKey(key.comp_2327())) throw new IllegalArgumentException("Unregistered tracked data " + key);
        values.put(key.comp_2327(), key.comp_2328().method_12714(value));
    }

    /** Collects the entries an entity declares. */
    public static class class_9222 {
        private final Map<Integer, Object> values = new HashMap<>();
        private final Map<Integer, class_2941<?>> handlers = new HashMap<>();

        public class_9222(class_1297 entity) { }

        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            if (values.containsKey(key.comp_2327())) throw new IllegalArgumentException("Duplicate tracked data " + key);
            values.put(key.comp_2327(), value);
            handlers.put(key.comp_2327(), key.comp_2328());
            return this;
        }

        public class_2945 method_56916() { return new class_2945(values, handlers); }
    }
}
