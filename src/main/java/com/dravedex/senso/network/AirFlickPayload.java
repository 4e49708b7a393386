/*
 * Network payload under the air_flick id that carries one float charge value, encoded with the
 * float codec.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload for an Air Flick, carrying the charge percent.
 */
public record AirFlickPayload(float chargePercent)
        implements class_8710 {
    /**
     * Identifier in the dravedex_no_senso namespace; it must match the registration on both sides.
     */
    public static final class_8710.class_9154<AirFlickPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "air_flick"));

    /**
     * The float is sent as is, with no clamping to a range here, so a charge of 1.5 or -0.2
     * arrives unchanged and any range checking falls to the receiver.
     */
    public static final class_9139<class_9129, AirFlickPayload> CODEC =
            class_9139.method_56434(class_9135.field_48552, AirFlickPayload::chargePercent,
                              AirFlickPayload::new);

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
