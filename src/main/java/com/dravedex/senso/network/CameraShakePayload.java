/*
 * Network payload under the camera_shake id that carries one double power value.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload to apply a camera shake of the given power.
 */
public record CameraShakePayload(double power)
        implements class_8710 {
    /**
     * Spells out the type argument instead of using the diamond form; the resulting id is the same
     * type.
     */
    public static final class_8710.class_9154<CameraShakePayload> ID =
            new class_8710.class_9154<CameraShakePayload>(class_2960.method_60655("dravedex_no_senso", "camera_shake"));

    /**
     * A single double written as is; a power of zero or below is not filtered out here.
     */
    public static final class_9139<class_9129, CameraShakePayload> CODEC =
            class_9139.method_56434(class_9135.field_48553, CameraShakePayload::power, CameraShakePayload::new);

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
