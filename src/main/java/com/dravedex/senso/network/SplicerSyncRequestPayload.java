/*
 * Defines a network payload holding one block position under the id
 * "dravedex_no_senso:splicer_sync_req". The raw identifier ID is wrapped into PACKET_ID, which
 * method_56479 returns so the payload is matched to CODEC.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SplicerSyncRequestPayload(class_2338 pos) implements class_8710 {
    public static final class_2960 ID = class_2960.method_60655("dravedex_no_senso", "splicer_sync_req");
    public static final class_8710.class_9154<SplicerSyncRequestPayload> PACKET_ID = new class_8710.class_9154<>(ID);
    /**
     * Single-field codec: the position is written from pos() and fed back to the constructor on
     * decode.
     */
    public static final class_9139<class_9129, SplicerSyncRequestPayload> CODEC = class_9139.method_56434(
            class_2338.field_48404, SplicerSyncRequestPayload::pos, SplicerSyncRequestPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
