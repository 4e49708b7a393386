/*
 * Drives the quirk tester end to end in a booted test game. Setup spawns a villager next to the
 * player, resets its quirk to "none" with empty quirk data, and puts the tester in the player's
 * hand. open uses the tester and waits one tick for the client to show MobTesterScreen. press
 * clicks one labelled button, checks that the screen closed, then ticks so the server applies the
 * action. The single test adds quirks, ages the mob, forces a transfer to the player and clears
 * quirks, checking the mob's and the player's data after each step.
 */
package com.dravedex.senso.client;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.DravedexNoSenso;
import com.dravedex.senso.client.gui.MobTesterScreen;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.IVillagerDravedexData;
import java.util.List;
import java.util.Set;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 23 from the client: the quirk tester opens MobTesterScreen, whose buttons send the actions. */
class MobTesterScreenTest {
    private Game game;
    private class_3222 player;
    private class_1799 tester;
    private IVillagerDravedexData mob;

    @BeforeEach
    void boot() {
        game = inWorld();
        player = game.player();
        tester = new class_1799(DravedexNoSenso.QUIRK_TESTER);
        player.method_6122(class_1268.field_5808, tester);
        class_1646 villager = class_1299.field_6077.method_5883(game.world());
        // Spawned close to the player so it is the mob the tester picks.
        villager.method_5814(3.5, 64, 0.5);
        game.world().method_8649(villager);
        mob = DravedexComponents.VILLAGER_DATA.get(villager);
        mob.setCurrentQuirk("none");
        mob.setQuirkData(new class_2487());
    }

    /** The tester used in the air picks the nearest mob; its screen opens on the next client tick. */
    private class_437 open() {
        player.field_13974.method_14256(player, game.world(), tester, class_1268.field_5808);
        game.tick();
        return assertInstanceOf(MobTesterScreen.class, game.client.field_1755);
    }

    private void press(String label) {
        // The screen is reopened for every press because each click closes it. The assertion
        // fails, naming the label, when the click is not taken.
        assertTrue(open().clickButton(label), label);
        assertNull(game.client.field_1755);
        game.tick();
    }

    @Test
    void theTesterOpensTheMobTesterWhoseButtonsEditTheMob() {
        open();
        List<String> texts = game.render().texts;
        assertEquals(List.of("Mob Tester Control", "Quirks: none"), texts.subList(texts.size() - 2, texts.size()));
        game.client.field_1755.clickButton("Add Stockpile");
        assertNull(game.client.field_1755);
        game.tick();
        assertEquals("stockpile", mob.getCurrentQuirk());

        // Stockpile is pressed a second time here, so the "already has" chat line is expected and
        // the list still holds only four distinct quirks.
        for (String label : List.of("Add Stockpile", "Age +5 Years", "Add Transfer", "Add Spearlike Bones", "Add Super Regen")) press(label);
        assertTrue(told(player, "Mob already has Stockpile."));
        Set<String> four = Set.of("stockpile", "transfer", "spearlike_bones", "super_regeneration");
        assertEquals(four, Set.of(mob.getCurrentQuirk().split(",")));
        // Each added year compounds power by 1.04, so 1.04^5 ≈ 1.2167. Five years are stored as 60
        // months.
        assertEquals(Math.pow(1.04, 5), stockpile(mob.getQuirkData()).method_10574("power"), 1e-9);
        assertEquals(60, stockpile(mob.getQuirkData()).method_10550("monthsHeld"));
        open();
        // A power of about 1.2167 is expected to be shown as "1".
        assertTrue(game.render().texts.containsAll(List.of("Stockpile Power: 1", "Years Held: 5")), game.render().texts::toString);

        game.client.field_1755.clickButton("§cForce Transfer to Me");
        game.tick();
        assertEquals("none", mob.getCurrentQuirk());
        IPlayerDravedexData mine = data(player);
        assertEquals(four, Set.of(mine.getCurrentQuirk().split(",")));
        // The transfer multiplies power by 1 + (5/12)² ≈ 1.1736, giving 1.2167 × 1.1736 ≈ 1.428.
        assertEquals(Math.pow(1.04, 5) * (1 + Math.pow(5 / 12.0, 2)), stockpile(mine.getQuirkData()).method_10574("power"), 1e-9); // 5 years held

        press("Add Transfer");
        // Transfer is added back first so Clear All Quirks has something to remove.
        press("Clear All Quirks");
        assertEquals("none", mob.getCurrentQuirk());
    }
}
