// Stand-in for the host game's integrated server: worlds, players, commands and the tick loop.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_1928 gameRules = new class_1928();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_2170 commandManager = new class_2170();

    /** Creates the overworld and the nether and registers the commands. */
    public MinecraftServer() {
        worlds.put(class_1937.field_25179, new class_3218(this));
        worlds.put(class_1937.field_25180, new class_3218(this));
        // Command callbacks get a null registry access here, while the game passes a real one.
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.method_9235(), null, class_2170.class_5364.field_25421);
    }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public Iterable<class_3218> method_3738() { return worlds.values(); }
    public class_3324 method_3760() { return playerManager; }
    public class_1928 method_3767() { return gameRules; }

    /** Queues work for the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /**
     * Only END_WORLD_TICK and END_SERVER_TICK fire here, and Fabric's START_SERVER_TICK and
     * START_WORLD_TICK events are never invoked.
     */
    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        for (class_3218 world : worlds.values()) {
            world.tickEntities();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Runs a command line as the source; returns the command's result, 0 when it failed. */
    public int runCommand(class_2168 source, String command) {
        CommandDispatcher<class_2168> dispatcher = commandManager.method_9235();
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (com.mojang.brigadier.exceptions.CommandSyntaxException e) {
            // Syntax errors reach only sources that have a player, whereas the game sends them to
            // any source.
            if (source.method_44023() != null) source.method_44023().method_7353(net.minecraft.class_2561.method_43470(e.getMessage()), false);
            return 0;
        }
    }
}
