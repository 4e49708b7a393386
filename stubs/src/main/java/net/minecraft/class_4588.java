// Stand-in for the host game's VertexConsumer: not the real game, only what this mod calls.
// It takes no vertices; a model part drawn into it hands over the pose it is drawn with.
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    void part(Matrix4f pose);
}
