// Stand-in for the host game's EntityModelLayer: not the real game, only what this mod calls.
package net.minecraft;

public record class_5601(class_2960 id, String name) {
}
