// Stand-in for the host game's ModelPartBuilder: not the real game, only what this mod calls.
package net.minecraft;

public class class_5606 {
    public static class_5606 method_32108() { return new class_5606(); }

    public class_5606 method_32101(int u, int v) { return this; }

    public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) { return this; }
}
