/*
 * Defines a network payload with one string, gender, under the id
 * "dravedex_no_senso:update_gender". method_56479 returns ID to select CODEC.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record UpdateGenderPayload(String gender) implements class_8710 {
    public static final class_8710.class_9154<UpdateGenderPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "update_gender"));
    /**
     * Single string field, written from gender() and read straight back into the constructor, so
     * whatever value the sender puts in arrives unchanged.
     */
    public static final class_9139<class_9129, UpdateGenderPayload> CODEC = class_9139.method_56434(
            class_9135.field_48554, UpdateGenderPayload::gender, UpdateGenderPayload::new);
    @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
