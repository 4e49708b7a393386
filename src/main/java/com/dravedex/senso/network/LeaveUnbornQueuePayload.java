/*
 * Network payload under the leave_unborn_queue id that carries a single string field named dummy.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload to leave the unborn queue.
 */
public record LeaveUnbornQueuePayload(String dummy) implements class_8710 {

    /**
     * Identifier in the mod namespace; it must match on both sides.
     */
    public static final class_8710.class_9154<LeaveUnbornQueuePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "leave_unborn_queue"));

    /**
     * The dummy string is still encoded and decoded, so a sender must give a non-null string for
     * the write to succeed.
     */
    public static final class_9139<class_9129, LeaveUnbornQueuePayload> CODEC =
            class_9139.method_56434(class_9135.field_48554, LeaveUnbornQueuePayload::dummy, LeaveUnbornQueuePayload::new);

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
