// Stand-in for the host's single-player session: an integrated server, one world, the local client
// playing as one server player, and other players who live on the server only.
package standin.host;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Game {
    public final MinecraftServer server;
    public final class_310 client = class_310.method_1551();
    private final GameProfile localProfile;

    private Game(String playerName) {
        Loader.runCommon();
        Loader.runClient();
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
        return server.method_3760().join(localProfile, ClientPlayNetworking::receive);
    }

    /** A server-side only player; what is sent to them stays in their handler's list. */
    public class_3222 joinOther(String name) { return server.method_3760().join(profile(name), null); }

    /** The local player's server entity (null when not connected). */
    public class_3222 player() { return server.method_3760().method_14602(localProfile.getId()); }

    public class_3218 world() { return server.method_30002(); }

    /** Sends a payload from another player's client. */
    public void sendAs(class_3222 player, net.minecraft.class_8710 payload) { ServerPlayNetworking.receive(player, payload); }

    public int command(class_3222 player, String line) { return server.runCommand(new class_2168(server, player), line); }

    public void tick() {
        server.tick();
        client.tick();
    }

    public void tick(int n) { for (int i = 0; i < n; i++) tick(); }
}
