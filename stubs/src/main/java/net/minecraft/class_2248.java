// Stand-in for the host game's Block: not the real game, only what this mod calls.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;
    class_1792 item;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        this.method_9515(builder);
        this.field_10647 = builder.method_11668(class_2680::new);
        this.defaultState = field_10647.method_11664();
    }

    /** Called by the registry once the block has an id. */
    void onRegistered() { }

    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }

    public final class_2680 method_9564() { return defaultState; }
    protected final void method_9590(class_2680 state) { this.defaultState = state; }

    public class_2680 method_9605(class_1750 ctx) { return method_9564(); }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) { }
    /**
     * Only returns the state here, whereas the game's version also spawns the block's break
     * particles.
     */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { return state; }
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) { }

    public float method_36555() { return settings.hardness; }

    @Override public class_1792 method_8389() { return item != null ? item : class_1802.field_8162; }

    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
