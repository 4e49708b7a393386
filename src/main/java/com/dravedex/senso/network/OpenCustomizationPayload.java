/*
 * Network payload under the open_customization id that carries one flag, allowFullEditing, encoded
 * with the boolean codec.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload to open the Dravedex customization screen.
 */
public record OpenCustomizationPayload(boolean allowFullEditing) implements class_8710 {

    /**
     * Identifier in the mod namespace; it must match on both sides.
     */
    public static final class_8710.class_9154<OpenCustomizationPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "open_customization"));

    /**
     * A single boolean; what each state unlocks on the screen is decided by the receiver, not
     * here.
     */
    public static final class_9139<class_9129, OpenCustomizationPayload> CODEC =
            class_9139.method_56434(class_9135.field_48547, OpenCustomizationPayload::allowFullEditing,
                    OpenCustomizationPayload::new);

    /**
     * Returns the shared id.
     */
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
