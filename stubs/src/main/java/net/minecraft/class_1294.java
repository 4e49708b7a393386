// Stand-in for the host game's StatusEffects holder: not the real game, only what this mod calls.
package net.minecraft;

public final class class_1294 {
    private class_1294() {}
    public static final class_6880<class_1291> field_5909 = class_6880.of(new class_1291("slowness"));
    public static final class_6880<class_1291> field_5905 = class_6880.of(new class_1291("invisibility"));
}
