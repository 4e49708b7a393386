// Stand-in for the host game's EntityRendererFactory: not the real game, only what this mod calls.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx);

    /** What a renderer is built with. */
    class class_5618 {
        private final class_1092 modelManager = new class_1092();
        private final class_759 heldItemRenderer = new class_759();

        /** getPart: bakes the model part tree of a layer. */
        public class_630 method_32167(class_5601 layer) { return class_5602.model(layer).method_32111().method_32112(); }

        public class_1092 method_48481() { return modelManager; }

        public class_759 method_43338() { return heldItemRenderer; }
    }
}
