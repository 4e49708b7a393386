/*
 * Tests the admin potion and the refusal of admin network payloads. The first test drives a drink
 * through the player's interaction manager and ticks until the use completes. The second sends
 * every admin payload as a player without admin powers, then checks that inventory, the age flag,
 * the quirk and chat are all unchanged.
 */
package com.dravedex.senso;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.network.AdminActionPayload;
import com.dravedex.senso.network.AdminSetPowerPayload;
import com.dravedex.senso.network.AdminSetQuirkPayload;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.host.Game;

class AdminTest {
    @Test
    void drinkingTheAdminPotionGrantsAdminPowers() {
        Game game = Game.boot("Alex");
        class_3222 player = game.player();
        class_1799 potion = new class_1799(DravedexNoSenso.ADMIN_POTION);
        player.method_6122(class_1268.field_5808, potion);

        player.field_13974.method_14256(player, game.world(), potion, class_1268.field_5808);
        // Powers are still unset after 31 ticks and set after two more, so finishing the drink
        // takes 32 or 33 ticks.
        game.tick(31);
        assertFalse(data(player).hasAdminPowers(), "still drinking");
        game.tick(2);

        assertTrue(data(player).hasAdminPowers());
        assertTrue(player.method_6047().method_7960(), "the potion is used up");
        assertTrue(told(player, "Admin privileges injected"));
    }

    @Test
    void adminPayloadsAreRefusedWithoutAdminPowers() {
        Game game = Game.boot("Alex");
        class_3222 bob = game.joinOther("Bob");
        IPlayerDravedexData bobData = data(bob);
        String bobQuirk = bobData.getCurrentQuirk();
        int bobMessages = bob.messages.size();

        game.sendAs(bob, new AdminActionPayload("give_all", ""));
        game.sendAs(bob, new AdminActionPayload("toggle_age", ""));
        game.sendAs(bob, new AdminSetQuirkPayload("stockpile"));
        game.sendAs(bob, new AdminSetPowerPayload(100.0));
        // All four payloads are queued before a single tick, so every refusal is checked in one
        // pass.
        game.tick();
        assertFalse(bob.method_31548().method_7379(new class_1799(DravedexNoSenso.VIRTUAL_LINK)));
        assertFalse(bobData.isFastForwardingAge());
        assertEquals(bobQuirk, bobData.getCurrentQuirk());
        // An unchanged message count shows Bob got neither a confirmation nor a refusal notice.
        assertEquals(bobMessages, bob.messages.size());
    }
}
