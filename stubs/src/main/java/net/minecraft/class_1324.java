// Stand-in for the host game's EntityAttributeInstance: not the real game, only what this mod calls.
package net.minecraft;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double method_6201() { return baseValue; }
    public void method_6192(double v) { this.baseValue = v; }
    public double method_6194() { return attribute.comp_349().method_6165(baseValue); }
}
