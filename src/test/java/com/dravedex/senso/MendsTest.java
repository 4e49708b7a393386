/*
 * Tests three links between separate parts of the mod: the quirk tester reading tags on a mob, the
 * customization form's mutation list filling the two mutation slots in order, and a villager
 * corpse rendering the animal head of its mutation. Each test drives a real entry point (an item
 * use on an entity, client payloads, an entity render) and checks the result at the far end.
 */
package com.dravedex.senso;

import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.IVillagerDravedexData;
import com.dravedex.senso.entity.CorpseEntity;
import com.dravedex.senso.network.CustomizationSubmitPayload;
import com.dravedex.senso.network.OnboardingResponsePayload;
import com.dravedex.senso.network.OpenMobTesterPayload;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1646;
import net.minecraft.class_3222;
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
        // Each tag is a prefix plus a value. The tester must strip the prefix and read power as
        // 2.5 and months as 3.
        zombie.method_5780("dravedex_quirk:stockpile");
        zombie.method_5780("dravedex_power:2.5");
        zombie.method_5780("dravedex_months:3");
        player.method_6122(class_1268.field_5808, new class_1799(DravedexNoSenso.QUIRK_TESTER));
        player.interact(zombie, class_1268.field_5808);
        // The last payload received on the player's connection is taken as the tester's reply.
        OpenMobTesterPayload sent = (OpenMobTesterPayload) player.field_13987.received.get(player.field_13987.received.size() - 1);
        assertEquals("stockpile", sent.quirk());
        assertEquals(2.5, sent.power());
        assertEquals(3, sent.months());
    }

    @Test
    void chosenMutationsKeepTheirOrder() {
        Game game = Game.boot("Alex");
        // The customization rule is switched on before the client sends its onboarding answer and
        // then its form. The list SHORT,NONE must fill type 1 and then type 2, in that order.
        game.server.method_3767().method_20746(DravedexNoSenso.ALLOW_CUSTOMIZATION).method_20758(true, game.server);
        ClientPlayNetworking.send(new OnboardingResponsePayload(true, "Kane"));
        ClientPlayNetworking.send(new CustomizationSubmitPayload("MALE", 5, "SHORT,NONE"));
        // One tick lets the server handle both queued payloads.
        game.tick();
        IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(game.player());
        assertEquals(IPlayerDravedexData.MutationType1.SHORT, data.getActiveMutationType1());
        assertEquals(IPlayerDravedexData.MutationType2.NONE, data.getActiveMutationType2());
    }

    @Test
    void villagerCorpseShowsTheAnimalHeadOfItsMutation() {
        Game game = Game.boot("Alex");
        class_1646 villager = class_1299.field_6077.method_5883(game.world());
        game.world().method_8649(villager);
        IVillagerDravedexData data = DravedexComponents.VILLAGER_DATA.get(villager);
        data.setCurrentQuirk("none");
        data.setActiveMutationType2(IPlayerDravedexData.MutationType2.WOLF_HEAD);
        // A lethal hit leaves a corpse within two blocks of the villager. One tick later, its
        // render layers must include one textured with wolf/wolf.png, matching WOLF_HEAD.
        villager.method_5643(game.world().method_48963().method_48830(), 1000f);
        CorpseEntity corpse = game.world().method_8390(CorpseEntity.class, villager.method_5829().method_1014(2), c -> true).get(0);
        game.tick();
        assertTrue(game.renderEntity(corpse).layers.stream().anyMatch(l -> String.valueOf(l.texture).endsWith("wolf/wolf.png")));
    }
}
