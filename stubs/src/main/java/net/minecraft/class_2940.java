// Stand-in for the host game's TrackedData key: not the real game, only what this mod calls.
package net.minecraft;

public record class_2940<T>(int comp_2327, class_2941<T> comp_2328) {
}
