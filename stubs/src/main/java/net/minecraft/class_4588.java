// Stand-in for the host game's VertexConsumer: not the real game, only what this mod calls.
// It takes no vertices.
package net.minecraft;

public interface class_4588 {
}
