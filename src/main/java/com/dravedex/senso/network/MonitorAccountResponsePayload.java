/*
 * Network payload under the monitor_account_response id that carries a result as a success flag
 * and a message string.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record MonitorAccountResponsePayload(boolean success, String message)
        implements class_8710 {

    /**
     * Identifier in the mod namespace; it must match on both sides.
     */
    public static final class_8710.class_9154<MonitorAccountResponsePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "monitor_account_response"));

    /**
     * Writes the boolean first, then the message; a failed result still needs a non-null message
     * for the string codec to encode.
     */
    public static final class_9139<class_9129, MonitorAccountResponsePayload> CODEC =
            class_9139.method_56435(class_9135.field_48547, MonitorAccountResponsePayload::success,
                              class_9135.field_48554, MonitorAccountResponsePayload::message,
                              MonitorAccountResponsePayload::new);

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
