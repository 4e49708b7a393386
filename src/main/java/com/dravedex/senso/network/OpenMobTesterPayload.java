/*
 * Network payload under the open_mob_tester id that carries an entity id, a quirk name, a power
 * value and a month count.
 */
package com.dravedex.senso.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Opens the Mob Tester screen for the entity with the given id.
 */
public record OpenMobTesterPayload(int entityId, String quirk, double power, int months)
        implements class_8710 {

    /**
     * Identifier in the mod namespace; it must match on both sides.
     */
    public static final class_8710.class_9154<OpenMobTesterPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dravedex_no_senso", "open_mob_tester"));

    /**
     * Four-field codec that writes entityId, quirk, power and months in that order, matching the
     * constructor; the two ints and the double are sent unchecked, so a months value of -1 arrives
     * as -1.
     */
    public static final class_9139<class_9129, OpenMobTesterPayload> CODEC =
            class_9139.method_56905(class_9135.field_49675, OpenMobTesterPayload::entityId,
                              class_9135.field_48554, OpenMobTesterPayload::quirk,
                              class_9135.field_48553, OpenMobTesterPayload::power,
                              class_9135.field_49675, OpenMobTesterPayload::months,
                              OpenMobTesterPayload::new);

    /**
     * Returns the shared id.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
