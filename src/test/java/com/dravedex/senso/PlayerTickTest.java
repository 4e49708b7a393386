/*
 * Drives the per-tick player update through booted games and checks the results against ageing,
 * quirk manifestation, stockpile growth, healing, the shock-absorption shield and death by old
 * age. Each test boots its own game, either bare through Game.boot or through Setup.inWorld, which
 * also closes the onboarding screen and sets survival. Most tests set fields on the player's data
 * component directly and then call game.tick() to run the update. Expected values are worked out
 * from the age clock: 9000 age ticks to a month, and 1800 of them per tick while the admin
 * fast-forward is on.
 */
package com.dravedex.senso;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.entity.CorpseEntity;
import com.dravedex.senso.network.AdminActionPayload;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1934;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 13 (player tick) and the manifestation and stockpile growth rules. */
class PlayerTickTest {
    @Test
    void adminFastForwardAgesThePlayerAndAwakensTheQuirkAtFour() {
        Game game = Game.boot("Alex");
        class_3222 p = game.player();
        IPlayerDravedexData d = data(p);
        d.setDormantQuirk("stockpile");
        d.setAdminPowers(true);
        ClientPlayNetworking.send(new AdminActionPayload("toggle_age", ""));
        game.tick(239); // 1800 age ticks per tick: a month every 5 ticks, a year every 60
        assertTrue(d.isFastForwardingAge());
        // 239 ticks at 1800 age ticks each is 430,200 age ticks, or 47 whole months of 9000, so
        // the age reads 3 years 11 months and the quirk is still dormant.
        assertEquals(3, d.getAge());
        assertEquals(11, d.getMonths());
        assertEquals("none", d.getCurrentQuirk());

        // Tick 240 reaches 48 months, which rolls over to age 4 and month 0, and that same tick
        // manifests the dormant stockpile.
        game.tick();
        assertEquals(4, d.getAge());
        assertEquals(0, d.getMonths());
        assertEquals("stockpile", d.getCurrentQuirk());
        assertTrue(d.hasManifestedQuirk());
        assertTrue(told(p, "Your Quirk has manifested"));
        assertEquals(15.0f, p.method_6063(), 1e-4f, "stockpile power 1 gives 15 health");
    }

    @Test
    void mutationsManifestAtBirthOtherQuirksWaitForAgeFour() {
        Game game = Game.boot("Alex");
        class_3222 p = game.player();
        IPlayerDravedexData d = data(p);
        d.setDormantQuirk("invisibility,stockpile");
        // Below age 4 the invisibility mutation is taken into the current quirk at once, while
        // stockpile stays dormant and the manifested flag stays false.
        d.tryManifestQuirk();
        assertEquals("invisibility", d.getCurrentQuirk());
        assertEquals("stockpile", d.getDormantQuirk());
        assertFalse(d.hasManifestedQuirk());
        assertTrue(p.messages.isEmpty(), "silent below age 4");

        d.setAge(4);
        d.tryManifestQuirk();
        assertEquals("invisibility,stockpile", d.getCurrentQuirk());
        assertEquals("none", d.getDormantQuirk());
        assertTrue(d.hasManifestedQuirk());
        // A freshly manifested stockpile entry starts at power 1.0 with no months held.
        assertEquals(1.0, stockpile(d.getQuirkData()).method_10574("power"));
        assertEquals(0, stockpile(d.getQuirkData()).method_10550("monthsHeld"));

        // A dormant quirk already owned is dropped, not added twice.
        d.setManifestedQuirk(false);
        // With the flag cleared, tryManifestQuirk runs again on a dormant quirk the player already
        // has, and the flag comes back true.
        d.setDormantQuirk("stockpile");
        d.tryManifestQuirk();
        assertEquals("invisibility,stockpile", d.getCurrentQuirk());
        // Two compound entries (tag type 10) mean the repeated stockpile created no new entry.
        assertEquals(2, d.getQuirkData().method_10554("Quirks", 10).size());
        assertTrue(d.hasManifestedQuirk());
    }

