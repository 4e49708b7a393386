// Stand-in for the host game's EntityAttribute: not the real game, only what this mod calls.
package net.minecraft;

public class class_1320 {
    private final double fallback;
    protected class_1320(String key, double fallback) { this.fallback = fallback; }
    public double method_6169() { return fallback; }
    public double method_6165(double value) { return value; }
}
