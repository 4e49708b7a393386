/*
 * Tests a player's life cycle: data surviving save, load and respawn; a new player joining as a
 * spectator and being sent onboarding; the kick while a reincarnation timer runs; the admin potion
 * on join and on world change; lethal damage turning a living player into a soul beside a corpse;
 * real death; and /passon. The helpers make the local player an onboarded survival player, remove
 * and rejoin them through the player manager, and count corpses or admin potions.
 */
package com.dravedex.senso;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.entity.CorpseEntity;
import com.dravedex.senso.network.OpenOnboardingPayload;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.StreamSupport;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Jobs 2, 3, 7, 8, 9: components, join, fake death, real death, /passon. */
class LifeCycleTest {
    /** The local player, done with onboarding and in survival. */
    private static class_3222 living(Game game) {
        // Marking onboarding as complete is what lets a rejoin keep the player out of spectator
        // mode, as the onboarding test shows.
        class_3222 p = game.player();
        data(p).setOnboardingCompleted(true);
        p.method_7336(class_1934.field_9215);
        return p;
    }

    /** Leaves (the server saves the player) and joins again. */
    private static class_3222 rejoin(Game game) {
        // The returned player may already be disconnected, as in the reincarnation-timer test, so
        // callers check the connection before relying on it.
        game.server.method_3760().remove(game.player());
        return game.joinLocal();
    }

    /**
     * Walks every entity from method_27909 and keeps the CorpseEntity ones, in iteration order.
     */
    private static List<CorpseEntity> corpses(class_3218 world) {
        return StreamSupport.stream(world.method_27909().spliterator(), false)
                .filter(CorpseEntity.class::isInstance).map(CorpseEntity.class::cast).toList();
    }

    /**
     * Counts slots holding an admin potion rather than potions, so a stack of two in one slot
     * still counts as 1.
     */
    private static int potions(class_3222 p) {
        int n = 0;
        for (int i = 0; i < p.method_31548().method_5439(); i++) if (p.method_31548().method_5438(i).method_31574(DravedexNoSenso.ADMIN_POTION)) n++;
        return n;
    }

    @Test
    void playerDataSurvivesSaveLoadAndRespawn() {
        Game game = Game.boot("Alex");
        IPlayerDravedexData d = data(living(game));
        d.setFamilyName("Midoriya");
        d.setGender(IPlayerDravedexData.Gender.FEMALE);
        d.setCurrentQuirk("stockpile,transfer");
        // One tank is registered, paired to a fuel tank at 4, 5, 6 and suspended, so the list, the
        // pairing map and the suspension list are all checked after reload.
        d.addNomuTank(new class_2338(1, 2, 3));
        d.pairTanks(new class_2338(1, 2, 3), new class_2338(4, 5, 6));
        d.toggleSuspension(new class_2338(1, 2, 3));
        d.setAge(20);

        IPlayerDravedexData loaded = data(rejoin(game));
        // assertNotSame proves the values came from a load into a new component, not from the same
        // object.
        assertNotSame(d, loaded);
        assertEquals("Midoriya", loaded.getFamilyName());
        assertEquals(IPlayerDravedexData.Gender.FEMALE, loaded.getGender());
        assertEquals("stockpile,transfer", loaded.getCurrentQuirk());
        assertEquals(List.of(new class_2338(1, 2, 3)), loaded.getRegisteredNomuTanks());
        assertEquals(new class_2338(4, 5, 6), loaded.getPairedFuelTank(new class_2338(1, 2, 3)));
        assertEquals(List.of(new class_2338(1, 2, 3)), loaded.getSuspendedTanks());
        assertEquals(20, loaded.getAge());

        // Death respawn: ALWAYS_COPY carries everything to the new player object.
        class_3222 fresh = game.server.method_3760().method_14556(game.player(), false);
        assertEquals("Midoriya", data(fresh).getFamilyName());
        assertEquals(20, data(fresh).getAge());
    }

    @Test
    void newPlayerJoinsAsSpectatorAndIsSentOnboarding() {
        Game game = Game.boot("Alex");
        class_3222 p = game.player();
        // A player who has not finished onboarding joins as a spectator and receives an
        // OpenOnboardingPayload. Once onboarded, a rejoin gives neither.
        assertTrue(p.method_7325());
        assertTrue(p.field_13987.received.stream().anyMatch(OpenOnboardingPayload.class::isInstance));

        living(game);
        class_3222 back = rejoin(game);
        assertFalse(back.method_7325());
        assertFalse(back.field_13987.received.stream().anyMatch(OpenOnboardingPayload.class::isInstance));
    }

