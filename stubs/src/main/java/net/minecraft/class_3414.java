// Stand-in for the host game's SoundEvent: not the real game, only what this mod calls.
package net.minecraft;

public record class_3414(class_2960 comp_3319) {
    static class_3414 of(String path) { return new class_3414(class_2960.method_60655("minecraft", path)); }
}
