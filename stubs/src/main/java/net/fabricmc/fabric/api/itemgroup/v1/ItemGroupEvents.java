// Stand-in for Fabric API's ItemGroupEvents: each tab keeps its entries as the listeners add them.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_5321;
import net.minecraft.class_7704;

public final class ItemGroupEvents {
    private ItemGroupEvents() {}

    private static final Map<class_5321<?>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<?> group) {
        return EVENTS.computeIfAbsent(group, g -> new Event<>(ls -> entries -> ls.forEach(l -> l.modifyEntries(entries))));
    }

    /** What a tab shows: the listeners run over a fresh list, as the game builds the tab. */
    public static List<class_1792> entriesOf(class_5321<?> group) {
        List<class_1792> items = new ArrayList<>();
        modifyEntriesEvent(group).invoker().modifyEntries(item -> items.add(item.method_8389()));
        return items;
    }

    public interface ModifyEntries { void modifyEntries(class_7704 entries); }
}
