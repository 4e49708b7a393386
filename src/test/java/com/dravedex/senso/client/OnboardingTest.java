/*
 * Walks a new player through the onboarding screens in a freshly booted game. joined boots a
 * one-player game and ticks once so the start screen opens. nameFamily jumps straight to the
 * lineage screen, starts a new bloodline, names the family and spawns, then returns the player's
 * data. The tests page through the details, complete the personality evaluation, check that blank
 * family names are refused, and confirm genetics with and without the customization game rule.
 * They then check the stored data, the game mode and the spawn position.
 */
package com.dravedex.senso.client;

import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.DravedexNoSenso;
import com.dravedex.senso.client.gui.CustomizationScreen;
import com.dravedex.senso.client.gui.DetailsScreen;
import com.dravedex.senso.client.gui.FamilyNameScreen;
import com.dravedex.senso.client.gui.PersonalityHubScreen;
import com.dravedex.senso.client.gui.PersonalityTestScreen;
import com.dravedex.senso.client.gui.SpawningScreen;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import java.util.Arrays;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Jobs 4 (onboarding screens) and 5 (new bloodline). */
class OnboardingTest {
    /** A new player has joined; the onboarding start screen is open. */
    private static Game joined() {
        Game game = Game.boot("Alex");
        // The start screen only appears after this first tick.
        game.tick();
        return game;
    }

    private static class_437 screen(Game game) { return game.client.field_1755; }

    private static String shown(Game game) { return String.join("\n", game.render().texts); }

    /** From the lineage choice to the customization screen, naming the family. */
    private static IPlayerDravedexData nameFamily(Game game, String name) {
        // Opened directly with a null parent, skipping the start screen and the evaluation.
        game.client.method_1507(new SpawningScreen(null));
        screen(game).clickButton("Start New Bloodline (No Parents)");
        screen(game).type("Family Name", name);
        screen(game).clickButton("Spawn In");
        // The server stores the name and opens customization only after this tick.
        game.tick();
        return DravedexComponents.PLAYER_DATA.get(game.player());
    }

    @Test
    void startScreenLeadsThroughDetailsAndTheEvaluationToLineageSelection() {
        Game game = joined();
        class_437 start = screen(game);
        start.clickButton("Details");
        class_437 details = screen(game);
        assertInstanceOf(DetailsScreen.class, details);
        assertTrue(shown(game).contains("1. A Full-Scale Simulation\n\nThis mod is meant"));
        assertTrue(shown(game).contains("Page 1 of 6"));
        // Details has six pages. Previous is refused on page 1, five Next clicks reach page 6, and
        // a sixth Next is refused.
        assertFalse(details.clickButton("<- Previous"));
        for (int i = 0; i < 5; i++) assertTrue(details.clickButton("Next ->"));
        assertFalse(details.clickButton("Next ->"));
        assertTrue(shown(game).contains("6. For Server Admins") && shown(game).contains("Page 6 of 6"));
        details.clickButton("<- Previous");
        assertTrue(shown(game).contains("Page 5 of 6"));
        details.clickButton("Back to Menu");
        assertSame(start, screen(game));

        start.clickButton("Play");
        class_437 hub = screen(game);
        assertInstanceOf(PersonalityHubScreen.class, hub);
        assertFalse(hub.clickButton("Next ->"), "locked until evaluated");
        assertTrue(shown(game).contains("You must complete the Personality Evaluation"));
        hub.clickButton("Take Personality Evaluation");
        int answered = 0;
        // Loops while the evaluation is on screen, so a tie-breaker is answered too. The last
        // answer returns to the hub and ends the loop.
        while (screen(game) instanceof PersonalityTestScreen test) {
            test.clickButton(game.render().texts.get(0)); // the first answer button, whatever nature it scores
            answered++;
        }
        // There are 12 regular questions, plus one tie-breaker when the top natures tie.
        assertTrue(answered == 12 || answered == 13, "12 questions and at most a tie-breaker: " + answered);
        assertSame(hub, screen(game));
        String text = shown(game);
        assertTrue(Arrays.stream(PersonalityTestScreen.Nature.values()).anyMatch(n -> text.contains("Your Nature: §l" + n + "§r")), text);
        // Once a nature is set, the evaluation button is refused.
        assertFalse(hub.clickButton("Take Personality Evaluation"), "taken once");
        hub.clickButton("Next ->");
        assertInstanceOf(SpawningScreen.class, screen(game));
        assertTrue(shown(game).contains("Lineage Selection"));
    }

