/*
 * A rotatable block with a fuel level from 0 to 4 and an open-top box shape. Using it while
 * holding one item type raises the level by one, consumes the item and plays a sound. Any other
 * interaction, or any use at level 4, goes to the parent's behavior.
 */
package com.dravedex.senso;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class FuelTankBlock extends RotatableBlock {
    /**
     * Inclusive range 0 to 4; new blocks start at 0.
     */
    public static final class_2758 FUEL = class_2758.method_11867("fuel", 0, 4);

    public FuelTankBlock(class_4970.class_2251 settings) { super(settings); this.method_9590(this.field_10647.method_11664().method_11657(FUEL, 0)); }

    @Override public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Coordinates are in sixteenths of a block: a 3-high floor and four 1-thick walls reaching
        // the top. East and west walls span z 1 to 15 so they do not overlap the north and south
        // walls.
        class_265 floor = class_2248.method_9541(0, 0, 0, 16, 3, 16);
        class_265 northWall = class_2248.method_9541(0, 3, 0, 16, 16, 1); class_265 southWall = class_2248.method_9541(0, 3, 15, 16, 16, 16);
        class_265 eastWall = class_2248.method_9541(15, 3, 1, 16, 16, 15); class_265 westWall = class_2248.method_9541(0, 3, 1, 1, 16, 15);
        return class_259.method_17786(floor, northWall, southWall, eastWall, westWall);
    }

    /**
     * Calling super first keeps the inherited facing property; without it, that property would be
     * missing from the state.
     */
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { super.method_9515(builder); builder.method_11667(FUEL); }

    @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (player.method_6047().method_31574(class_1802.field_8777) && state.method_11654(FUEL) < 4) {
            // The level change, item use and sound happen only where method_8608 is false, but
            // both sides return the same result. A player for whom method_7337 holds keeps the
            // item.
            if (!world.method_8608()) {
                if (!player.method_7337()) player.method_6047().method_7934(1);
                world.method_8501(pos, state.method_11657(FUEL, state.method_11654(FUEL) + 1));
                world.method_8396(null, pos, class_3417.field_15095, class_3419.field_15245, 1.0F, 1.0F);
            } return class_1269.field_5812;
        } return super.method_55766(state, world, pos, player, hit);
    }
}
