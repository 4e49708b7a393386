// Stand-in for the host game's ItemGroups keys: not the real game, only what this mod calls.
package net.minecraft;

public final class class_7706 {
    private class_7706() {}
    public static final class_5321<Object> field_41060 = class_5321.of("tools_and_utilities");
    public static final class_5321<Object> field_40197 = class_5321.of("functional_blocks");
}
