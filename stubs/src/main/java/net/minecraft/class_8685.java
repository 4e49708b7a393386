// Stand-in for the host game's SkinTextures record: not the real game, only what this mod calls.
package net.minecraft;

public record class_8685(class_2960 comp_1626) {
}
