/*
 * Network payload with no fields, sent under the air_punch id as a bare signal.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record AirPunchPayload()
        implements class_8710 {
    /**
     * Identifier for the fieldless signal packet.
     */
    public static final class_8710.class_9154<AirPunchPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "air_punch"));

    /**
     * Unit codec: nothing is written, and decoding yields this one preallocated instance, which
     * works because the record holds no state.
     */
    public static final class_9139<class_9129, AirPunchPayload> CODEC =
            class_9139.method_56431(new AirPunchPayload());

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
