/*
 * Defines a network payload holding one block position, tankPos, under the id
 * "dravedex_no_senso:toggle_tank_door". method_56479 returns ID so the networking layer picks
 * CODEC for it.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ToggleTankDoorPayload(class_2338 tankPos) implements class_8710 {
    public static final class_8710.class_9154<ToggleTankDoorPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "toggle_tank_door"));
    /**
     * Encodes the position from tankPos() and rebuilds the record from it on read.
     */
    public static final class_9139<class_9129, ToggleTankDoorPayload> CODEC = class_9139.method_56434(
            class_2338.field_48404, ToggleTankDoorPayload::tankPos, ToggleTankDoorPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
