// Stand-in for the host game's ParticleTypes holder: not the real game, only what this mod calls.
package net.minecraft;

public final class class_2398 {
    private class_2398() {}
    public static final class_2394 field_11204 = new class_2394() {}, field_11207 = new class_2394() {};
}
