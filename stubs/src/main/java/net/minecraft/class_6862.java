// Stand-in for the host game's TagKey: not the real game, only what this mod calls.
package net.minecraft;

public record class_6862<T>(class_2960 comp_327) {
}