    @Test
    void newBloodlineNamesTheFamilyThenConfirmsGeneticsAndSpawnsTheBaby() {
        Game game = joined();
        class_3222 player = game.player();
        IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);
        player.method_5814(40, 90, -7);
        game.client.method_1507(new SpawningScreen(null));
        screen(game).clickButton("Start New Bloodline (No Parents)");
        class_437 naming = screen(game);
        assertInstanceOf(FamilyNameScreen.class, naming);
        naming.clickButton("Spawn In");
        // The first Spawn In had an empty name, and three spaces count as blank as well, so
        // neither is accepted even after the server tick.
        naming.type("Family Name", "   ");
        naming.clickButton("Spawn In");
        game.tick();
        assertSame(naming, screen(game), "a blank name is refused");
        assertEquals("", data.getFamilyName());

        naming.clickButton("Cancel");
        nameFamily(game, "Kane");
        assertEquals("Kane", data.getFamilyName());
        class_437 custom = screen(game);
        assertInstanceOf(CustomizationScreen.class, custom);
        // Without ALLOW_CUSTOMIZATION the scale button is absent, and clicking a missing label
        // throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> custom.clickButton("Growth Scale: 6"), "without the game rule: gender only");
        // The button shows the current gender and toggles it, so clicking "MALE" leaves the player
        // FEMALE.
        custom.clickButton("Gender: MALE");
        custom.clickButton("Confirm Genetics ->");
        assertNull(screen(game));
        game.tick();

        assertEquals(IPlayerDravedexData.Gender.FEMALE, data.getGender());
        // The scale is picked for the player here, so only its range of 1 to 11 is checked.
        assertTrue(data.getGrowthScale() >= 1 && data.getGrowthScale() <= 11);
        // The blood type must be A, B, AB or O, followed by + or -.
        assertTrue(data.getBloodType().matches("(A|B|AB|O)[+-]"), data.getBloodType());
        assertTrue(data.isOnboardingCompleted());
        assertEquals(class_1934.field_9215, player.gameMode());
        assertEquals(0, data.getAge());
        class_2338 spawn = game.world().method_43126();
        // The baby is placed one block above the world spawn, regardless of the (40, 90, -7)
        // position set earlier.
        assertEquals(new class_243(spawn.method_10263(), spawn.method_10264() + 1, spawn.method_10260()), player.method_19538());
    }

    @Test
    void withCustomizationAllowedTheChosenScaleIsKeptAndThePreviewFollowsAge() {
        Game game = joined();
        // Turns the customization game rule on before naming, so the customization screen offers
        // the scale buttons.
        game.server.method_3767().method_20746(DravedexNoSenso.ALLOW_CUSTOMIZATION).method_20758(true, game.server);
        IPlayerDravedexData data = nameFamily(game, "Kane");
        class_437 custom = screen(game);
        String newborn = height(game);
        custom.type("Preview Age", "20");
        // A preview age of 20 must draw a taller preview than the newborn one.
        assertTrue(Double.parseDouble(height(game)) > Double.parseDouble(newborn), newborn + " -> " + height(game));
        // Each scale click adds one and relabels the button, so 6 becomes 7 and then 8, which is
        // the value stored.
        custom.clickButton("Growth Scale: 6");
        assertTrue(custom.clickButton("Growth Scale: 7"));
        custom.clickButton("Confirm Genetics ->");
        game.tick();
        assertEquals(8, data.getGrowthScale());
        assertTrue(data.isOnboardingCompleted());
    }

    /** The preview's height in cm, as the customization screen shows it. */
    private static String height(Game game) {
        // Keeps only digits and dots, so a line such as "§eHeight: 52.0 cm" yields "52.0".
        return game.render().texts.stream().filter(t -> t.startsWith("§eHeight: ")).findFirst().orElseThrow().replaceAll("[^0-9.]", "");
    }
}
