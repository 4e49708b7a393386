/*
 * Defines a network payload with no fields, keyed by "dravedex_no_senso:toggle_power", so only its
 * arrival carries meaning.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record TogglePowerPayload() implements class_8710 {
    public static final class_8710.class_9154<TogglePowerPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "toggle_power"));
    /**
     * The unit codec writes nothing and decodes to this one shared instance.
     */
    public static final class_9139<class_9129, TogglePowerPayload> CODEC = class_9139.method_56431(new TogglePowerPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
