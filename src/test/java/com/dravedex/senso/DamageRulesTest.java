/*
 * Tests how quirks change hits on players and villagers: spike reflection, a shock-absorption
 * shield that softens small hits and shatters under large ones, and the pause in regeneration
 * after big hits. Each test boots a world through Setup.inWorld and keeps the player and world in
 * fields. Villagers get no first mutation and a fixed growth scale, so their health is
 * predictable. Damage is applied directly with method_5643, and results are read from the
 * PLAYER_DATA or VILLAGER_DATA components.
 */
package com.dravedex.senso;

import static com.dravedex.senso.Setup.inWorld;
import static com.dravedex.senso.Setup.last;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.IVillagerDravedexData;
import com.dravedex.senso.entity.CorpseEntity;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 18: the ALLOW_DAMAGE rules (spike reflection, shock-absorption shield, regeneration cooldown). */
class DamageRulesTest {
    private Game game;
    private class_3222 player;
    private class_3218 world;

    @BeforeEach
    void boot() {
        game = inWorld();
        player = game.player();
        world = game.world();
    }

    /**
     * Spawns the villager at 2.5, 64, 0.5 and sets its quirk last, after the size is fixed.
     * Knockback and reflection checks rely on it standing at greater x than the player.
     */
    private class_1646 villager(String quirk) {
        class_1646 v = class_1299.field_6077.method_5883(world);
        v.method_5814(2.5, 64, 0.5);
        world.method_8649(v);
        IVillagerDravedexData d = DravedexComponents.VILLAGER_DATA.get(v);
        d.setActiveMutationType1(IPlayerDravedexData.MutationType1.NONE);
        d.setGrowthScale(6); // a fixed size, healed to full
        d.setCurrentQuirk(quirk);
        return v;
    }

    @Test
    void spikedVillagerReflectsHalfAPlayersHitOnlyWhilePowerIsActive() {
        class_1646 v = villager("spearlike_bones");
        // An attack damage of 4 makes every melee hit exactly 4, which keeps the expected health
        // values simple.
        player.method_5996(class_5134.field_23721).method_6192(4);
        float vMax = v.method_6063();

        player.method_7324(v);
        // Without the tag, the hit lands in full and nothing comes back: the villager loses 4 and
        // the player stays at 20.
        assertEquals(vMax - 4, v.method_6032(), 1e-4);
        assertEquals(20f, player.method_6032());

        // The power_active tag switches reflection on. The villager still loses 4 (8 in total),
        // while the player takes half, 2, and ends at 18 with negative x velocity.
        v.method_5780("power_active");
        player.method_7324(v);
        assertEquals(vMax - 8, v.method_6032(), 1e-4);
        assertEquals(18f, player.method_6032(), 1e-4);
        assertTrue(player.method_18798().field_1352 < 0, "pushed away from the villager");
    }

    @Test
    void shieldAbsorbsSmallHitsThenShattersAndPassesTheOverflow() {
        IPlayerDravedexData d = DravedexComponents.PLAYER_DATA.get(player);
        d.setCurrentQuirk("shock_absorption");
        d.setShieldMax(6);
        d.setShatterThreshold(1);
        d.setShieldCurrent(6);
        class_1642 zombie = class_1299.field_6051.method_5883(world);
        zombie.method_5814(2.5, 64, 0.5);

        // below the threshold the hit is softened: (amount / threshold) * 0.4166 * amount
        assertFalse(player.method_5643(world.method_48963().method_48830(), 0.5f));
        assertEquals(20f, player.method_6032());
        // Worked: a hit of 0.5 under a threshold of 1 removes (0.5/1)*0.4166*0.5 ≈ 0.104 from the
        // shield. Health is untouched and method_5643 returns false.
        assertEquals(6 - 0.5f * 0.4166f * 0.5f, d.getShieldCurrent(), 1e-4);
        // Even a softened hit starts a shield cooldown of 200.
        assertEquals(200, d.getShieldCooldown());

        // at or above it the whole hit lands on the shield, which breaks; the rest reaches health
        float shield = d.getShieldCurrent();
        // A hit of 10 against threshold 1 empties a shield holding about 5.896. The remaining
        // 4.104 reaches health, leaving about 15.896. The cooldown becomes 1400 and regeneration
        // pauses for 40. Because the source is the zombie, the player is knocked along -x and
        // upward.
        assertFalse(player.method_5643(world.method_48963().method_48812(zombie), 10f));
        assertEquals(0f, d.getShieldCurrent());
        assertEquals(1400, d.getShieldCooldown());
        assertEquals(20f - (10f - shield), player.method_6032(), 1e-3);
        assertEquals(40, d.getRegenCooldown());
        assertTrue(player.method_18798().field_1352 < 0 && player.method_18798().field_1351 > 0, "knocked away from the attacker");

        // an empty shield lets damage through as usual
        float health = player.method_6032();
        // With the shield at 0, method_5643 returns true and the full 3 comes off health.
        assertTrue(player.method_5643(world.method_48963().method_48830(), 3f));
        assertEquals(health - 3f, player.method_6032(), 1e-4);

        // super regeneration shortens the penalties
        d.setCurrentQuirk("shock_absorption,super_regeneration");
        d.setShieldCurrent(6);
        player.method_5643(world.method_48963().method_48830(), 0.5f);
        // With super_regeneration added, the penalties become 10 instead of 200 after a softened
        // hit, 800 instead of 1400 after a shatter, and 10 instead of 40 for regeneration.
        assertEquals(10, d.getShieldCooldown());
        player.method_5643(world.method_48963().method_48830(), 10f);
        assertEquals(800, d.getShieldCooldown());
        assertEquals(10, d.getRegenCooldown());
    }

