// Stand-in for the host game's PersistentStateManager: keeps states and their saved NBT in memory.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    /** What a save wrote, by id: read back when a state is asked for again after a reload. */
    private final Map<String, class_2487> saved = new HashMap<>();

    public class_18 method_17924(class_18.class_8645 type, String id) {
        return loaded.computeIfAbsent(id, k -> saved.containsKey(k)
                ? type.deserializer().apply(saved.get(k).method_10553(), class_7225.class_7874.EMPTY)
                : type.constructor().get());
    }

    /** Writes dirty states and forgets the loaded objects, as a restart would. */
    public void method_125() {
        loaded.forEach((id, state) -> {
            class_2487 wrapper = new class_2487();
            wrapper.method_10566("data", state.method_75(new class_2487(), class_7225.class_7874.EMPTY));
            saved.put(id, wrapper.method_10562("data"));
            state.method_78(false);
        });
        loaded.clear();
    }
}
