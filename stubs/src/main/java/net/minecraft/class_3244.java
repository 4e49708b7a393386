// Stand-in for the host game's ServerPlayNetworkHandler: one player's connection, in process.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public class_3222 field_14140;
    private final MinecraftServer server;
    /** Where payloads for this player go; for the local player the client side reads them. */
    public Consumer<class_8710> clientSide;
    /** Every payload sent to this player, in order. */
    public final List<class_8710> received = new ArrayList<>();
    private class_2561 disconnectReason;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
        player.field_13987 = this;
    }

    public class_3222 method_32311() { return field_14140; }
    public boolean isConnected() { return disconnectReason == null; }
    public class_2561 disconnectReason() { return disconnectReason; }

    /** Hands a decoded payload to this player's side. */
    public void deliver(class_8710 payload) {
        received.add(payload);
        if (clientSide != null) clientSide.accept(payload);
    }

    /** Kicks the player with the reason. */
    public void method_52396(class_2561 reason) {
        if (disconnectReason != null) return;
        disconnectReason = reason;
        server.method_3760().remove(field_14140);
    }
}
