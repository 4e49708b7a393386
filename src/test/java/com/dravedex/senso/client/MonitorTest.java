/*
 * Tests the monitor block's client screens in a booted world with a monitor placed at a fixed
 * position. useMonitor uses the monitor with an empty hand and returns the screen that is open
 * after one tick. shows searches every rendered text for a fragment. The tests cover account
 * creation, refusal of empty or taken names, login, password recovery by username, other-user
 * login, text layering, the terminal header, and the home screen's wallpaper, splicer and tank
 * apps. Account data is read back from the player's component to check what reached the server.
 */
package com.dravedex.senso.client;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.DravedexNoSenso;
import com.dravedex.senso.client.gui.MonitorBackgroundScreen;
import com.dravedex.senso.client.gui.MonitorHomeScreen;
import com.dravedex.senso.client.gui.MonitorLockScreen;
import com.dravedex.senso.client.gui.MonitorScreen;
import com.dravedex.senso.client.gui.NomuTankAppScreen;
import com.dravedex.senso.client.gui.QuirkSplicerAppScreen;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.network.UpdateMonitorAccountPayload;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeEach;
import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Jobs 27 and 28: the monitor's lock screen and its home screen apps. */
class MonitorTest {
    private static final class_2338 MONITOR = new class_2338(10, 64, 10);
    private Game game;
    private class_3222 player;
    private IPlayerDravedexData data;

    @BeforeEach
    void boot() {
        game = inWorld();
        player = game.player();
        data = data(player);
        game.world().method_8501(MONITOR, DravedexNoSenso.MONITOR.method_9564());
    }

    /** The player uses the monitor with an empty hand; returns the screen the client opens. */
    private class_437 useMonitor() {
        use(player, class_1799.field_8037, MONITOR);
        game.tick();
        return game.client.field_1755;
    }

    /**
     * Matches by substring, so a fragment of a status line is enough.
     */
    private boolean shows(String text) { return game.render().texts.stream().anyMatch(t -> t.contains(text)); }

    private class_437 screen() { return game.client.field_1755; }

    @Test
    void usingTheMonitorOpensTheLockScreenWhereAnAccountIsCreated() {
        class_437 lock = useMonitor();
        assertInstanceOf(MonitorLockScreen.class, lock);
        assertTrue(shows("Create your account."));

        lock.type("Username", "Neo");
        lock.type("Password", "pw1");
        // The three-character password "pw1" is expected to be drawn as three asterisks.
        assertTrue(game.render().texts.contains("***"), "the password is drawn hidden");
        lock.clickButton("Create Account");
        // The status appears before the server answers. The home screen only opens after the
        // following tick.
        assertTrue(shows("Validating Credentials"));
        game.tick();

        assertInstanceOf(MonitorHomeScreen.class, screen());
        assertEquals("Neo", data.getMonitorUsername());
        assertEquals("pw1", data.getMonitorPassword());
    }

    @Test
    void setupRefusesEmptyFieldsAndANameTakenByAnotherPlayerInAnyCase() {
        class_3222 bob = game.joinOther("Bob");
        // Bob registers straight from his own connection in upper case, so "Neo" must be refused
        // even though the case differs.
        game.sendAs(bob, new UpdateMonitorAccountPayload("NEO", "x"));
        class_437 lock = useMonitor();
        lock.type("Username", "Neo");
        lock.clickButton("Create Account");
        // Only the username was typed, so the empty-field check stops the request on the client
        // and no tick is needed.
        assertTrue(shows("Fields cannot be empty."));

        lock.type("Password", "pw");
        lock.clickButton("Create Account");
        game.tick();
        // After the server refuses the name, the same lock screen stays open and returns to setup,
        // and nothing is stored for this player.
        assertSame(lock, screen());
        assertTrue(shows("Username already in use."));
        assertTrue(shows("Create your account."), "back at setup");
        assertEquals("", data.getMonitorUsername());
        // Reads Bob's data as this client sees it: the username is synced, but the password stays
        // empty.
        IPlayerDravedexData bobSeen = DravedexComponents.PLAYER_DATA.get(ComponentKey.clientCopy.apply(bob));
        assertEquals("NEO", bobSeen.getMonitorUsername());
        assertEquals("", bobSeen.getMonitorPassword(), "another player's password never reaches this client");
    }