    @Test
    void aLethalOverflowAfterAShatterTakesTheGameDeathPath() {
        IPlayerDravedexData d = DravedexComponents.PLAYER_DATA.get(player);
        d.setCurrentQuirk("shock_absorption");
        d.setShieldMax(6);
        d.setShatterThreshold(1);
        d.setShieldCurrent(6);
        class_1646 v = villager("shock_absorption");
        IVillagerDravedexData vd = DravedexComponents.VILLAGER_DATA.get(v);
        vd.setShieldMax(6);
        vd.setShatterThreshold(1);
        vd.setShieldCurrent(6);
        class_1642 zombie = class_1299.field_6051.method_5883(world);
        zombie.method_5814(2.5, 64, 0.5);

        // Both hits exceed what shield plus health can take. The player becomes a living spectator
        // told about /passon, and each victim leaves exactly one corpse, told apart by source UUID
        // and isVillager.
        player.method_5643(world.method_48963().method_48812(zombie), 1000f);
        v.method_5643(world.method_48963().method_48812(zombie), v.method_6063() + 100);

        assertTrue(player.method_7325() && player.method_5805(), "the player's fake death: a soul");
        assertTrue(last(player).contains("/passon"));
        // The box spans ±50 around the origin, which covers both victims near x 0 to 2.5.
        List<CorpseEntity> corpses = world.method_8390(CorpseEntity.class, new class_238(-50, 0, -50, 50, 128, 50), e -> true);
        assertEquals(2, corpses.size());
        assertTrue(corpses.stream().anyMatch(c -> c.getSourceUuid().orElseThrow().equals(player.method_5667()) && !c.isVillager()));
        assertTrue(corpses.stream().anyMatch(c -> c.getSourceUuid().orElseThrow().equals(v.method_5667()) && c.isVillager()));
    }

    @Test
    void hitsAboveFivePercentOfMaxHealthPauseRegeneration() {
        class_1646 v = villager("super_regeneration");
        IVillagerDravedexData d = DravedexComponents.VILLAGER_DATA.get(v);
        float max = v.method_6063();

        // Four percent of max is below the five percent line, so no cooldown starts and the next
        // tick heals max/120. With a max of 120, health goes from 115.2 to 116.2.
        v.method_5643(world.method_48963().method_48830(), max * 0.04f);
        assertEquals(0, d.getRegenCooldown());
        game.tick();
        assertEquals(max * 0.96f + max / 120, v.method_6032(), 1e-3); // heals on the next tick

        // Half of max is above the line: the cooldown is 10, nine ticks bring no healing, and the
        // tenth heals max/120 again.
        v.method_5643(world.method_48963().method_48830(), max * 0.5f);
        float hurt = v.method_6032();
        assertEquals(10, d.getRegenCooldown());
        game.tick(9);
        assertEquals(hurt, v.method_6032(), 1e-4); // no healing while the cooldown runs
        game.tick();
        assertEquals(hurt + max / 120, v.method_6032(), 1e-3);

        // Without super_regeneration, a 10% hit starts the longer cooldown of 40.
        d.setCurrentQuirk("transfer");
        v.method_5643(world.method_48963().method_48830(), max * 0.1f);
        assertEquals(40, d.getRegenCooldown());
    }
}
