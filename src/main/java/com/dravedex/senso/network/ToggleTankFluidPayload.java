/*
 * Defines a network payload with two block positions, nomuPos and fuelPos, keyed by
 * "dravedex_no_senso:toggle_tank_fluid". method_56479 returns ID to tie the payload to CODEC.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ToggleTankFluidPayload(class_2338 nomuPos, class_2338 fuelPos) implements class_8710 {
    public static final class_8710.class_9154<ToggleTankFluidPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "toggle_tank_fluid"));
    /**
     * Both positions use the same codec, so only their order tells them apart: nomuPos is written
     * and read first, fuelPos second.
     */
    public static final class_9139<class_9129, ToggleTankFluidPayload> CODEC = class_9139.method_56435(
            class_2338.field_48404, ToggleTankFluidPayload::nomuPos,
            class_2338.field_48404, ToggleTankFluidPayload::fuelPos, ToggleTankFluidPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
