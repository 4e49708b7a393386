// Stand-in for the host game's Registries holder: not the real game, only what this mod calls.
package net.minecraft;

public final class class_7923 {
    private class_7923() {}
    public static final class_2378<class_3611> field_41173 = new class_2378<>();
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>();
}
