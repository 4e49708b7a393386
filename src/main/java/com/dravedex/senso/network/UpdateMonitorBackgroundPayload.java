/*
 * Defines a network payload with one string, bgName, under the id
 * "dravedex_no_senso:update_monitor_bg". method_56479 returns ID so the networking layer decodes
 * it with CODEC.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record UpdateMonitorBackgroundPayload(String bgName) implements class_8710 {
    public static final class_8710.class_9154<UpdateMonitorBackgroundPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "update_monitor_bg"));
    /**
     * Single-field codec: bgName() supplies the value on write and the constructor takes it on
     * read.
     */
    public static final class_9139<class_9129, UpdateMonitorBackgroundPayload> CODEC = class_9139.method_56434(
            class_9135.field_48554, UpdateMonitorBackgroundPayload::bgName, UpdateMonitorBackgroundPayload::new);
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
