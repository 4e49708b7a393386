// Stand-in for the host game's DefaultSkinHelper: not the real game, only what this mod calls.
package net.minecraft;

public final class class_1068 {
    private class_1068() {}
    private static final class_2960 STEVE = class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png");

    public static class_2960 method_4649() { return STEVE; }
}
