// Stand-in for the host game's VertexConsumerProvider: not the real game, only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.joml.Matrix4f;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** The game's immediate provider; here it draws nothing but keeps the layers asked for, in order. */
    class class_4598 implements class_4597 {
        public final List<class_1921> layers = new ArrayList<>();
        /** By the texture of their layer, the poses the model parts were drawn with, in order. */
        public final Map<class_2960, List<Matrix4f>> parts = new HashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            layers.add(layer);
            return parts.computeIfAbsent(layer.texture, texture -> new ArrayList<>())::add;
        }
    }
}
