// Stand-in for the host game's VertexConsumerProvider: not the real game, only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** The game's immediate provider; here it draws nothing but keeps the layers asked for, in order. */
    class class_4598 implements class_4597 {
        public final List<class_1921> layers = new ArrayList<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            layers.add(layer);
            return new class_4588() { };
        }
    }
}
