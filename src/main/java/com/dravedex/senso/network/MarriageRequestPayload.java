/*
 * Network payload under the marriage_request id that carries the proposer's UUID and name together
 * in one packet.
 */
package com.dravedex.senso.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Notifies a player of an incoming marriage proposal.
 */
public record MarriageRequestPayload(UUID proposerId, String proposerName) implements class_8710 {

    /**
     * Identifier in the mod namespace; it must match on both sides.
     */
    public static final class_8710.class_9154<MarriageRequestPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "marriage_request"));

    /**
     * Writes the UUID first with the UUID codec, then the name as a string; the decoder reads them
     * in the same order, so the two pairs cannot be reordered on one side alone.
     */
    public static final class_9139<class_9129, MarriageRequestPayload> CODEC =
            class_9139.method_56435(
                    class_4844.field_48453, MarriageRequestPayload::proposerId,
                    class_9135.field_48554, MarriageRequestPayload::proposerName,
                    MarriageRequestPayload::new);

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
