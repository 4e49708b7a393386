/*
 * Defines a network payload carrying two strings, names and uuids, under the id
 * "dravedex_no_senso:sync_unborn_queue". method_56479 returns ID so the payload resolves to CODEC.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record SyncUnbornQueuePayload(String names, String uuids) implements class_8710 {
    public static final class_8710.class_9154<SyncUnbornQueuePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "sync_unborn_queue"));
    /**
     * Both fields travel as plain strings in the order names then uuids. Any structure inside them
     * is left to the code that builds and reads this record.
     */
    public static final class_9139<class_9129, SyncUnbornQueuePayload> CODEC = class_9139.method_56435(
            class_9135.field_48554, SyncUnbornQueuePayload::names,
            class_9135.field_48554, SyncUnbornQueuePayload::uuids,
            SyncUnbornQueuePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
