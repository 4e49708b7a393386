/*
 * Drinkable item. When a server player finishes drinking it, it fires the item-consumed criterion,
 * turns on admin powers in the player's data component and confirms in chat. method_7836 starts
 * the 32-tick drinking action, and method_7861 runs when that action completes.
 */
package com.dravedex.senso.item;

import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.DravedexComponents;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5328;

public class AdminPotionItem extends class_1792 {
    public AdminPotionItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (user instanceof class_3222 player) {
            class_174.field_1198.method_8821(player, stack);
            IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);

            data.setAdminPowers(true);
            // false sends the message to chat rather than to the action bar.
            player.method_7353(class_2561.method_43470("§a[System] Admin privileges injected. Hotkeys unlocked."), false);
        }
        // This runs on both sides for any player not in creative mode, so creative players keep
        // the potion.
        if (user instanceof class_1657 player && !player.method_31549().field_7477) {
            stack.method_7934(1);
        }
        return stack;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) { return 32; }
    @Override
    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8946; }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_5328.method_29282(world, user, hand);
    }
}
