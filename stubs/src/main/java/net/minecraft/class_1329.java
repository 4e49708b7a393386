// Stand-in for the host game's ClampedEntityAttribute: not the real game, only what this mod calls.
package net.minecraft;

public class class_1329 extends class_1320 {
    private final double minValue;
    private final double maxValue;

    public class_1329(String key, double fallback, double min, double max) {
        super(key, fallback);
        this.minValue = min;
        this.maxValue = max;
    }

    @Override public double method_6165(double value) { return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(value, maxValue)); }
}
