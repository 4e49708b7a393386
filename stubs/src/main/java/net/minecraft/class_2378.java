// Stand-in for the host game's Registry: maps ids to objects, not the real game, only what this mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new java.util.IdentityHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        if (entry instanceof class_2248 block) block.onRegistered();
        return entry;
    }

    public class_2960 method_10221(T entry) { return ids.get(entry); }
    public T method_10223(class_2960 id) { return byId.get(id); }
    @Override public java.util.Iterator<T> iterator() { return byId.values().iterator(); }
}
