/*
 * Defines a network payload carrying one UUID, targetEntityId, keyed by
 * "dravedex_no_senso:transfer_quirk". method_56479 returns ID so the payload is handled through
 * CODEC.
 */
package com.dravedex.senso.network;

import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record TransferQuirkPayload(UUID targetEntityId) implements class_8710 {

    public static final class_8710.class_9154<TransferQuirkPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "transfer_quirk"));

    /**
     * The UUID is encoded with the UUID codec from the imported class_4844 and passed back into
     * the constructor on decode.
     */
    public static final class_9139<class_9129, TransferQuirkPayload> CODEC = class_9139.method_56434(
            class_4844.field_48453,
            TransferQuirkPayload::targetEntityId,
            TransferQuirkPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
