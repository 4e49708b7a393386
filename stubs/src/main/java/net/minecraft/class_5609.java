// Stand-in for the host game's ModelData: not the real game, only what this mod calls.
package net.minecraft;

public class class_5609 {
    private final class_5610 root = new class_5610(class_5603.field_27701);

    public class_5610 method_32111() { return root; }
}
