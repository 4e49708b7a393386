package com.dravedex.senso;

import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.IVillagerDravedexData;
import com.dravedex.senso.entity.CorpseEntity;
import com.dravedex.senso.network.CustomizationSubmitPayload;
import com.dravedex.senso.network.OnboardingResponsePayload;
import com.dravedex.senso.network.OpenMobTesterPayload;
import com.dravedex.senso.network.TransferQuirkPayload;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_1646;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** The joins that did not meet: each fails without its mend. */
class MendsTest {
    @Test
    void testerReadsMobQuirkTagsAfterTheirPrefixes() {
        Game game = Game.boot("Alex");
        class_3222 player = game.player();
        class_1642 zombie = class_1299.field_6051.method_5883(game.world());
        game.world().method_8649(zombie);
        zombie.method_5780("dravedex_quirk:stockpile");
        zombie.method_5780("dravedex_power:2.5");
        zombie.method_5780("dravedex_months:3");
        player.method_6122(class_1268.field_5808, new class_1799(DravedexNoSenso.QUIRK_TESTER));
        player.interact(zombie, class_1268.field_5808);
        OpenMobTesterPayload sent = (OpenMobTesterPayload) player.field_13987.received.get(player.field_13987.received.size() - 1);
        assertEquals("stockpile", sent.quirk());
        assertEquals(2.5, sent.power());
        assertEquals(3, sent.months());
    }

    @Test
    void chosenMutationsKeepTheirOrder() {
        Game game = Game.boot("Alex");
        game.server.method_3767().method_20746(DravedexNoSenso.ALLOW_CUSTOMIZATION).method_20758(true, game.server);
        ClientPlayNetworking.send(new OnboardingResponsePayload(true, "Kane"));
        ClientPlayNetworking.send(new CustomizationSubmitPayload("MALE", 5, "SHORT,NONE"));
        game.tick();
        IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(game.player());
        assertEquals(IPlayerDravedexData.MutationType1.SHORT, data.getActiveMutationType1());
        assertEquals(IPlayerDravedexData.MutationType2.NONE, data.getActiveMutationType2());
    }

    @Test
    void transferredQuirksReachATargetWithoutAList() {
        Game game = Game.boot("Alex");
        class_3222 sender = game.player(), target = game.joinOther("Bob");
        IPlayerDravedexData senderData = DravedexComponents.PLAYER_DATA.get(sender);
        class_2499 list = new class_2499();
        class_2487 stockpile = new class_2487();
        stockpile.method_10582("id", "stockpile");
        stockpile.method_10549("power", 4.0);
        list.add(stockpile);
        senderData.getQuirkData().method_10566("Quirks", list);
        senderData.setCurrentQuirk("transfer,stockpile");

        ClientPlayNetworking.send(new TransferQuirkPayload(target.method_5667()));
        game.tick();
        class_2499 targetList = DravedexComponents.PLAYER_DATA.get(target).getQuirkData().method_10554("Quirks", 10);
        assertEquals(1, targetList.size());
        assertEquals("stockpile", targetList.method_10602(0).method_10558("id"));
        assertEquals(4.0, targetList.method_10602(0).method_10574("power"));
    }

    @Test
    void villagerCorpseShowsTheAnimalHeadOfItsMutation() {
        Game game = Game.boot("Alex");
        class_1646 villager = class_1299.field_6077.method_5883(game.world());
        game.world().method_8649(villager);
        IVillagerDravedexData data = DravedexComponents.VILLAGER_DATA.get(villager);
        data.setCurrentQuirk("none");
        data.setActiveMutationType2(IPlayerDravedexData.MutationType2.WOLF_HEAD);
        villager.method_5643(game.world().method_48963().method_48830(), 1000f);
        CorpseEntity corpse = game.world().method_8390(CorpseEntity.class, villager.method_5829().method_1014(2), c -> true).get(0);
        game.tick();
        assertTrue(game.renderEntity(corpse).layers.stream().anyMatch(l -> String.valueOf(l.texture).endsWith("wolf/wolf.png")));
    }

    @Test
    void addSuperRegenButtonAddsTheQuirk() {
        Game game = Game.boot("Alex");
        class_3222 player = game.player();
        class_1646 villager = class_1299.field_6077.method_5883(game.world());
        game.world().method_8649(villager);
        IVillagerDravedexData data = DravedexComponents.VILLAGER_DATA.get(villager);
        data.setCurrentQuirk("stockpile");
        player.method_6122(class_1268.field_5808, new class_1799(DravedexNoSenso.QUIRK_TESTER));
        player.interact(villager, class_1268.field_5808);
        game.tick();
        class_437 screen = game.client.field_1755;
        assertTrue(screen.clickButton("Add Super Regen"));
        game.tick();
        assertTrue(data.getCurrentQuirk().contains("super_regeneration"), data.getCurrentQuirk());
        assertTrue(data.getCurrentQuirk().contains("stockpile"), data.getCurrentQuirk());
    }
}
