/*
 * Network payload under the mob_tester_action id that names an action string to apply to an
 * entity, identified by an integer entity id.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Requests a Mob Tester action on the entity with the given id.
 */
public record MobTesterActionPayload(int entityId, String action)
        implements class_8710 {

    /**
     * Identifier in the mod namespace; it must match on both sides.
     */
    public static final class_8710.class_9154<MobTesterActionPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "mob_tester_action"));

    /**
     * Sends the entity id through the int codec first, then the action string; the id is not
     * resolved here, so an id with no matching entity reaches the receiver unchanged.
     */
    public static final class_9139<class_9129, MobTesterActionPayload> CODEC =
            class_9139.method_56435(class_9135.field_49675, MobTesterActionPayload::entityId,
                              class_9135.field_48554, MobTesterActionPayload::action,
                              MobTesterActionPayload::new);

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
