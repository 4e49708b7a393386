// Stand-in for the host game's client (MinecraftClient): not the real game, only what this mod calls.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /** The scaled GUI size of the stand-in window (854x480 at GUI scale 2). */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_776 blockRenderManager = new class_776();
    private final class_1071 skinProvider = new class_1071();
    private final class_898 entityRenderDispatcher = new class_898();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static class_310 method_1551() { return INSTANCE; }

    /** Queues work for the next client tick. */
    public void execute(Runnable task) { tasks.add(task); }

    public class_776 method_1541() { return blockRenderManager; }
    public class_1071 method_1582() { return skinProvider; }
    public class_898 method_1561() { return entityRenderDispatcher; }

    /** Opens a screen (null closes it): key presses are let go, then the screen is sized and initialised. */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        class_304.unpressAll();
        if (screen != null) screen.method_25423(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** One client tick: queued work, the open screen's tick, then the end-of-tick event. */
    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame: the HUD while in a world, then the open screen. The context keeps what was drawn. */
    public class_332 render() {
        class_332 context = new class_332(GUI_WIDTH, GUI_HEIGHT);
        if (field_1687 != null && field_1724 != null) HudRenderCallback.EVENT.invoker().onHudRender(context, 1.0f);
        if (field_1755 != null) field_1755.method_25394(context, 0, 0, 1.0f);
        return context;
    }

    /** Leaves the world: no world, player, screen or queued work. */
    public void disconnect() {
        tasks.clear();
        field_1687 = null;
        field_1724 = null;
        method_1507(null);
    }
}
