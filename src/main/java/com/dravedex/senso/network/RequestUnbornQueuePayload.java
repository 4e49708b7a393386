/*
 * Defines a network payload that carries a single string and is keyed by the id
 * "dravedex_no_senso:request_unborn_queue". The shared ID and CODEC must be registered identically
 * on both sides.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record RequestUnbornQueuePayload(String dummy) implements class_8710 {
    public static final class_8710.class_9154<RequestUnbornQueuePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "request_unborn_queue"));
    /**
     * Round-trips the single string: it is written from dummy() and passed back to the constructor
     * on read.
     */
    public static final class_9139<class_9129, RequestUnbornQueuePayload> CODEC = class_9139.method_56434(
            class_9135.field_48554,
            RequestUnbornQueuePayload::dummy,
            RequestUnbornQueuePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
