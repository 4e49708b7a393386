// Stand-in for the host game's PlayerManager: joins, kicks and respawns players.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    /** Saved player data by id, as the world's playerdata folder holds it. */
    private final java.util.Map<UUID, class_2487> saved = new java.util.HashMap<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    /** A player joins the overworld: spawned, then the join event; the event may kick them. */
    public class_3222 join(GameProfile profile, Consumer<class_8710> clientSide) {
        class_3218 world = server.method_30002();
        class_3222 player = new class_3222(server, world, profile);
        if (saved.containsKey(profile.getId())) player.method_5651(saved.get(profile.getId()));
        class_3244 handler = new class_3244(server, player);
        handler.clientSide = clientSide;
        players.add(player);
        world.method_8649(player);
        PacketSender sender = payload -> net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player, payload);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, sender, server);
        return player;
    }

    public void remove(class_3222 player) {
        saved.put(player.method_5667(), player.method_5647(new class_2487()));
        players.remove(player);
        player.method_51469().removeEntity(player);
    }

    /** Replaces a player with a fresh one at the world spawn, as the respawn button does. */
    public class_3222 method_14556(class_3222 old, boolean alive) {
        class_3218 world = server.method_30002();
        class_3222 fresh = new class_3222(server, world, old.method_7334());
        fresh.method_5838(old.method_5628());
        fresh.method_14203(old, alive);
        class_3244 handler = old.field_13987;
        handler.field_14140 = fresh;
        fresh.field_13987 = handler;
        old.method_51469().removeEntity(old);
        old.method_31472();
        players.set(players.indexOf(old), fresh);
        world.method_8649(fresh);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, fresh, alive);
        return fresh;
    }
}
