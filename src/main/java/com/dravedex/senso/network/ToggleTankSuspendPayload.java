/*
 * Defines a network payload holding one block position, tankPos, under the id
 * "dravedex_no_senso:toggle_tank_suspend". Its layout matches the tank door payload, but the
 * distinct ID keeps the two apart.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ToggleTankSuspendPayload(class_2338 tankPos) implements class_8710 {
    public static final class_8710.class_9154<ToggleTankSuspendPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "toggle_tank_suspend"));
    /**
     * Writes and reads only the position, via tankPos() and the constructor.
     */
    public static final class_9139<class_9129, ToggleTankSuspendPayload> CODEC = class_9139.method_56434(
            class_2338.field_48404, ToggleTankSuspendPayload::tankPos, ToggleTankSuspendPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
