/*
 * Hooks the start of class_1309's tryUseTotem for class_3222 players. If method_7325() is false
 * and neither hand holds field_8288, it spawns a CorpseEntity carrying the player's identity,
 * visuals and PLAYER_DATA snapshot. Unless the field_19389 rule is on, it also moves copies of the
 * inventory into the corpse. It then resets the player, switches it to field_9219 and forces the
 * method to return true. In every other case the original method runs unchanged.
 */
package com.dravedex.senso.mixin;

import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.entity.CorpseEntity;
import com.dravedex.senso.entity.ModEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class PlayerFakeDeathMixin {

    @Inject(method = "tryUseTotem", at = @At("HEAD"), cancellable = true)
    private void interceptLethalDamage(class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        class_1309 deadEntity = (class_1309) (Object) this;

        if (deadEntity instanceof class_3222 player) {
            // Players for whom method_7325() is true leave here and keep the original behaviour.
            if (player.method_7325()) return;

            boolean hasTotem = false;
            // Both hands are checked, and a match in either one leaves handling to the original
            // method.
            for (class_1268 hand : class_1268.values()) {
                if (player.method_5998(hand).method_31574(class_1802.field_8288)) {
                    hasTotem = true;
                    break;
                }
            }

            if (!hasTotem) {
                class_3218 world = player.method_51469();
                // The rule is read once, and it decides whether the items move to the corpse or
                // stay with the player.
                boolean keepInv = world.method_8450().method_8355(class_1928.field_19389);

                CorpseEntity corpse = new CorpseEntity(ModEntities.CORPSE, world);
                corpse.method_33574(player.method_19538());
                corpse.method_36456(player.method_36454());

                corpse.setSourceUuid(player.method_5667());
                corpse.setSourceName(player.method_5477().getString());
                corpse.setIsVillager(false);
                corpse.copyVisualsFrom(player);

                // Copy the player's items into the corpse's inventory
                if (!keepInv) {
                    for (int i = 0; i < player.method_31548().method_5439(); i++) {
                        class_1799 stack = player.method_31548().method_5438(i);
                        // Slots are copied by index, so a slot at or beyond the corpse inventory's
                        // size is not copied, yet the clear below still empties it.
                        if (!stack.method_7960() && i < corpse.inventory.method_5439()) {
                            // Copies are stored because the original stacks are cleared right
                            // after the loop.
                            corpse.inventory.method_5447(i, stack.method_7972());
                        }
                    }
                    player.method_31548().method_5448();
                } else {
                    player.method_7353(class_2561.method_43470("§8[System] KeepInventory is ON. Items were not moved to the corpse."), false);
                }

                class_2487 dataTag = new class_2487();
                DravedexComponents.PLAYER_DATA.get(player).writeToNbt(dataTag, player.method_56673());
                corpse.setCustomMhaData(dataTag);

                world.method_8649(corpse);

                // Health is set to method_6063(), and the calls after it reset the player before
                // the game mode switch.
                player.method_6033(player.method_6063());
                player.method_5646();
                player.method_6012();
                player.method_7336(class_1934.field_9219);
                player.method_14224(player);

                player.method_7353(class_2561.method_43470("§cYou have fallen. §7You are now a lingering soul.\nType §e/passon §7to move to the next life."), false);

                // Setting a return value on the cancellable callback ends tryUseTotem here with
                // true, in place of its normal result.
                cir.setReturnValue(true);
            }
        }
    }
}
