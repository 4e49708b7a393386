// Stand-in for the host game's CustomPayload: not the real game, only what this mod calls.
package net.minecraft;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** A payload type's id. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
        public class_2960 id() { return comp_2242; }
    }
}
