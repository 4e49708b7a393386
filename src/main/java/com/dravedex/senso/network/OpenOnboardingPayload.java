/*
 * Network payload with no fields, sent under the open_onboarding id as a bare signal.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload to open the onboarding (bloodline) screen.
 */
public record OpenOnboardingPayload() implements class_8710 {

    /**
     * Identifier for the fieldless signal packet.
     */
    public static final class_8710.class_9154<OpenOnboardingPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "open_onboarding"));

    /**
     * Unit codec: nothing goes on the wire, and every decode returns this one instance, which is
     * fine because the record holds nothing.
     */
    public static final class_9139<class_9129, OpenOnboardingPayload> CODEC =
            class_9139.method_56431(new OpenOnboardingPayload());

    /**
     * Returns the shared id.
     */
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
