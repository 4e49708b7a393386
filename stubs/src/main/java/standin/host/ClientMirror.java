// Stand-in for the host's entity tracking toward the local client: the client world holds a copy of each
// entity in the local player's server world, refreshed every client tick as the game's tracker packets would.
package standin.host;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_745;
import net.minecraft.class_746;
import org.ladysnake.cca.internal.EntityComponents;

final class ClientMirror {
    private final class_310 client;
    private final Map<class_1297, class_1297> copies = new IdentityHashMap<>();
    private class_3218 mirrored;

    ClientMirror(class_310 client) { this.client = client; }

    /** The client's copy of a server entity, or null when the client does not see it. */
    class_1297 copyOf(class_1297 serverEntity) { return copies.get(serverEntity); }

    /** Brings the client world in line with the local player's server world. */
    void refresh(class_3222 local) {
        if (local == null) {
            if (client.field_1687 != null) client.disconnect();
            copies.clear();
            mirrored = null;
            return;
        }
        class_3218 world = local.method_51469();
        if (world != mirrored || client.field_1687 == null) {
            client.field_1687 = new class_638();
            copies.clear();
            mirrored = world;
        }
        Set<class_1297> present = Collections.newSetFromMap(new IdentityHashMap<>());
        for (class_1297 e : world.method_27909()) present.add(e);
        copies.entrySet().removeIf(entry -> {
            if (present.contains(entry.getKey()) && !entry.getKey().method_31481()) return false;
            client.field_1687.removeEntity(entry.getValue());
            entry.getValue().method_31472();
            return true;
        });
        for (class_1297 e : present) {
            if (e.method_31481()) continue;
            class_1297 copy = copies.get(e);
            boolean fresh = copy == null;
            if (fresh) {
                copy = create(e, e == local);
                if (copy == null) continue;
                copy.method_5838(e.method_5628());
                copy.method_5826(e.method_5667());
                copies.put(e, copy);
                client.field_1687.method_8649(copy);
            }
            copyState(e, copy);
            if (fresh) EntityComponents.syncAll(e);
            if (e == local) client.field_1724 = (class_746) copy;
        }
    }

    private class_1297 create(class_1297 e, boolean local) {
        if (e instanceof class_3222 p) return local ? new class_746(client.field_1687, p.method_7334()) : new class_745(client.field_1687, p.method_7334());
        return e.method_5864().method_5883(client.field_1687);
    }

    /** What the game's tracker sends: position and look, flags, name, tracked data, health, baby flag and game mode. */
    private static void copyState(class_1297 from, class_1297 to) {
        to.method_5808(from.method_23317(), from.method_23318(), from.method_23321(), from.method_36454(), from.method_36455());
        to.field_5982 = from.field_5982;
        to.field_6004 = from.field_6004;
        to.field_6012 = from.field_6012;
        to.method_5648(from.method_5767());
        to.method_5660(from.method_5715());
        to.method_5665(from.method_5797());
        to.method_5880(from.method_5807());
        to.method_5841().copyFrom(from.method_5841());
        if (from instanceof class_1309 f && to instanceof class_1309 t) {
            t.field_6283 = f.field_6283;
            t.field_6241 = f.field_6241;
            if (f.method_5996(class_5134.field_23716) != null && t.method_5996(class_5134.field_23716) != null) {
                t.method_5996(class_5134.field_23716).method_6192(f.method_5996(class_5134.field_23716).method_6201());
            }
            t.method_6033(f.method_6032());
        }
        if (from instanceof class_1646 f && to instanceof class_1646 t) t.method_7217(f.method_6109());
        if (from instanceof class_3222 f && to instanceof class_742 t) t.gameMode = f.gameMode();
    }
}
