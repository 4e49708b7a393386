// Stand-in for the host game's ModelWithHead: not the real game, only what this mod calls.
package net.minecraft;

public interface class_3882 {
    class_630 method_2838();
}
