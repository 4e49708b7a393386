// Stand-in for the host game's Fluids holder: not the real game, only what this mod calls.
package net.minecraft;

public final class class_3612 {
    private class_3612() {}
    public static final class_3611 field_15906 = class_2378.method_10230(class_7923.field_41173, class_2960.method_60655("minecraft", "empty"), new class_3611() {
        @Override protected boolean method_15793(class_3610 state) { return false; }
        @Override protected class_2680 method_15790(class_3610 state) { return class_2246.field_10124.method_9564(); }
    });
}
