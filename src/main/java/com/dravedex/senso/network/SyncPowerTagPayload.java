/*
 * Defines a network payload pairing an entity id with an on/off flag, keyed by
 * "dravedex_no_senso:sync_power_tag". method_56479 returns ID to select CODEC.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SyncPowerTagPayload(
        int entityId,
        boolean active
) implements class_8710 {

    public static final class_8710.class_9154<SyncPowerTagPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "sync_power_tag"));

    /**
     * Writes entityId with an integer codec, then active as a boolean. Decoding reads the same two
     * fields in that order and passes them to the constructor.
     */
    public static final class_9139<class_9129, SyncPowerTagPayload> CODEC = class_9139.method_56435(
            class_9135.field_49675, SyncPowerTagPayload::entityId,
            class_9135.field_48547, SyncPowerTagPayload::active,
            SyncPowerTagPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
