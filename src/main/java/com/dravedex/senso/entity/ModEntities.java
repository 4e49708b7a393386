/*
 * Creates and registers five entity types in the game's entity registry under the
 * "dravedex_no_senso" namespace, each with the same spawn group and a fixed box size. Registration
 * happens when the static fields initialize, so the first use of the class, such as a call to
 * register(), adds all five. register() then attaches default attribute sets to BLOCK_HITBOX,
 * DAMAGE_TEXT and CORPSE, which must already exist as registered types before attributes can be
 * bound to them.
 */
package com.dravedex.senso.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1531;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModEntities {

    /**
     * Box of 1.01 by 1.01, just over one block wide and tall.
     */
    public static final class_1299<BlockHitboxEntity> BLOCK_HITBOX = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("dravedex_no_senso", "block_hitbox"),
            class_1299.class_1300.<BlockHitboxEntity>method_5903(BlockHitboxEntity::new, class_1311.field_17715)
                    .method_17687(1.01f, 1.01f)
                    .build());

    /**
     * Clients track it up to 128 blocks away and receive updates every tick.
     */
    public static final class_1299<AirPressureBlastEntity> AIR_PRESSURE_BLAST = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("dravedex_no_senso", "air_pressure_blast"),
            class_1299.class_1300.<AirPressureBlastEntity>method_5903(AirPressureBlastEntity::new, class_1311.field_17715)
                    .method_17687(1.0f, 1.0f).method_27299(128).method_27300(1)
                    .build());

    public static final class_1299<MouthBoneStrikeEntity> MOUTH_BONE_STRIKE = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("dravedex_no_senso", "mouth_bone_strike"),
            class_1299.class_1300.<MouthBoneStrikeEntity>method_5903(MouthBoneStrikeEntity::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f)
                    .build());

    // Zero-size so the floating text has no visible hitbox
    public static final class_1299<DamageTextEntity> DAMAGE_TEXT = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("dravedex_no_senso", "damage_text"),
            class_1299.class_1300.<DamageTextEntity>method_5903(DamageTextEntity::new, class_1311.field_17715)
                    .method_17687(0.0f, 0.0f)
                    .build());

    /**
     * Wide and flat: 2.0 across and 0.5 high.
     */
    public static final class_1299<CorpseEntity> CORPSE = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("dravedex_no_senso", "corpse"),
            class_1299.class_1300.<CorpseEntity>method_5903(CorpseEntity::new, class_1311.field_17715)
                    .method_17687(2.0f, 0.5f)
                    .build());

    /**
     * The static fields have already registered the types by the time this body runs. Only these
     * three types get default attributes here; AIR_PRESSURE_BLAST and MOUTH_BONE_STRIKE get none.
     * DAMAGE_TEXT borrows the attribute set built by class_1531.
     */
    public static void register() {
        FabricDefaultAttributeRegistry.register(BLOCK_HITBOX, BlockHitboxEntity.createHitboxAttributes());
        FabricDefaultAttributeRegistry.register(DAMAGE_TEXT, class_1531.method_55745());
        FabricDefaultAttributeRegistry.register(CORPSE, CorpseEntity.createCorpseAttributes());
    }
}
