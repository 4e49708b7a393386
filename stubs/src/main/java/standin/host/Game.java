// Stand-in for the host's single-player session: an integrated server, one world, the local client
// playing as one server player, and other players who live on the server only.
package standin.host;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.ladysnake.cca.api.v3.component.ComponentKey;

public final class Game {
    public final MinecraftServer server;
    public final class_310 client = class_310.method_1551();
    private final GameProfile localProfile;
    private final ClientMirror mirror = new ClientMirror(client);

    private Game(String playerName) {
        Loader.runCommon();
        Loader.runClient();
        client.disconnect();
        client.method_1561().reload();
        ComponentKey.clientCopy = mirror::copyOf;
        ComponentKey.recipient = this::player;
        this.server = new MinecraftServer();
        this.localProfile = profile(playerName);
    }

    /** Boots the game, loads the mod and joins the local player. */
    public static Game boot(String playerName) {
        Game game = new Game(playerName);
        game.joinLocal();
        return game;
    }

    public static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    /** (Re)joins the local player; its payloads go to the client side. */
    public class_3222 joinLocal() {
        ClientPlayNetworking.toServer = payload -> ServerPlayNetworking.receive(player(), payload);
        class_3222 player = server.method_3760().join(localProfile, ClientPlayNetworking::receive);
        mirror.refresh(player());
        return player;
    }

    /** A server-side only player; what is sent to them stays in their handler's list. */
    public class_3222 joinOther(String name) { return server.method_3760().join(profile(name), null); }

    /** The local player's server entity (null when not connected). */
    public class_3222 player() { return server.method_3760().method_14602(localProfile.getId()); }

    public class_3218 world() { return server.method_30002(); }

    /** Sends a payload from another player's client. */
    public void sendAs(class_3222 player, net.minecraft.class_8710 payload) { ServerPlayNetworking.receive(player, payload); }

    public int command(class_3222 player, String line) { return server.runCommand(new class_2168(server, player), line); }

    /** A server tick, then a client tick (the client first takes in what the server now shows it). */
    public void tick() {
        server.tick();
        mirror.refresh(player());
        client.tick();
    }

    /** Draws one client frame (HUD, then the open screen); the context keeps the texts drawn. */
    public class_332 render() { return client.render(); }

    /** Renders an entity's client copy through its renderer; the provider keeps the render layers asked for. */
    public class_4597.class_4598 renderEntity(class_1297 serverEntity) {
        class_1297 copy = mirror.copyOf(serverEntity);
        if (copy == null) throw new IllegalStateException("The client does not see " + serverEntity + " (tick first)");
        class_4597.class_4598 layers = new class_4597.class_4598();
        client.method_1561().render(copy, layers);
        return layers;
    }

    public void tick(int n) { for (int i = 0; i < n; i++) tick(); }
}