    @Test
    void stockpileGrowsYearlyFasterAsSingularityAndIsCapped() {
        // {months held before the month passes, power, singularity 0/1, expected power}
        double[][] cases = {
            {11, 1.0, 0, 1.04}, {5, 1.0, 0, 1.0}, {5, 1.0, 1, 1.112}, {11, 1.0, 1, 1.112 * 1.04},
            {18, 1.0, 1, 1.0}, {251, 1.0, 0, 1.025}, {11, 4_900_000, 0, 5_000_000},
        };
        // Each row is traced as follows. Held 11 becomes 12, a full year, so power × 1.04. Held 5
        // becomes 6, which grows only with singularity (× 1.112), and at 12 both factors apply. 19
        // months grows neither way. At 252 months the yearly factor is 1.025. 4,900,000 × 1.04 =
        // 5,096,000, which is cut to the 5,000,000 cap.
        Game game = Game.boot("Alex");
        IPlayerDravedexData d = data(game.player());
        d.setCurrentQuirk("stockpile");
        for (double[] c : cases) {
            d.setQuirkData(quirks(c[1], (int) c[0], "stockpile"));
            d.setSingularity(c[2] == 1);
            // 8999 leaves the clock one age tick short of a month, so each single game.tick()
            // passes exactly one month and monthsHeld rises by one.
            d.setAgeTicks(8999);
            game.tick();
            assertEquals(c[3], stockpile(d.getQuirkData()).method_10574("power"), 1e-9, "case held=" + c[0]);
            assertEquals((int) c[0] + 1, stockpile(d.getQuirkData()).method_10550("monthsHeld"));
        }
    }

    @Test
    void superRegenerationHealsAfterTheDamageCooldown() {
        Game game = inWorld();
        class_3222 p = game.player();
        data(p).setCurrentQuirk("super_regeneration");
        float max = p.method_6063();
        // The damage takes half of the value this test treats as max health, leaving the player at
        // max / 2.
        p.method_5643(game.world().method_48963().method_48830(), max / 2);
        game.tick(9);
        assertEquals(max / 2, p.method_6032(), 1e-4f, "no healing during the 10-tick cooldown");
        game.tick();
        // The first heal lands on the tenth tick after the hit and is max / 120.
        assertEquals(max / 2 + max / 120, p.method_6032(), 1e-4f);
        // The remaining 59 · max / 120 needs 59 ticks at that rate. The 61 ticks leave slack, and
        // the exact equality shows that healing stops at max.
        game.tick(61);
        assertEquals(max, p.method_6032());
    }

    @Test
    void shockAbsorptionShieldRefillsAtFullHealthFasterWithRegeneration() {
        String[] quirks = {"shock_absorption", "shock_absorption,super_regeneration"};
        int[] fillTicks = {500, 120};
        for (int i = 0; i < 2; i++) {
            Game game = Game.boot("Alex");
            class_3222 p = game.player();
            IPlayerDravedexData d = data(p);
            d.setCurrentQuirk(quirks[i]);
            // The shield's maximum is 6/55 of the health value and the shatter threshold is one
            // sixth of that. fillTicks gives about 500 ticks to fill alone and about 120 with
            // super_regeneration.
            float max = p.method_6063() * 6f / 55f;
            // At 90% of the fill time (450 or 108 ticks) the shield is past 80% but not yet full.
            // The last 10% plus 10 spare ticks (60 or 22) bring it exactly to max.
            game.tick(fillTicks[i] * 9 / 10);
            assertEquals(max, d.getShieldMax(), 1e-5f);
            assertEquals(max / 6f, d.getShatterThreshold(), 1e-5f);
            assertTrue(d.getShieldCurrent() > max * 0.8f && d.getShieldCurrent() < max, quirks[i]);
            game.tick(fillTicks[i] / 10 + 10);
            assertEquals(max, d.getShieldCurrent(), quirks[i]);
        }
    }

    @Test
    void oldAgeAtHundredEndsTheLifeUnlessCreative() {
        Game game = inWorld();
        class_3222 p = game.player();
        class_3222 bob = game.joinOther("Bob");
        // Per the test name, Bob is put in creative, while inWorld leaves Alex in survival.
        bob.method_7336(class_1934.field_9220);
        for (class_3222 x : new class_3222[] {p, bob}) {
            data(x).setAge(99);
            data(x).setMonths(11);
            // All three clocks are set to their last value, so a single tick rolls 99 years, 11
            // months and 8999 age ticks over into age 100.
            data(x).setAgeTicks(8999);
        }
        game.tick();
        assertEquals(100, data(p).getAge());
        assertTrue(told(p, "succumbed to old age"));
        assertTrue(p.method_7325(), "the body falls and the player lingers as a soul");
        boolean corpse = false;
        // Scans every entity in the world for at least one CorpseEntity left by the old-age death.
        for (var e : game.world().method_27909()) corpse |= e instanceof CorpseEntity;
        assertTrue(corpse);
        // Bob ages to 100 as well; only the death, its message and the spectator-style state are
        // skipped.
        assertEquals(100, data(bob).getAge());
        assertFalse(told(bob, "old age"));
        assertFalse(bob.method_7325());
    }
}
