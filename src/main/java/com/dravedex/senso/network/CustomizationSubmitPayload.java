/*
 * Network payload under the submit_customization id that carries a gender string, an integer scale
 * and a mutation string.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload to submit physiology customization.
 */
public record CustomizationSubmitPayload(String gender, int scale, String mutation) implements class_8710 {

    /**
     * Identifier whose path, submit_customization, differs from the record name, so look it up by
     * path when matching registrations.
     */
    public static final class_8710.class_9154<CustomizationSubmitPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "submit_customization"));

    /**
     * Three-field codec: gender, scale and mutation are written and read in that order and passed
     * to the constructor in the same order, so the codec pairs and the record components must stay
     * aligned; scale goes through the int codec with no range check.
     */
    public static final class_9139<class_9129, CustomizationSubmitPayload> CODEC =
            class_9139.method_56436(
                    class_9135.field_48554, CustomizationSubmitPayload::gender,
                    class_9135.field_49675, CustomizationSubmitPayload::scale,
                    class_9135.field_48554, CustomizationSubmitPayload::mutation,
                    CustomizationSubmitPayload::new);

    /**
     * Returns the shared id.
     */
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
