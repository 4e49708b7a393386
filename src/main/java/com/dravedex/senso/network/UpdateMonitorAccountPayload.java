/*
 * Defines a network payload with two strings, username and password, keyed by
 * "dravedex_no_senso:update_monitor_account". method_56479 returns ID so the payload resolves to
 * CODEC.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record UpdateMonitorAccountPayload(String username, String password) implements class_8710 {
    public static final class_8710.class_9154<UpdateMonitorAccountPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "update_monitor_account"));
    /**
     * Both fields use the same string codec, so order alone separates them: username is written
     * and read first, password second.
     */
    public static final class_9139<class_9129, UpdateMonitorAccountPayload> CODEC = class_9139.method_56435(
            class_9135.field_48554, UpdateMonitorAccountPayload::username,
            class_9135.field_48554, UpdateMonitorAccountPayload::password, UpdateMonitorAccountPayload::new);
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
