// Stand-in for the host game's PersistentStateManager: keeps states in memory.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();

    public class_18 method_17924(class_18.class_8645 type, String id) { return loaded.computeIfAbsent(id, k -> type.constructor().get()); }
}
