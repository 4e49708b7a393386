/*
 * Network payload under the pair_tank id that carries two block positions: the Nomu's and its fuel
 * tank's.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Carries the positions of a Nomu and the fuel tank it is paired with.
 */
public record PairTankPayload(class_2338 nomuPos, class_2338 fuelPos)
        implements class_8710 {

    /**
     * Identifier in the mod namespace; it must match on both sides.
     */
    public static final class_8710.class_9154<PairTankPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "pair_tank"));

    /**
     * Writes nomuPos first and fuelPos second; because both have the same type, swapping the order
     * would still compile but would pair the wrong blocks.
     */
    public static final class_9139<class_9129, PairTankPayload> CODEC = class_9139.method_56435(
            class_2338.field_48404, PairTankPayload::nomuPos,
            class_2338.field_48404, PairTankPayload::fuelPos,
            PairTankPayload::new
    );

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
