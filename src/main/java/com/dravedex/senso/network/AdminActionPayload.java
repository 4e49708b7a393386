/*
 * Network payload under the admin_action id that carries a free-form action name and a value, both
 * as strings; how the pair is interpreted is left to the receiving handler.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AdminActionPayload(String action, String value)
        implements class_8710 {

    /**
     * Packet id in the dravedex_no_senso namespace; both sides must register the same id for this
     * payload to be routed.
     */
    public static final class_8710.class_9154<AdminActionPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "admin_action"));

    /**
     * Writes action and then value as strings and reads them back in that order into the
     * constructor, so swapping the pairs would swap the fields.
     */
    public static final class_9139<class_9129, AdminActionPayload> CODEC =
            class_9139.method_56435(class_9135.field_48554, AdminActionPayload::action,
                              class_9135.field_48554, AdminActionPayload::value,
                              AdminActionPayload::new);

    /**
     * Returns the shared static id, so every instance maps to the same packet type.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
