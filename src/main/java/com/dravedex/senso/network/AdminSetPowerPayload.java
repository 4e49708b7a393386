/*
 * Network payload under the admin_set_power id that carries a single double power value, encoded
 * and decoded with the codec below.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AdminSetPowerPayload(double power)
        implements class_8710 {

    /**
     * The id path must be unique within the dravedex_no_senso namespace and identical on client and
     * server.
     */
    public static final class_8710.class_9154<AdminSetPowerPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "admin_set_power"));

    /**
     * Single-field codec: the double is written as is and handed to the constructor on read, so
     * any value, including a negative, NaN or infinite one, arrives unchanged.
     */
    public static final class_9139<class_9129, AdminSetPowerPayload> CODEC =
            class_9139.method_56434(class_9135.field_48553, AdminSetPowerPayload::power,
                              AdminSetPowerPayload::new);

    /**
     * Ties each instance to the shared id so the registry can find the codec.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
