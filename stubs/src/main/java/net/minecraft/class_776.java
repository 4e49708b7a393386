// Stand-in for the host game's BlockRenderManager: not the real game, only what this mod calls.
// It draws nothing but keeps the block states it was asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_776 {
    /** Block states drawn as entity parts, in order. */
    public final List<class_2680> drawn = new ArrayList<>();

    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) { drawn.add(state); }
}
