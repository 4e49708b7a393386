/*
 * Checks the quirk tester item against villagers. Using it on a villager, or in the air, sends an
 * OpenMobTesterPayload for that villager or the nearest one. Attacking with it prints the
 * villager's genetics, and attacking while sneaking rerolls them. Each test puts one tester stack
 * in the player's main hand, and the helpers reuse that stack.
 */
package com.dravedex.senso;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IVillagerDravedexData;
import com.dravedex.senso.network.OpenMobTesterPayload;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 23 (server part): the quirk tester item on villagers. */
class QuirkTesterTest {
    private Game game;
    private class_3222 player;
    private class_3218 world;
    private class_1799 tester;

    @BeforeEach
    void boot() {
        game = inWorld();
        player = game.player();
        world = game.world();
        tester = new class_1799(DravedexNoSenso.QUIRK_TESTER);
        // Every use and attack in these tests goes through this single main-hand stack.
        player.method_6122(class_1268.field_5808, tester);
    }

    private class_1646 villager(double x) {
        class_1646 v = class_1299.field_6077.method_5883(world);
        v.method_5814(x, 64, 0.5);
        world.method_8649(v);
        return v;
    }

    /**
     * Uses the item with no block or entity targeted, which makes the tester search for the
     * nearest villager.
     */
    private void useInAir() { player.field_13974.method_14256(player, world, tester, class_1268.field_5808); }

    @Test
    void testerOnAVillagerOrInTheAirOpensTheMobTesterForThatOrTheNearestVillager() {
        useInAir();
        assertTrue(told(player, "No valid mobs"));
        assertTrue(got(player, OpenMobTesterPayload.class).isEmpty());

        // near is placed closer to the player than far, so an in-air use should pick near.
        class_1646 far = villager(8.5), near = villager(3.5);
        IVillagerDravedexData d = DravedexComponents.VILLAGER_DATA.get(near);
        d.setCurrentQuirk("stockpile");
        d.setQuirkData(quirks(2.5, 12, "stockpile"));
        DravedexComponents.VILLAGER_DATA.get(far).setCurrentQuirk("none");

        assertTrue(player.interact(far, class_1268.field_5808).method_23665());
        useInAir();
        // far has no stockpile entry and is reported with power 1.0 and 0 months. near reports the
        // 2.5 and 12 set above. The payloads arrive in the order of the two uses.
        assertEquals(List.of(new OpenMobTesterPayload(far.method_5628(), "none", 1.0, 0), new OpenMobTesterPayload(near.method_5628(), "stockpile", 2.5, 12)),
                got(player, OpenMobTesterPayload.class));
        assertTrue(told(player, "Configuring nearest mob"));
    }

    @Test
    void leftClickWithTheTesterShowsTheVillagersGeneticsAndSneakingRerollsThem() {
        class_1646 v = villager(2.5);
        IVillagerDravedexData d = DravedexComponents.VILLAGER_DATA.get(v);
        d.setBloodType("marker"); // no roll ever gives this
        float health = v.method_6032();

        // The attack with the tester in hand prints the inspection and leaves the villager's
        // health unchanged.
        player.method_7324(v);
        assertTrue(told(player, "=== VILLAGER GENETICS INSPECTION ==="));
        assertTrue(told(player, "Blood Type: §cmarker"));
        assertEquals(health, v.method_6032()); // the click inspects instead of hitting

        // Sneaking switches the same attack from inspecting to rerolling.
        player.method_5660(true);
        player.method_7324(v);
        assertTrue(told(player, "Rerolled genetics"));
        assertNotEquals("marker", d.getBloodType());
    }
}
