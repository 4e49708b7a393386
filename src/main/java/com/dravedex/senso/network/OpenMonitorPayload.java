/*
 * Network payload under the open_monitor id that carries one block position.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenMonitorPayload(class_2338 pos)
        implements class_8710 {

    /**
     * Identifier in the mod namespace; it must match on both sides.
     */
    public static final class_8710.class_9154<OpenMonitorPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "open_monitor"));

    /**
     * Uses the block-position packet codec, so the position travels as a single packed value
     * rather than three separate coordinates.
     */
    public static final class_9139<class_9129, OpenMonitorPayload> CODEC =
            class_9139.method_56434(class_2338.field_48404, OpenMonitorPayload::pos,
                              OpenMonitorPayload::new);

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
