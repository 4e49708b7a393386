/*
 * Network payload under the conceive_child id that carries the target's UUID as text rather than
 * as a UUID value.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload to initiate child conception.
 */
public record ConceiveChildPayload(String targetUUID) implements class_8710 {

    /**
     * Identifier in the mod namespace; it must match on both sides.
     */
    public static final class_8710.class_9154<ConceiveChildPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "conceive_child"));

    /**
     * Sent with the string codec, so the value is not checked to be a well-formed UUID here, and
     * parsing falls to the receiver.
     */
    public static final class_9139<class_9129, ConceiveChildPayload> CODEC =
            class_9139.method_56434(class_9135.field_48554, ConceiveChildPayload::targetUUID, ConceiveChildPayload::new);

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
