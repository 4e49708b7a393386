// Stand-in for Fabric API's ServerPlayNetworking, in process.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Sends to the player's side through the s2c codec. */
    public static void send(class_3222 player, class_8710 payload) {
        if (player.field_13987 == null || !player.field_13987.isConnected()) return;
        player.field_13987.deliver(PayloadTypeRegistry.playS2C().transfer(payload));
    }

    /** A payload from the player's client arrives: decoded through the c2s codec, then handed to its receiver. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, T payload) {
        T decoded = PayloadTypeRegistry.playC2S().transfer(payload);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(decoded.method_56479());
        if (handler == null) return;
        // The handler runs right away, inside this call and on the caller's thread; Fabric API
        // instead runs play payload handlers on the server thread.
        handler.receive(decoded, new Context() {
            @Override public class_3222 player() { return player.field_13987.field_14140; }
            @Override public MinecraftServer server() { return player.method_5682(); }
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    public interface Context {
        class_3222 player();
        MinecraftServer server();
    }
}
