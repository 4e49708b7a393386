package com.dravedex.senso;

import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.PlayerDravedexData;
import com.dravedex.senso.network.AdminActionPayload;
import com.dravedex.senso.network.AdminSetPowerPayload;
import com.dravedex.senso.network.AdminSetQuirkPayload;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.host.Game;

class AdminTest {
    @Test
    void drinkingTheAdminPotionGrantsAdminPowers() {
        Game game = Game.boot("Alex");
        class_3222 player = game.player();
        class_1799 potion = new class_1799(DravedexNoSenso.ADMIN_DEVICE);
        player.method_6122(class_1268.field_5808, potion);

        player.field_13974.method_14256(player, game.world(), potion, class_1268.field_5808);
        game.tick(31);
        assertFalse(DravedexComponents.PLAYER_DATA.get(player).hasAdminPowers(), "still drinking");
        game.tick(2);

        assertTrue(DravedexComponents.PLAYER_DATA.get(player).hasAdminPowers());
        assertTrue(player.method_6047().method_7960(), "the potion is used up");
        assertTrue(player.messages.stream().anyMatch(m -> m.getString().contains("Admin privileges injected")));
    }

    @Test
    void adminPayloadsWorkForAnAdminAndAreRefusedOtherwise() {
        Game game = Game.boot("Alex");
        class_3222 alex = game.player();
        class_3222 bob = game.joinOther("Bob");
        IPlayerDravedexData bobData = DravedexComponents.PLAYER_DATA.get(bob);
        String bobQuirk = bobData.getCurrentQuirk();
        int bobMessages = bob.messages.size();

        game.sendAs(bob, new AdminActionPayload("give_all", ""));
        game.sendAs(bob, new AdminActionPayload("toggle_age", ""));
        game.sendAs(bob, new AdminSetQuirkPayload("stockpile"));
        game.sendAs(bob, new AdminSetPowerPayload(100.0));
        game.tick();
        assertFalse(bob.method_31548().method_7379(new class_1799(DravedexNoSenso.VIRTUAL_LINK)));
        assertFalse(bobData.isFastForwardingAge());
        assertEquals(bobQuirk, bobData.getCurrentQuirk());
        assertEquals(bobMessages, bob.messages.size());

        PlayerDravedexData data = (PlayerDravedexData) DravedexComponents.PLAYER_DATA.get(alex);
        data.setAdminPowers(true);
        ClientPlayNetworking.send(new AdminActionPayload("give_all", ""));
        ClientPlayNetworking.send(new AdminActionPayload("toggle_age", ""));
        ClientPlayNetworking.send(new AdminSetQuirkPayload("add_stockpile"));
        ClientPlayNetworking.send(new AdminSetPowerPayload(9_000_000.0));
        game.tick();

        assertTrue(alex.method_31548().method_7379(new class_1799(DravedexNoSenso.VIRTUAL_LINK)));
        assertTrue(alex.method_31548().method_7379(new class_1799(DravedexNoSenso.HATSUME_TARGET)));
        assertTrue(data.isFastForwardingAge());
        assertTrue(data.hasQuirk("stockpile"));
        assertTrue(data.hasManifestedQuirk());
        class_2487 stockpile = data.getQuirkData().method_10554("Quirks", 10).method_10602(0);
        assertEquals("stockpile", stockpile.method_10558("id"));
        assertEquals(5_000_000.0, stockpile.method_10574("power"), "power is capped");
        assertTrue(alex.messages.stream().anyMatch(m -> m.getString().contains("All Laboratory assets provided.")));
    }
}
