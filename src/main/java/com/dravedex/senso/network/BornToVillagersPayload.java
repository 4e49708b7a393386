/*
 * Network payload under the born_to_villagers id that carries a single string field named dummy,
 * encoded with the string codec.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload to apply the Born to Villagers mutation.
 */
public record BornToVillagersPayload(String dummy) implements class_8710 {

    /**
     * Identifier in the mod namespace; it must match on both sides.
     */
    public static final class_8710.class_9154<BornToVillagersPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "born_to_villagers"));

    /**
     * The dummy string is still written and read, so a sender must supply a non-null value for
     * encoding to succeed.
     */
    public static final class_9139<class_9129, BornToVillagersPayload> CODEC =
            class_9139.method_56434(class_9135.field_48554, BornToVillagersPayload::dummy, BornToVillagersPayload::new);

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
