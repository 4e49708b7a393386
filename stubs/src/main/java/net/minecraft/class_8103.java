// Stand-in for the host game's DamageTypeTags: not the real game, only what this mod calls.
package net.minecraft;

public final class class_8103 {
    private class_8103() {}
    public static final class_6862<Object> field_42250 = new class_6862<>(class_2960.method_60655("minecraft", "bypasses_invulnerability"));
}