    @Test
    void lockScreenLogsInRecoversByOwnNameAndTakesOtherUserLogins() {
        data.setMonitorUsername("Neo");
        data.setMonitorPassword("pw");
        class_437 lock = useMonitor();
        assertTrue(game.render().texts.contains("Neo"));
        // type appends to the field, so "p" fails and adding "w" makes "pw", which logs in.
        lock.type("Password", "p");
        lock.clickButton("Login ➔");
        assertTrue(shows("Incorrect Password."));
        lock.type("Password", "w");
        lock.clickButton("Login ➔");
        assertInstanceOf(MonitorHomeScreen.class, screen());

        lock = useMonitor();
        lock.clickButton("I forgot my PIN");
        // "Ne" alone fails the scan, and appending "o" matches the account's own name "Neo".
        lock.type("Username", "Ne");
        lock.clickButton("Run Retinal Scan");
        assertTrue(shows("Scan Failed. Unauthorized user."));
        lock.type("Username", "o");
        lock.clickButton("Run Retinal Scan");
        assertTrue(shows("Biometric Scan Authorized."));
        lock.type("Password", "new");
        lock.clickButton("Reset Password");
        game.tick();
        assertInstanceOf(MonitorHomeScreen.class, screen());
        assertEquals("new", data.getMonitorPassword());

        lock = useMonitor();
        lock.clickButton("Other\nUser");
        assertTrue(shows("Enter credentials to access network."));
        lock.type("Username", "Neo");
        // "ne" is wrong, and adding "w" makes "new", the password just reset.
        lock.type("Password", "ne");
        lock.clickButton("Login ➔");
        assertTrue(shows("Account credentials not found locally."));
        lock.type("Password", "w");
        lock.clickButton("Login ➔");
        assertInstanceOf(MonitorHomeScreen.class, screen());
    }

    @Test
    void lockScreenDrawsItsTextOverItsBackground() {
        useMonitor();
        class_332 frame = game.render();
        assertTrue(frame.texts.stream().anyMatch(t -> t.contains("Create your account.")));
        // Text listed in covered was drawn over by something else, so the setup prompt must not
        // appear there.
        assertFalse(frame.covered.stream().anyMatch(t -> t.contains("Create your account.")), frame.covered::toString);
    }

    @Test
    void terminalScreenDrawsItsHeader() {
        game.client.method_1507(new MonitorScreen(MONITOR));
        assertTrue(game.render().texts.contains("§bKyōdai Central Terminal"));
    }

    @Test
    void homeScreenOpensTheWallpaperSplicerAndTankApps() {
        game.client.method_1507(new MonitorHomeScreen());
        class_437 home = screen();
        home.method_25402(32, 93, 0); // the Display icon
        screen().clickButton("Red Riot Core");
        game.tick();
        // Picking a wallpaper stores its id in the player's data after one tick, while the
        // background screen stays open until X.
        assertEquals("bg_riot", data.getMonitorBackground());
        assertInstanceOf(MonitorBackgroundScreen.class, screen());
        screen().clickButton("X");

        home = screen();
        home.method_25402(84, 32, 0); // the Splicer icon
        // With nothing linked, both icon clicks leave the home screen open, and the splicer click
        // also sends a chat message.
        home.method_25402(32, 32, 0); // no tank icon yet
        assertSame(home, screen());
        assertTrue(told(game.client.field_1724, "No Splicer linked to this network."));

        // Linking one splicer and one tank makes the same two icon clicks open their apps, and X
        // on the splicer app returns home.
        data.addQuirkSplicer(new class_2338(30, 64, 30));
        data.addNomuTank(new class_2338(40, 64, 30));
        home.method_25402(84, 32, 0);
        assertInstanceOf(QuirkSplicerAppScreen.class, screen());
        screen().clickButton("X");
        screen().method_25402(32, 32, 0);
        assertInstanceOf(NomuTankAppScreen.class, screen());
    }
}
