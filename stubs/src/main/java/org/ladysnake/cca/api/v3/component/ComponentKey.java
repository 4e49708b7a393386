// Stand-in for Cardinal Components' ComponentKey: finds, makes and syncs one component on an entity.
package org.ladysnake.cca.api.v3.component;

import java.util.NoSuchElementException;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_9129;
import org.ladysnake.cca.api.v3.component.sync.AutoSyncedComponent;
import org.ladysnake.cca.internal.EntityComponents;

public final class ComponentKey<C extends Component> {
    /** The client's copy of a server entity, if the local client sees it; set by the client. */
    public static Function<class_1297, class_1297> clientCopy = e -> null;
    /** The server player the local client plays, who is sent the sync; set by the host. */
    public static Supplier<class_3222> recipient = () -> null;

    private final class_2960 id;
    private final Class<C> type;

    ComponentKey(class_2960 id, Class<C> type) { this.id = id; this.type = type; }

    public class_2960 getId() { return id; }

    @SuppressWarnings("unchecked")
    public C get(Object provider) {
        if (!(provider instanceof class_1297 entity)) throw new NoSuchElementException(provider + " provides no components");
        Object c = entity.components.computeIfAbsent(this, k -> EntityComponents.create(this, entity));
        if (c == null) {
            entity.components.remove(this);
            throw new NoSuchElementException(entity + " has no component " + id);
        }
        return type.cast(c);
    }

    /** Sends the component to the client copy through its sync packet; nothing on a client-side entity. */
    public void sync(Object provider) {
        class_1297 entity = (class_1297) provider;
        if (entity.method_37908() == null || entity.method_37908().method_8608()) return;
        C component = get(entity);
        if (!(component instanceof AutoSyncedComponent synced)) return;
        class_1297 copy = clientCopy.apply(entity);
        if (copy == null) return;
        class_9129 buf = new class_9129();
        synced.writeSyncPacket(buf, recipient.get());
        ((AutoSyncedComponent) get(copy)).applySyncPacket(buf);
    }

    @Override public String toString() { return "ComponentKey[" + id + "]"; }
}
