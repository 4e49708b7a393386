/*
 * Fluid base whose two concrete forms name FLOWING_NOMU_FLUID and STILL_NOMU_FLUID as their
 * flowing and still counterparts. Both turn into NOMU_FLUID_BLOCK's default state when placed as a
 * block.
 */
package com.dravedex.senso.fluid;

import com.dravedex.senso.DravedexNoSenso;

import net.minecraft.class_2680;
import net.minecraft.class_3609;
import net.minecraft.class_3610;
import net.minecraft.class_3611;

/**
 * Nomu incubation fluid. The still and flowing forms point at each other and share the fluid
 * block.
 */
public abstract class IncubationFluid extends class_3609 {
    @Override public class_3611 method_15751() { return DravedexNoSenso.FLOWING_NOMU_FLUID; }
    @Override public class_3611 method_15750() { return DravedexNoSenso.STILL_NOMU_FLUID; }
    @Override protected class_2680 method_15790(class_3610 state) { return DravedexNoSenso.NOMU_FLUID_BLOCK.method_9564(); }

    /**
     * Still answers true from method_15793 and Flowing answers false. That boolean is all that
     * separates the two forms.
     */
    public static class Still extends IncubationFluid {
        @Override protected boolean method_15793(class_3610 state) { return true; }
    }

    public static class Flowing extends IncubationFluid {
        @Override protected boolean method_15793(class_3610 state) { return false; }
    }
}
