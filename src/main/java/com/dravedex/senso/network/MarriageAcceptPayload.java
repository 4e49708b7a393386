/*
 * Network payload under the marriage_accept id that carries the UUID of the proposer whose
 * proposal is being accepted.
 */
package com.dravedex.senso.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Accepts a marriage proposal from the given proposer.
 */
public record MarriageAcceptPayload(UUID proposerId) implements class_8710 {

    /**
     * Identifier in the mod namespace; it must match on both sides.
     */
    public static final class_8710.class_9154<MarriageAcceptPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "marriage_accept"));

    /**
     * Uses the UUID packet codec, so the id travels as a UUID value rather than as text, unlike
     * the string UUID in ConceiveChildPayload.
     */
    public static final class_9139<class_9129, MarriageAcceptPayload> CODEC =
            class_9139.method_56434(
                    class_4844.field_48453, MarriageAcceptPayload::proposerId,
                    MarriageAcceptPayload::new);

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
