/*
 * Network payload under the admin_set_quirk id that carries one quirk name as a string.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AdminSetQuirkPayload(String quirkName)
        implements class_8710 {

    /**
     * Identifier built from the mod namespace and the admin_set_quirk path; it must be identical
     * on client and server.
     */
    public static final class_8710.class_9154<AdminSetQuirkPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "admin_set_quirk"));

    /**
     * Encodes only quirkName; the name is not checked against any known quirk here, so that check
     * falls to the receiver.
     */
    public static final class_9139<class_9129, AdminSetQuirkPayload> CODEC =
            class_9139.method_56434(class_9135.field_48554, AdminSetQuirkPayload::quirkName,
                              AdminSetQuirkPayload::new);

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
