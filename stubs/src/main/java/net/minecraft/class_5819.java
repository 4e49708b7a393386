// Stand-in for the host game's Random: not the real game, only what this mod calls.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random;
    public class_5819() { random = new java.util.Random(); }
    public int method_43048(int bound) { return random.nextInt(bound); }
    public boolean method_43056() { return random.nextBoolean(); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }
}
