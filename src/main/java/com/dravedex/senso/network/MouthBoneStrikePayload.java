/*
 * Network payload with no fields, sent under the mouth_bone_strike id as a bare signal.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record MouthBoneStrikePayload()
        implements class_8710 {
    /**
     * Identifier for the fieldless signal packet.
     */
    public static final class_8710.class_9154<MouthBoneStrikePayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "mouth_bone_strike"));

    /**
     * Unit codec: no bytes are written, and decoding always yields this shared instance, which is
     * sound because the record has no components.
     */
    public static final class_9139<class_9129, MouthBoneStrikePayload> CODEC =
            class_9139.method_56431(new MouthBoneStrikePayload());

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
