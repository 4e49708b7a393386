// Stand-in for the host game's PlayerEntityModel: not the real game, only what this mod calls.
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
    public class_591(class_630 root, boolean thinArms) { super(root); }
}
