package com.dravedex.senso;

import static com.dravedex.senso.QuirkPowerTest.got;
import static com.dravedex.senso.QuirkPowerTest.quirkData;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.IVillagerDravedexData;
import com.dravedex.senso.network.MobTesterActionPayload;
import com.dravedex.senso.network.OpenMobTesterPayload;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 23 (server part): the quirk tester item on villagers and the mob tester actions. */
class QuirkTesterTest {
    private Game game;
    private class_3222 player;
    private class_3218 world;
    private class_1799 tester;

    @BeforeEach
    void boot() {
        game = Game.boot("Alex");
        player = game.player();
        world = game.world();
        player.method_7336(class_1934.field_9215);
        tester = new class_1799(DravedexNoSenso.QUIRK_TESTER);
        player.method_6122(class_1268.field_5808, tester);
    }

    private class_1646 villager(double x) {
        class_1646 v = class_1299.field_6077.method_5883(world);
        v.method_5814(x, 64, 0.5);
        world.method_8649(v);
        return v;
    }

    private boolean told(String text) { return player.messages.stream().anyMatch(m -> m.getString().contains(text)); }

    private void useInAir() { player.field_13974.method_14256(player, world, tester, class_1268.field_5808); }

    @Test
    void testerOnAVillagerOrInTheAirOpensTheMobTesterForThatOrTheNearestVillager() {
        useInAir();
        assertTrue(told("No valid mobs"));
        assertTrue(got(player, OpenMobTesterPayload.class).isEmpty());

        class_1646 far = villager(8.5), near = villager(3.5);
        IVillagerDravedexData d = DravedexComponents.VILLAGER_DATA.get(near);
        d.setCurrentQuirk("stockpile");
        d.setQuirkData(quirkData(2.5, 12, "stockpile"));
        DravedexComponents.VILLAGER_DATA.get(far).setCurrentQuirk("none");

        assertTrue(player.interact(far, class_1268.field_5808).method_23665());
        useInAir();
        assertEquals(List.of(new OpenMobTesterPayload(far.method_5628(), "none", 1.0, 0), new OpenMobTesterPayload(near.method_5628(), "stockpile", 2.5, 12)),
                got(player, OpenMobTesterPayload.class));
        assertTrue(told("Configuring nearest mob"));
    }

    @Test
    void mobTesterActionsEditTheVillagersQuirks() {
        class_1646 v = villager(3.5);
        IVillagerDravedexData d = DravedexComponents.VILLAGER_DATA.get(v);
        IPlayerDravedexData mine = DravedexComponents.PLAYER_DATA.get(player);
        for (String action : List.of("clear", "add_stockpile", "add_stockpile", "age_5", "add_transfer")) {
            ClientPlayNetworking.send(new MobTesterActionPayload(v.method_5628(), action));
            game.tick();
        }
        assertTrue(told("Mob already has Stockpile."));
        assertEquals(Set.of("stockpile", "transfer"), Set.of(d.getCurrentQuirk().split(",")));
        class_2487 stockpile = d.getQuirkData().method_10554("Quirks", 10).method_10602(d.getCurrentQuirk().startsWith("stockpile") ? 0 : 1);
        assertEquals(Math.pow(1.04, 5), stockpile.method_10574("power"), 1e-9);
        assertEquals(60, stockpile.method_10550("monthsHeld"));

        ClientPlayNetworking.send(new MobTesterActionPayload(v.method_5628(), "force_transfer"));
        game.tick();
        assertEquals("none", d.getCurrentQuirk());
        assertEquals(Set.of("stockpile", "transfer"), Set.of(mine.getCurrentQuirk().split(",")));
        class_2487 taken = mine.getQuirkData().method_10554("Quirks", 10).method_10602(0);
        assertEquals(Math.pow(1.04, 5) * (1 + Math.pow(5 / 12.0, 2)), taken.method_10574("power"), 1e-9); // 5 years held
    }

    @Test
    void leftClickWithTheTesterShowsTheVillagersGeneticsAndSneakingRerollsThem() {
        class_1646 v = villager(2.5);
        IVillagerDravedexData d = DravedexComponents.VILLAGER_DATA.get(v);
        d.setBloodType("marker"); // no roll ever gives this
        float health = v.method_6032();

        player.method_7324(v);
        assertTrue(told("=== VILLAGER GENETICS INSPECTION ==="));
        assertTrue(told("Blood Type: §cmarker"));
        assertEquals(health, v.method_6032()); // the click inspects instead of hitting

        player.method_5660(true);
        player.method_7324(v);
        assertTrue(told("Rerolled genetics"));
        assertNotEquals("marker", d.getBloodType());
    }
}
