/*
 * Rotatable block whose shape from method_9530 is the lower half of a cube, 16 wide and 8 high in
 * sixteenths of a block. It ignores the state, so every facing gets the same slab.
 */
package com.dravedex.senso;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * Half-height nomu tank shell part.
 */
public class TankSlabBlock extends RotatableBlock {
    public TankSlabBlock(class_4970.class_2251 settings) { super(settings); }

    @Override public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_2248.method_9541(0, 0, 0, 16, 8, 16); }
}
