// Stand-in for Cardinal Components' entity module: the factories the entrypoints registered.
package org.ladysnake.cca.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_2487;
import net.minecraft.class_7225;
import org.ladysnake.cca.api.v3.component.Component;
import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.entity.RespawnCopyStrategy;

public final class EntityComponents implements EntityComponentFactoryRegistry {
    public static final EntityComponents INSTANCE = new EntityComponents();

    private record Entry(Class<?> target, ComponentKey<?> key, Function<Object, ? extends Component> factory) { }

    private final List<Entry> entries = new ArrayList<>();

    private EntityComponents() {}

    @SuppressWarnings("unchecked")
    @Override
    public <C extends Component> void registerForPlayers(ComponentKey<? super C> key, Function<class_1657, C> factory, RespawnCopyStrategy<? super C> strategy) {
        entries.add(new Entry(class_1657.class, key, e -> factory.apply((class_1657) e)));
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            boolean keepInventory = newPlayer.method_51469().method_8450().method_8355(class_1928.field_19389);
            ((RespawnCopyStrategy<Component>) strategy).copyForRespawn(key.get(oldPlayer), key.get(newPlayer), alive, keepInventory);
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends class_1297, C extends Component> void registerFor(Class<E> target, ComponentKey<? super C> key, Function<E, C> factory) {
        entries.add(new Entry(target, key, e -> factory.apply((E) e)));
    }

    /** Saves the entity's components under "cardinal_components", as the component API does. */
    public static void writeAll(class_1297 entity, class_2487 nbt) {
        class_2487 all = new class_2487();
        for (Entry e : INSTANCE.entries) {
            if (!e.target().isInstance(entity)) continue;
            class_2487 tag = new class_2487();
            // Components are written here, and read in readAll below, with an empty registry
            // lookup, unlike the library, which passes the entity's registries.
            e.key().get(entity).writeToNbt(tag, class_7225.class_7874.EMPTY);
            all.method_10566(e.key().getId().toString(), tag);
        }
        if (!all.method_33133()) nbt.method_10566("cardinal_components", all);
    }

    public static void readAll(class_1297 entity, class_2487 nbt) {
        class_2487 all = nbt.method_10562("cardinal_components");
        for (Entry e : INSTANCE.entries) {
            String id = e.key().getId().toString();
            if (e.target().isInstance(entity) && all.method_10545(id)) e.key().get(entity).readFromNbt(all.method_10562(id), class_7225.class_7874.EMPTY);
        }
    }

    /** Sends every synced component of the entity to its client copy (when the client starts seeing it). */
    public static void syncAll(class_1297 entity) {
        for (Entry e : INSTANCE.entries) if (e.target().isInstance(entity)) e.key().sync(entity);
    }

    /** Makes the key's component for the entity, or null when no factory covers it. */
    public static Component create(ComponentKey<?> key, class_1297 entity) {
        for (Entry e : INSTANCE.entries) if (e.key() == key && e.target().isInstance(entity)) return e.factory().apply(entity);
        return null;
    }
}
