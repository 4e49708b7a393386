// Stand-in for the host game's ShapeContext: not the real game, only what this mod calls.
package net.minecraft;

public interface class_3726 {
    static class_3726 method_16194() { return new class_3726() {}; }
}
