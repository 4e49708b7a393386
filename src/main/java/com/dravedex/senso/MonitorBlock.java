/*
 * When a player uses this block, it sends that player an OpenMonitorPayload carrying the block's
 * position. RotatableBlock supplies the rest of the block's behaviour.
 */
package com.dravedex.senso;

import com.dravedex.senso.network.OpenMonitorPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Monitor terminal. Using it opens the terminal screen on the user's client.
 */
public class MonitorBlock extends RotatableBlock {
    public MonitorBlock(class_4970.class_2251 settings) { super(settings); }

    @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The payload goes out only when method_8608() is false and the player is a class_3222,
        // the player type that ServerPlayNetworking.send requires. The same class_1269.field_5812
        // result is returned on both sides and for any player.
        if (!world.method_8608() && player instanceof class_3222 serverPlayer) ServerPlayNetworking.send(serverPlayer, new OpenMonitorPayload(pos));
        return class_1269.field_5812;
    }
}
