/*
 * When placed on the server, this block spawns a BlockHitboxEntity centred on it, linked back to
 * its position, whose maximum and current health both equal the health value given to the
 * constructor. Placement is the only point where the hitbox is created, so the block's health
 * exists only once it is placed.
 */
package com.dravedex.senso.block;

import com.dravedex.senso.entity.BlockHitboxEntity;
import com.dravedex.senso.entity.ModEntities;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5134;

/**
 * Target block backed by a hitbox entity that carries the block's health. The hitbox breaks the
 * block when it dies.
 */
public class CustomTargetBlock extends class_2248 {
    private final float health;

    public CustomTargetBlock(class_4970.class_2251 settings, float health) {
        super(settings);
        this.health = health;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        super.method_9567(world, pos, state, placer, stack);
        // On the client the method returns right after the base placement logic, so only the
        // server spawns the hitbox.
        if (world.method_8608()) return;

        BlockHitboxEntity hitbox = ModEntities.BLOCK_HITBOX.method_5883(world);
        // If method_5883 gives null, the block stays placed without a hitbox.
        if (hitbox == null) return;
        // Centred in x and z on the block, with the entity's feet at the block's bottom y.
        hitbox.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0f, 0f);
        hitbox.setLinkedBlockPos(pos);
        // The max-health attribute is raised before method_6033 sets health, so the new health is
        // not cut down to the old maximum. A fresh hitbox has a maximum of 1, and an iron target
        // then gets 60 for both.
        hitbox.method_5996(class_5134.field_23716).method_6192(this.health);
        hitbox.method_6033(this.health);
        world.method_8649(hitbox);
    }
}
