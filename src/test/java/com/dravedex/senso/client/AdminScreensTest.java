/*
 * Tests the mod's admin key bindings as driven through the game's client. Each test sets or
 * withholds admin powers on the player's data, presses a binding through press, and ticks. It then
 * checks the player's inventory and data. boot rebuilds the shared game, player and data before
 * every test, so no state carries over. When press returns a screen, the test fills it in and
 * clicks it before the next tick, because each server-side effect is asserted only after that
 * tick.
 */
package com.dravedex.senso.client;

import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.DravedexNoSenso;
import com.dravedex.senso.Setup;
import com.dravedex.senso.client.gui.SetAgeScreen;
import com.dravedex.senso.client.gui.SetPowerScreen;
import com.dravedex.senso.component.PlayerDravedexData;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 24 on the client: the admin keys and the screens they open. */
class AdminScreensTest {
    private Game game;
    private class_3222 player;
    private PlayerDravedexData data;

    @BeforeEach
    void boot() {
        game = Setup.inWorld();
        player = game.player();
        data = (PlayerDravedexData) Setup.data(player);
    }

    /** Presses the key for one client tick; returns the screen open afterwards. */
    private class_437 press(String key) {
        class_304 binding = class_304.byId("key.dravedex." + key);
        // The binding stays down for exactly one game tick and is released after it, so the press
        // is seen once.
        binding.press();
        game.tick();
        binding.release();
        return game.client.field_1755;
    }

    @Test
    void adminKeysSendTheirActionsAndOpenTheirScreens() {
        // Admin keys do nothing without powers (see the last test), so powers are granted before
        // any key is pressed.
        data.setAdminPowers(true);

        press("give_all");
        // A second tick follows the press tick before the inventory is checked for VIRTUAL_LINK.
        game.tick();
        assertTrue(player.method_31548().method_7379(new class_1799(DravedexNoSenso.VIRTUAL_LINK)));

        press("quirk_picker").clickButton("Add Stockpile");
        // The picker closes as soon as a choice is clicked, before the server has applied it; the
        // quirk shows up only after the next tick.
        assertNull(game.client.field_1755);
        game.tick();
        assertTrue(data.hasQuirk("stockpile"));

        class_437 power = press("set_power");
        assertInstanceOf(SetPowerScreen.class, power);
        power.type("Power", "9000000");
        power.clickButton("Confirm");
        assertNull(game.client.field_1755);
        game.tick();
        // 9000000 was typed, but the power stored in the first entry of the Quirks list is
        // 5000000, so the value is capped on its way in.
        assertEquals(5_000_000.0, data.getQuirkData().method_10554("Quirks", 10).method_10602(0).method_10574("power"), "power is capped");

        class_437 age = press("set_age");
        assertInstanceOf(SetAgeScreen.class, age);
        age.type("Age", "30");
        age.clickButton("Confirm");
        game.tick();
        assertEquals(30, data.getAge());

        press("nature_toggle").clickButton("HEROIC");
        assertNull(game.client.field_1755);
        game.tick();
        assertEquals("HEROIC", data.getNature());

        press("time_speed");
        game.tick();
        assertTrue(data.isFastForwardingAge());
    }

    @Test
    void slashStillOpensTheCommandLine() {
        class_304.pressKey(47); // "/"
        // The press on key code 47 must still reach key.command, which shows that no mod binding
        // takes or swallows that key.
        assertTrue(class_304.byId("key.command").method_1436(), "no mod key takes the command key");
    }

    @Test
    void numberScreensMarkTextThatIsNotANumberInvalidAndSendNothing() {
        data.setAdminPowers(true);
        // A baseline count, so the final check can prove that neither screen made the server send
        // anything.
        int messages = player.messages.size();
        for (String[] keyAndField : new String[][]{{"set_age", "Age"}, {"set_power", "Power"}}) {
            class_437 screen = press(keyAndField[0]);
            // "12a" fails to parse as a number, so Confirm must keep the same screen open and draw
            // "Invalid!" instead of closing.
            screen.type(keyAndField[1], "12a");
            screen.clickButton("Confirm");
            assertSame(screen, game.client.field_1755);
            assertTrue(game.render().texts.contains("Invalid!"), keyAndField[0]);
            screen.clickButton("Confirm"); // the marker is no number either
            assertSame(screen, game.client.field_1755);
            // Escape closes this screen so the next pass of the loop opens its own screen from a
            // clean state.
            screen.pressEscape();
        }
        // One tick lets any action that was sent arrive before the message count is compared.
        game.tick();
        assertEquals(messages, player.messages.size(), "the server heard nothing");
    }

    @Test
    void adminKeysDoNothingWithoutAdminPowersEvenOnceTheyAreGranted() {
        for (String key : List.of("time_speed", "give_all", "set_age", "set_power", "nature_toggle", "quirk_picker")) {
            // These presses are never released and happen while the player has no powers.
            class_304.byId("key.dravedex." + key).press();
        }
        game.tick();
        assertNull(game.client.field_1755);

        data.setAdminPowers(true);
        // If the earlier presses had been queued, these two ticks after the grant would run them;
        // the checks below show they were dropped.
        game.tick(2);
        assertNull(game.client.field_1755, "presses made without powers are dropped, not kept");
        assertFalse(data.isFastForwardingAge());
        assertFalse(player.method_31548().method_7379(new class_1799(DravedexNoSenso.VIRTUAL_LINK)));
    }
}
