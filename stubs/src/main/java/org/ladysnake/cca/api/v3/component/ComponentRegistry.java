// Stand-in for Cardinal Components' ComponentRegistry: keys by id, each declared in the mod metadata.
package org.ladysnake.cca.api.v3.component;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_2960;

public final class ComponentRegistry {
    private ComponentRegistry() {}

    private static final Map<class_2960, ComponentKey<?>> KEYS = new HashMap<>();
    /** Ids listed under custom.cardinal-components in the loaded mods' metadata. */
    public static final Set<class_2960> DECLARED = new HashSet<>();

    @SuppressWarnings("unchecked")
    public static <C extends Component> ComponentKey<C> getOrCreate(class_2960 id, Class<C> type) {
        if (!DECLARED.contains(id)) throw new IllegalStateException("Component " + id + " is not declared in any fabric.mod.json");
        return (ComponentKey<C>) KEYS.computeIfAbsent(id, k -> new ComponentKey<>(k, type));
    }
}
