/*
 * Ring used on another player to propose marriage. On the server it checks both players' ages from
 * their data components and records the proposal under the target's UUID, with the proposer's UUID
 * as the value. It then sends the target a MarriageRequestPayload carrying the proposer's UUID and
 * name, and uses up one ring.
 */
package com.dravedex.senso.item;

import com.dravedex.senso.DravedexNoSenso;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.network.MarriageRequestPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class MarriageRingItem extends class_1792 {
    public MarriageRingItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        if (entity instanceof class_3222 targetPlayer) {
            if (!user.method_37908().method_8608()) {
                IPlayerDravedexData userData = DravedexComponents.PLAYER_DATA.get(user);
                IPlayerDravedexData targetData = DravedexComponents.PLAYER_DATA.get(targetPlayer);

                // If either player is under 18, the proposal stops with an action-bar message and
                // the ring is kept. For example, ages 17 and 20 fail, while 18 and 18 pass.
                if (userData.getAge() < 18 || targetData.getAge() < 18) {
                    user.method_7353(class_2561.method_43470("§cBoth players must be at least 18 years old to marry."), true);
                    return class_1269.field_5814;
                }

                DravedexNoSenso.PENDING_PROPOSALS.put(targetPlayer.method_5667(), user.method_5667());
                ServerPlayNetworking.send(targetPlayer, new MarriageRequestPayload(user.method_5667(), user.method_5477().getString()));
                user.method_7353(class_2561.method_43470("§eMarriage proposal sent to " + targetPlayer.method_5477().getString()), true);
                stack.method_7934(1);
            }
            // Returns success once the target is a server player; any other entity gives pass.
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }
}
