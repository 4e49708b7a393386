/*
 * Gathers a mob's quirk name, stockpile power and months held on the server, then sends them to
 * the user in an OpenMobTesterPayload for the tester screen. Using it on a mob reads that mob;
 * using it in the air picks the nearest villager or zombie. Villagers are read from their villager
 * data component, and any other mob from its command tags. When nothing is found, the values
 * default to "none", 1.0 and 0.
 */
package com.dravedex.senso.item;

import com.dravedex.senso.component.IVillagerDravedexData;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.network.OpenMobTesterPayload;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class QuirkTransferTesterItem extends class_1792 {

    public QuirkTransferTesterItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // Client calls and off-hand uses pass, so only the main-hand call on the server does the
        // work.
        if (user.method_37908().method_8608() || hand != class_1268.field_5808) return class_1269.field_5811;

        if (entity instanceof class_1646 villager) {
            IVillagerDravedexData data = DravedexComponents.VILLAGER_DATA.get(villager);
            String mobQuirks = data.getCurrentQuirk();
            double mobPower = 1.0;
            int mobMonths = 0;

            // Power and months come from the first "stockpile" entry in the "Quirks" list, where
            // type 10 selects compound entries. If the quirk string lacks "stockpile" or no entry
            // matches, the defaults stay.
            if (mobQuirks.contains("stockpile")) {
                class_2499 qList = data.getQuirkData().method_10554("Quirks", 10);
                for (int i = 0; i < qList.size(); i++) {
                    class_2487 q = qList.method_10602(i);
                    if (q.method_10558("id").equals("stockpile")) {
                        mobPower = q.method_10574("power");
                        mobMonths = q.method_10550("monthsHeld");
                        break;
                    }
                }
            }

            // Send the tester screen data to the player
            if (user instanceof class_3222 serverPlayer) {
                // Only a server player can receive the payload; for any other user the result is
                // still success, but nothing is sent.
                ServerPlayNetworking.send(serverPlayer, new OpenMobTesterPayload(villager.method_5628(), mobQuirks, mobPower, mobMonths));
            }
            return class_1269.field_5812;

        } else {
            // Other mobs keep their quirk data in command tags
            if (user instanceof class_3222 serverPlayer) {
                // Example: the tags dravedex_quirk:stockpile and dravedex_power:2.5 give quirk
                // "stockpile" and power 2.5, while months stays 0.
                String mobQuirks = "none";
                double mobPower = 1.0;
                int mobMonths = 0;

                // The prefix lengths are 15 for "dravedex_quirk:" and "dravedex_power:", and 16 for
                // "dravedex_months:". Unparsable values keep the defaults, and with repeated tags
                // the last one wins.
                for (String tag : entity.method_5752()) {
                    if (tag.startsWith("dravedex_quirk:")) mobQuirks = tag.substring(15);
                    if (tag.startsWith("dravedex_power:")) try { mobPower = Double.parseDouble(tag.substring(15)); } catch (Exception ignored) {}
                    if (tag.startsWith("dravedex_months:")) try { mobMonths = Integer.parseInt(tag.substring(16)); } catch (Exception ignored) {}
                }
                ServerPlayNetworking.send(serverPlayer, new OpenMobTesterPayload(entity.method_5628(), mobQuirks, mobPower, mobMonths));
            }
            return class_1269.field_5812;
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // On the client it returns pass with the held stack unchanged; the search runs only on the
        // server.
        if (world.method_8608()) return class_1271.method_22427(user.method_5998(hand));

        // The search area is the player's box grown by 10 on every side. It is a box, not a
        // sphere, so its corners reach further than 10 blocks.
        if (user instanceof class_3222 player) {
            // Search villagers and zombies within 10 blocks
            List<class_1309> nearby = world.method_8390(class_1309.class, user.method_5829().method_1014(10.0), e -> e != user && (e instanceof class_1646 || e instanceof class_1642));

            if (nearby.isEmpty()) {
                player.method_7353(class_2561.method_43470("§cNo valid mobs (Villagers/Zombies) within 10 blocks."), true);
                return class_1271.method_22427(user.method_5998(hand));
            }

            // Find the absolute closest target
            class_1309 target = nearby.get(0);
            // Compares squared distances, which keep the same order as real distances. On a tie,
            // the earlier entity in the list stays.
            double closestDist = target.method_5858(user);
            for (class_1309 e : nearby) {
                if (e.method_5858(user) < closestDist) {
                    target = e;
                    closestDist = e.method_5858(user);
                }
            }

            String mobQuirks = "none";
            double mobPower = 1.0;
            int mobMonths = 0;

            // Reads the same way as method_7847: villagers from the component, and the zombies
            // that are the only other candidates from command tags.
            if (target instanceof class_1646 villager) {
                IVillagerDravedexData data = DravedexComponents.VILLAGER_DATA.get(villager);
                mobQuirks = data.getCurrentQuirk();

                if (mobQuirks.contains("stockpile")) {
                    class_2499 qList = data.getQuirkData().method_10554("Quirks", 10);
                    for (int i = 0; i < qList.size(); i++) {
                        class_2487 q = qList.method_10602(i);
                        if (q.method_10558("id").equals("stockpile")) {
                            mobPower = q.method_10574("power");
                            mobMonths = q.method_10550("monthsHeld");
                            break;
                        }
                    }
                }
            } else {
                // Read from command tags for other mobs
                for (String tag : target.method_5752()) {
                    if (tag.startsWith("dravedex_quirk:")) mobQuirks = tag.substring(15);
                    if (tag.startsWith("dravedex_power:")) try { mobPower = Double.parseDouble(tag.substring(15)); } catch (Exception ignored) {}
                    if (tag.startsWith("dravedex_months:")) try { mobMonths = Integer.parseInt(tag.substring(16)); } catch (Exception ignored) {}
                }
            }

            ServerPlayNetworking.send(player, new OpenMobTesterPayload(target.method_5628(), mobQuirks, mobPower, mobMonths));
            // true shows the confirmation on the action bar.
            player.method_7353(class_2561.method_43470("§aConfiguring nearest mob: " + target.method_5477().getString()), true);
        }
        // Returns pass on every path, including after a successful send.
        return class_1271.method_22427(user.method_5998(hand));
    }
}
