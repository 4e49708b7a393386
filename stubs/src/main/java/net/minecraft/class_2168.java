// Stand-in for the host game's ServerCommandSource: not the real game, only what this mod calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player) { this.server = server; this.player = player; }

    public class_3222 method_44023() { return player; }
    public MinecraftServer method_9211() { return server; }
}
