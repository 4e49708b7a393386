/*
 * Defines a network payload pairing a block position with an action string, keyed by
 * "dravedex_no_senso:splicer_action". ID holds the raw identifier and PACKET_ID wraps it for
 * registration. method_56479 returns PACKET_ID so the payload resolves to CODEC.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SplicerActionPayload(class_2338 splicerPos, String actionType) implements class_8710 {
    public static final class_2960 ID = class_2960.method_60655("dravedex_no_senso", "splicer_action");
    public static final class_8710.class_9154<SplicerActionPayload> PACKET_ID = new class_8710.class_9154<>(ID);
    /**
     * Writes splicerPos first, then actionType, and reads them back in the same order into the
     * constructor, so reordering breaks decoding.
     */
    public static final class_9139<class_9129, SplicerActionPayload> CODEC = class_9139.method_56435(
            class_2338.field_48404,
            SplicerActionPayload::splicerPos,
            class_9135.field_48554,
            SplicerActionPayload::actionType,
            SplicerActionPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
