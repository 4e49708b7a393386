// Stand-in for the host game's MathHelper: not the real game, only what this mod calls.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}
    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static int method_15384(double v) { return (int) Math.ceil(v); }
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
}
