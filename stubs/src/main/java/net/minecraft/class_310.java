// Stand-in for the host game's client (MinecraftClient): not the real game, only what this mod calls.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static class_310 method_1551() { return INSTANCE; }

    /** Queues work for the next client tick. */
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }
}
