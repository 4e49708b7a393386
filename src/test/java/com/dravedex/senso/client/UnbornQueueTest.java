/*
 * Drives the unborn queue screen on a booted game. The first test reaches it from the spawning
 * screen while a second player waits, then checks the waiting list, toggles gender, joins, leaves,
 * and finally starts a new bloodline instead. The second test takes the instant villager birth and
 * checks the two villagers it spawns, the alleles and scales the player inherits, the player's
 * state and spawn position, and that rejoining does not reopen onboarding. Server-side effects are
 * only asserted after a game.tick() that follows each click.
 */
package com.dravedex.senso.client;

import static com.dravedex.senso.Setup.got;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.client.gui.CustomizationScreen;
import com.dravedex.senso.client.gui.SpawningScreen;
import com.dravedex.senso.client.gui.UnbornQueueScreen;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.IVillagerDravedexData;
import com.dravedex.senso.network.OnboardingResponsePayload;
import com.dravedex.senso.network.OpenOnboardingPayload;
import java.util.List;
import java.util.stream.StreamSupport;
import net.minecraft.class_1646;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 6: the unborn queue screen. */
class UnbornQueueTest {
    @Test
    void queueScreenListsWaitingSoulsTogglesGenderJoinsAndLeaves() {
        Game game = Game.boot("Alex");
        game.tick();
        // Eri's onboarding response, sent as Eri, is what makes Eri appear as a waiting soul in
        // the list below.
        game.sendAs(game.joinOther("Eri"), new OnboardingResponsePayload(false, ""));
        IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(game.player());
        SpawningScreen spawning = new SpawningScreen(null);
        game.client.method_1507(spawning);
        spawning.clickButton("Enter Unborn Queue (Wait for Parents)");
        class_437 queue = game.client.field_1755;
        assertInstanceOf(UnbornQueueScreen.class, queue);
        game.tick();
        List<String> texts = game.render().texts;
        // The list must name Eri and must not also show the empty-void text.
        assertTrue(texts.contains("• Eri") && !texts.contains("The void is empty."), texts::toString);

        // The button shows the current gender; one click flips Male to Female, and the label
        // follows after the tick.
        queue.clickButton("Gender: Male");
        game.tick();
        assertEquals(IPlayerDravedexData.Gender.FEMALE, data.getGender());
        assertTrue(game.render().texts.contains("Gender: Female"));

        queue.clickButton("Join Queue & Wait");
        game.tick();
        // Joining both puts the player in the queue and marks onboarding as done.
        assertTrue(data.isInUnbornQueue() && data.isOnboardingCompleted());
        assertTrue(game.player().method_7325());
        // The join button now reads "Waiting in Void...", and clicking it returns false, so a
        // second join is not possible.
        assertFalse(queue.clickButton("Waiting in Void..."), "joined once");

        // Back takes the player out of the queue and returns to the same SpawningScreen instance,
        // not a new one.
        queue.clickButton("<- Back");
        game.tick();
        assertFalse(data.isInUnbornQueue());
        assertSame(spawning, game.client.field_1755);

        // The new-bloodline path stores the typed family name and moves on to the customization
        // screen.
        spawning.clickButton("Start New Bloodline (No Parents)");
        game.client.field_1755.type("Family Name", "Kane");
        game.client.field_1755.clickButton("Spawn In");
        game.tick();
        assertInstanceOf(CustomizationScreen.class, game.client.field_1755);
        assertEquals("Kane", data.getFamilyName());
    }

    @Test
    void bornToVillagersSpawnsTwoParentsAndInheritsOneAlleleFromEach() {
        Game game = Game.boot("Alex");
        game.tick();
        class_3222 player = game.player();
        IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);
        // Placing the player at 40, 90, -7 first means the spawn check below shows that the birth
        // moved them.
        player.method_5814(40, 90, -7);
        game.client.method_1507(new UnbornQueueScreen(null));
        game.client.field_1755.clickButton("Born to Villagers (Instant)");
        // The click closes the screen at once; the villagers only exist after the following tick.
        assertNull(game.client.field_1755);
        game.tick();

        // Exactly two villagers in the world means only the parents were spawned.
        List<class_1646> villagers = StreamSupport.stream(game.world().method_27909().spliterator(), false)
                .filter(class_1646.class::isInstance).map(class_1646.class::cast).toList();
        assertEquals(2, villagers.size());
        // The parents are found by matching entity UUIDs against the mom and dad UUIDs stored on
        // the player.
        class_1646 mom = villagers.stream().filter(v -> v.method_5845().equals(data.getMomUUID())).findFirst().orElseThrow();
        class_1646 dad = villagers.stream().filter(v -> v.method_5845().equals(data.getDadUUID())).findFirst().orElseThrow();
        IVillagerDravedexData m = DravedexComponents.VILLAGER_DATA.get(mom), d = DravedexComponents.VILLAGER_DATA.get(dad);
        assertEquals(IPlayerDravedexData.Gender.FEMALE, m.getGender());
        assertEquals(IPlayerDravedexData.Gender.MALE, d.getGender());
        // One allele from each parent: the player's mom-side allele must be one of the mother's
        // two, and the dad-side allele one of the father's two. Blood ABO alleles are checked the
        // same way.
        assertTrue(List.of(m.getQuirkAlleleMom(), m.getQuirkAlleleDad()).contains(data.getQuirkAlleleMom()));
        assertTrue(List.of(d.getQuirkAlleleMom(), d.getQuirkAlleleDad()).contains(data.getQuirkAlleleDad()));
        assertTrue(List.of(m.getBloodAboAlleleMom(), m.getBloodAboAlleleDad()).contains(data.getBloodAboAlleleMom()));
        assertTrue(List.of(d.getBloodAboAlleleMom(), d.getBloodAboAlleleDad()).contains(data.getBloodAboAlleleDad()));
        assertEquals(m.getGrowthScale(), data.getMomScale());
        assertEquals(d.getGrowthScale(), data.getDadScale());
        assertEquals("Villager", data.getFamilyName());

        assertEquals(class_1934.field_9215, player.gameMode());
        assertEquals(0, data.getAge());
        class_2338 spawn = game.world().method_43126();
        // Spawn is the world spawn block raised by one; the 0.5 tolerance allows the parents to
        // push the player slightly.
        class_243 atSpawn = new class_243(spawn.method_10263(), spawn.method_10264() + 1, spawn.method_10260());
        assertTrue(player.method_19538().method_1022(atSpawn) < 0.5, "at spawn, nudged by the parents at most");
        assertEquals("§aYou have been born into the world!", player.messages.get(player.messages.size() - 1).getString());

        // Removing the player from the player list and joining again simulates a rejoin. The born
        // player must get no onboarding payload and must keep the same game mode.
        game.server.method_3760().remove(player); // leave and rejoin
        class_3222 back = game.joinLocal();
        game.tick();
        assertTrue(got(back, OpenOnboardingPayload.class).isEmpty());
        assertEquals(class_1934.field_9215, back.gameMode());
    }
}
