/*
 * Network payload under the onboarding_response id that carries whether to start a new bloodline,
 * together with a family name string.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload carrying the player's choice in the onboarding screen.
 */
public record OnboardingResponsePayload(boolean startNewBloodline, String familyName) implements class_8710 {

    /**
     * Identifier in the mod namespace; it must match on both sides.
     */
    public static final class_8710.class_9154<OnboardingResponsePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "onboarding_response"));

    /**
     * Writes the flag and then the name, and reads them back in that order; the family name is
     * encoded even when startNewBloodline is false, so a non-null name is still required.
     */
    public static final class_9139<class_9129, OnboardingResponsePayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_48547,        OnboardingResponsePayload::startNewBloodline,
                    class_9135.field_48554,        OnboardingResponsePayload::familyName,
                    OnboardingResponsePayload::new);

    /**
     * Returns the shared id.
     */
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
