/*
 * Defines a network payload with two booleans and a string, keyed by
 * "dravedex_no_senso:splicer_sync_res". ID is wrapped in PACKET_ID, which method_56479 returns to
 * link the payload to CODEC.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SplicerSyncResponsePayload(boolean hasOrgan, boolean isDecayed, String quirks) implements class_8710 {
    public static final class_2960 ID = class_2960.method_60655("dravedex_no_senso", "splicer_sync_res");
    public static final class_8710.class_9154<SplicerSyncResponsePayload> PACKET_ID = new class_8710.class_9154<>(ID);
    /**
     * Field order on the wire is hasOrgan, isDecayed, quirks, matching the constructor's parameter
     * order, so any change must be made on both ends at once.
     */
    public static final class_9139<class_9129, SplicerSyncResponsePayload> CODEC = class_9139.method_56436(
            class_9135.field_48547, SplicerSyncResponsePayload::hasOrgan,
            class_9135.field_48547, SplicerSyncResponsePayload::isDecayed,
            class_9135.field_48554, SplicerSyncResponsePayload::quirks,
            SplicerSyncResponsePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