    @Test
    void joinWhileTheSoulWandersIsKickedWithTimeLeft() {
        Game game = Game.boot("Alex");
        // The timer ends 125,500 ms from now, about 2m 5s, so the kick message has to show both
        // minutes and seconds.
        long before = System.currentTimeMillis(), end = before + 125_500;
        data(game.player()).setReincarnationTime(end);
        class_3222 p = rejoin(game);
        long after = System.currentTimeMillis();
        assertFalse(p.field_13987.isConnected());
        // The seconds left when the kick was written lie between those left before and after the rejoin.
        String reason = p.field_13987.disconnectReason().getString();
        Matcher m = Pattern.compile("Time remaining: (\\d+)m (\\d+)s").matcher(reason);
        assertTrue(m.find(), reason);
        // Worked: left is minutes*60 + seconds. With the bounds truncated to whole seconds, 2m 5s
        // gives 125, which lies within (end-after)/1000 and (end-before)/1000.
        long left = Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2));
        assertTrue(Long.parseLong(m.group(2)) < 60 && left >= (end - after) / 1000 && left <= (end - before) / 1000, reason);
        // A kicked join leaves the game with no current player.
        assertNull(game.player());
    }

    @Test
    void adminTaggedPlayerGetsThePotionOnJoinAndWorldChange() {
        Game game = Game.boot("Alex");
        // The admin command tag is what triggers the potion on join.
        game.player().method_5752().add("admin");
        class_3222 p = rejoin(game);
        assertEquals(1, potions(p));

        class_3218 nether = game.server.method_3847(class_1937.field_25180);
        // Changing world while a potion is held adds no second one.
        p.method_14251(nether, 0, 64, 0, 0, 0);
        assertEquals(1, potions(p), "no second potion while one is held");

        // After the inventory is cleared, returning to the overworld hands out a fresh potion.
        p.method_31548().method_5448();
        p.method_14251(game.world(), 0, 64, 0, 0, 0);
        assertEquals(1, potions(p));

        // Once admin powers are set, neither a world change nor a rejoin gives a potion.
        p.method_31548().method_5448();
        data(p).setAdminPowers(true);
        p.method_14251(nether, 0, 64, 0, 0, 0);
        assertEquals(0, potions(p));
        rejoin(game);
        assertEquals(0, potions(game.player()), "powers already granted: no potion");
    }

    @Test
    void lethalDamageLeavesACorpseAndTurnsThePlayerIntoASoul() {
        Game game = Game.boot("Alex");
        class_3222 p = living(game);
        data(p).setFamilyName("Bakugo");
        // Placing five items in slot 3 lets the test check that the corpse keeps slot positions,
        // not just contents.
        p.method_31548().method_5447(3, new class_1799(class_1802.field_8695, 5));

        // 1000 damage is far beyond 20 health. Instead of dying, the player ends alive at full
        // health as a spectator with an empty inventory, and one corpse holds the items, the
        // family name and the player's UUID.
        p.method_5643(game.world().method_48963().method_48830(), 1000f);

        List<CorpseEntity> corpses = corpses(game.world());
        assertEquals(1, corpses.size());
        CorpseEntity corpse = corpses.get(0);
        assertEquals(5, corpse.inventory.method_5438(3).method_7947());
        assertEquals("Bakugo", corpse.getCustomMhaData().method_10558("FamilyName"));
        assertEquals(p.method_5667(), corpse.getSourceUuid().orElseThrow());
        assertTrue(p.method_31548().method_5442());
        assertTrue(p.method_5805());
        assertEquals(p.method_6063(), p.method_6032());
        assertTrue(p.method_7325());
        assertTrue(last(p).contains("/passon"));
    }

    @Test
    void fakeDeathHonoursKeepInventoryAndYieldsToATotem() {
        Game game = Game.boot("Alex");
        class_3222 p = living(game);
        // With game rule field_19389 on, as the KeepInventory message confirms, the fake death
        // leaves the items on the player and the corpse empty.
        game.server.method_3767().method_20746(class_1928.field_19389).method_20758(true, game.server);
        p.method_31548().method_5447(3, new class_1799(class_1802.field_8695, 5));
        p.method_5643(game.world().method_48963().method_48830(), 1000f);
        assertEquals(5, p.method_31548().method_5438(3).method_7947());
        assertTrue(corpses(game.world()).get(0).inventory.method_5442());
        assertTrue(p.method_7325());
        assertTrue(told(p, "KeepInventory is ON"));

        class_3222 bob = game.joinOther("Bob");
        bob.method_7336(class_1934.field_9215);
        // A totem in Bob's offhand is used up and saves him, so he stays out of spectator mode and
        // no second corpse appears.
        bob.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8288));
        bob.method_5643(game.world().method_48963().method_48830(), 1000f);
        assertTrue(bob.method_6079().method_7960(), "the totem is used up");
        assertFalse(bob.method_7325());
        assertEquals(1, corpses(game.world()).size());
    }

    @Test
    void realDeathRespawnsAsASoulWhereTheBodyFell() {
        Game game = Game.boot("Alex");
        class_3222 p = game.player();
        data(p).setOnboardingCompleted(true);
        class_3218 nether = game.server.method_3847(class_1937.field_25180);
        // The player is moved to the nether at 10.5, 70, -4.5 before the real kill, so the respawn
        // can be checked against that spot.
        p.method_14251(nether, 10.5, 70, -4.5, 90f, 0f);
        p.method_5768(); // a spectating soul is not caught by the fake death
        assertFalse(p.method_5805());

        // After one tick, the respawned object is in the same world and position, as a spectator
        // told about /passon.
        class_3222 fresh = game.server.method_3760().method_14556(p, false);
        game.tick();
        assertSame(nether, fresh.method_51469());
        assertEquals(new class_243(10.5, 70, -4.5), fresh.method_19538());
        assertTrue(fresh.method_7325());
        assertTrue(last(fresh).contains("/passon"));
    }

    @Test
    void passOnAsASoulStartsTheCooldownWipesTheLifeAndKicks() {
        Game game = Game.boot("Alex");
        class_3222 p = game.player(); // not onboarded yet: a spectating soul
        IPlayerDravedexData d = data(p);
        d.setOnboardingCompleted(true);
        d.setFamilyName("Todoroki");
        d.setAge(30);
        p.method_31548().method_5447(0, new class_1799(class_1802.field_8695));
        p.method_7274().method_5447(0, new class_1799(class_1802.field_8695));
        // Experience level 12 is set so its reset to 0 is visible.
        p.method_14252(12);
        long before = System.currentTimeMillis();

        // Passing on kicks the player with a message and sets the reincarnation time 300,000 ms
        // (five minutes) ahead. It clears the name, age, onboarding flag, the main inventory and
        // the method_7274 inventory, and resets experience.
        game.command(p, "passon");

        assertFalse(p.field_13987.isConnected());
        assertTrue(p.field_13987.disconnectReason().getString().contains("You have passed on"));
        // Reading the clock before the command and after it, each plus 300,000, brackets the
        // stored time.
        assertTrue(d.getReincarnationTime() >= before + 300_000 && d.getReincarnationTime() <= System.currentTimeMillis() + 300_000);
        assertEquals("", d.getFamilyName());
        assertEquals(0, d.getAge());
        assertFalse(d.isOnboardingCompleted());
        assertTrue(p.method_31548().method_5442());
        assertTrue(p.method_7274().method_5442());
        assertEquals(0, p.experienceLevel());
    }

    @Test
    void passOnCooldownFollowsTheFastRuleAndNeedsASoul() {
        Game game = Game.boot("Alex");
        // With FAST_REINCARNATION on, the delay shrinks to 5,000 ms.
        game.server.method_3767().method_20746(DravedexNoSenso.FAST_REINCARNATION).method_20758(true, game.server);
        class_3222 soul = game.player();
        long before = System.currentTimeMillis();
        game.command(soul, "passon");
        long t = data(soul).getReincarnationTime();
        assertTrue(t >= before + 5_000 && t <= System.currentTimeMillis() + 5_000);

        class_3222 bob = game.joinOther("Bob");
        data(bob).setFamilyName("Iida");
        // Bob in survival is not a soul, so passon changes nothing: he stays connected, keeps his
        // name, and his reincarnation time stays 0.
        bob.method_7336(class_1934.field_9215);
        game.command(bob, "passon");
        assertTrue(bob.field_13987.isConnected());
        assertEquals("Iida", data(bob).getFamilyName());
        assertEquals(0, data(bob).getReincarnationTime());
    }
}
