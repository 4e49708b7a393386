// Stand-in for the host game's FluidBlock: not the real game, only what this mod calls.
package net.minecraft;

public class class_2404 extends class_2248 {
    protected final class_3609 fluid;

    public class_2404(class_3609 fluid, class_4970.class_2251 settings) {
        super(settings);
        this.fluid = fluid;
    }

    @Override public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }
}
