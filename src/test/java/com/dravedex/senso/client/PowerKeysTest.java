/*
 * Presses the mod's key bindings on the client of a booted test world and checks what the server
 * does with them. give sets the player's quirks and a stockpile with a given power and number of
 * months, then refreshes scale. tap presses a key, runs two ticks so the packet sent on the client
 * tick is handled by the server, and releases the key. letGo releases every key after each test,
 * because key state persists between boots. all lists the entities of one type inside a fixed box
 * around the origin.
 */
package com.dravedex.senso.client;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.client.gui.NearbyEntitiesScreen;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.entity.AirPressureBlastEntity;
import com.dravedex.senso.entity.MouthBoneStrikeEntity;
import com.dravedex.senso.network.TogglePowerPayload;
import java.util.List;
import java.util.Set;
import net.minecraft.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/**
 * Jobs 19-22 from the client: key P and the tag mirrored on client copies, attack/use keys → blasts,
 * key R → mouth bone strike and its renderer, key Y → NearbyEntitiesScreen → quirk transfer.
 */
class PowerKeysTest {
    /**
     * The box spans 128 blocks on x and z and runs from y -64 to 128, so spawned blasts and
     * strikes near the origin are found.
     */
    private static final class_238 ALL = new class_238(-64, -64, -64, 64, 128, 64);
    private Game game;
    private class_3222 player;
    private IPlayerDravedexData data;

    @BeforeEach
    void boot() {
        game = inWorld();
        player = game.player();
        data = data(player);
    }

    /** The mod keeps the attack/use key state in statics: nothing may stay held into the next boot. */
    @AfterEach
    void letGo() {
        class_304.unpressAll();
        game.tick();
    }

    private void tap(String key) {
        class_304.byId(key).press();
        game.tick(2); // client tick sends, the server runs it next tick
        class_304.byId(key).release();
    }

    private <T extends class_1297> List<T> all(Class<T> type) { return game.world().method_8390(type, ALL, e -> true); }

    /**
     * Reads the "power_active" tag from an entity copy held by the client.
     */
    private static boolean active(class_1297 clientCopy) { return clientCopy.method_5752().contains("power_active"); }

    /** The player holds these quirks; a stockpile with this power, held for these months. */
    private void give(double power, int months, String... ids) {
        data.setCurrentQuirk(String.join(",", ids));
        data.setQuirkData(quirks(power, months, ids));
        data.updateScale();
    }

    @Test
    void keyPTogglesPowerAndTheTagIsMirroredOnTheClientCopies() {
        give(10000, 0, "stockpile");
        tap("key.dravedex.test_power");
        assertTrue(player.method_5752().contains("power_active"));
        assertTrue(active(game.client.field_1724));
        // With the power on, this stat equals the stockpile power of 10000, and the other value is
        // power × 15 = 150000.
        assertEquals(10000, player.method_45325(class_5134.field_23721), "stats recomputed");
        assertEquals(150000f, player.method_6063());

        class_3222 bob = game.joinOther("Bob");
        data(bob).setCurrentQuirk("spearlike_bones");
        // Bob toggles by sending the packet directly. Two ticks let the server apply it and send
        // his tag to this client, which tracks him.
        game.sendAs(bob, new TogglePowerPayload());
        game.tick(2);
        assertTrue(active(game.client.field_1687.method_8469(bob.method_5628())), "a tracker's client sees Bob's tag");

        tap("key.dravedex.test_power");
        assertFalse(active(game.client.field_1724));
        // Toggling the power off drops the stat back to 1.
        assertEquals(1, player.method_45325(class_5134.field_23721));
    }

    @Test
    void keyOneStillSelectsTheFirstHotbarSlot() {
        class_304.pressKey(49); // "1"
        assertTrue(class_304.byId("key.hotbar.1").method_1436(), "no mod key takes the slot key");
    }

    @Test
    void attackKeyPunchesOnceAHitAboveTheThresholdAndReleasingUseFlicksACharge() {
        give(100000, 0, "stockpile");
        tap("key.dravedex.test_power");
        class_304 attack = game.client.field_1690.field_1886, use = game.client.field_1690.field_1904;
        attack.press();
        // Holding attack for five ticks still yields a single blast, carrying the full stockpile
        // power of 100000 as its start energy.
        game.tick(5); // held: one punch, sent on the press
        attack.release();
        assertEquals(1, all(AirPressureBlastEntity.class).size());
        assertEquals(100000f, all(AirPressureBlastEntity.class).get(0).getStartEnergy());
        // The blast is gone after 40 ticks.
        game.tick(40);
        assertTrue(all(AirPressureBlastEntity.class).isEmpty());

        use.press();
        game.tick(25); // 5 ticks of grace, then 20 of 40
        use.release();
        game.tick(2);
        // Over 25 ticks held, the first 5 are grace and the remaining 20 are half of 40, so the
        // energy is 100000 × 0.26 × 0.5 = 13000.
        assertEquals(100000 * 0.26 * 0.5, all(AirPressureBlastEntity.class).get(0).getStartEnergy(), 0.01);
    }

    @Test
    void aShortHoldOrAHoldWithThePowerOffFlicksNothing() {
        give(100000, 0, "stockpile");
        tap("key.dravedex.test_power");
        class_304 use = game.client.field_1690.field_1904;
        // The first pass has the power on but holds only 5 ticks, all inside the grace period. The
        // second pass turns the power off and holds 30 ticks.
        for (boolean tagged : new boolean[] {true, false}) {
            if (!tagged) tap("key.dravedex.test_power");
            use.press();
            game.tick(tagged ? 5 : 30);
            use.release();
            game.tick(2);
            assertTrue(all(AirPressureBlastEntity.class).isEmpty(), "held 5 ticks, or with the power off");
        }
    }

    @Test
    void keyRStrikesWithActiveSpearlikeBonesAndTheRendererDrawsTheColumn() {
        data.setCurrentQuirk("spearlike_bones");
        // Having the quirk without the power active gives an error message and no strike.
        tap("key.dravedex.mouth_strike");
        assertTrue(all(MouthBoneStrikeEntity.class).isEmpty());
        assertEquals("§cYour quirk is not active or you do not have Spearlike Bones.", game.client.field_1724.messages.get(0).getString());

        tap("key.dravedex.test_power");
        tap("key.dravedex.mouth_strike");
        MouthBoneStrikeEntity strike = all(MouthBoneStrikeEntity.class).get(0);
        game.tick(8); // fully extended: 25 blocks in the open
        game.client.method_1541().drawn.clear();
        game.renderEntity(strike);
        List<class_2680> drawn = game.client.method_1541().drawn;
        // Expects 25 drawn states, one per block of the extended column, all of the same block.
        assertEquals(25, drawn.size());
        assertTrue(drawn.stream().allMatch(s -> s.method_26204() == class_2246.field_28048), drawn::toString);
    }

    @Test
    void keyYListsWhoIsNearAndTheChosenPlayerGetsTheQuirks() {
        // 24 months held is 2 years, so Bob's stockpile becomes 1000 × (1 + (2/12)²) × 15 ≈
        // 15416.7.
        give(1000, 24, "transfer", "stockpile");
        class_3222 bob = game.joinOther("Bob");
        IPlayerDravedexData bobData = data(bob);
        bobData.setCurrentQuirk("super_regeneration"); // and no quirk list yet
        // The tick lets the client see Bob before the screen lists nearby entities.
        game.tick();
        tap("key.dravedex.transfer");
        class_437 screen = assertInstanceOf(NearbyEntitiesScreen.class, game.client.field_1755);
        // The transfer button reads "Select a Target" until someone is chosen, and it refuses the
        // click.
        assertFalse(screen.clickButton("Select a Target"), "nothing chosen yet");
        screen.clickButton("Bob");
        screen.clickButton("Transfer to Bob");
        assertNull(game.client.field_1755);
        game.tick();
        assertEquals("none", data.getCurrentQuirk());
        // The player's quirk list is left empty after the transfer.
        assertEquals(0, data.getQuirkData().method_10554("Quirks", 10).size());
        assertEquals(Set.of("super_regeneration", "transfer", "stockpile"), Set.of(bobData.getCurrentQuirk().split(",")));
        assertEquals(1000 * (1 + Math.pow(2 / 12.0, 2)) * 15, bob.method_6063(), 0.01, "Bob's stockpile, raised for 2 years held");
    }

    @Test
    void keyYWithoutTheQuirkOrTargetsAndTransferToAMobByItsTags() {
        tap("key.dravedex.transfer");
        assertNull(game.client.field_1755);
        assertEquals("§cYou do not possess the Transfer quirk.", game.client.field_1724.messages.get(0).getString());

        give(2, 0, "transfer", "stockpile");
        tap("key.dravedex.transfer");
        // With nobody nearby, the list holds one placeholder entry, and clicking it only closes
        // the screen.
        assertEquals(List.of("Health: 100%", "No targets nearby", "Select Transfer Target"), game.render().texts);
        game.client.field_1755.clickButton("No targets nearby");
        assertNull(game.client.field_1755);

        class_1642 zombie = class_1299.field_6051.method_5883(game.world());
        zombie.method_5814(2.5, 64, 0.5);
        // The zombie's quirks are kept in a dravedex_quirk: tag, and the transfer appends
        // stockpile and transfer to it in that order.
        zombie.method_5780("dravedex_quirk:super_regeneration");
        game.world().method_8649(zombie);
        game.tick();
        tap("key.dravedex.transfer");
        String name = zombie.method_5477().getString();
        game.client.field_1755.clickButton(name);
        game.client.field_1755.clickButton("Transfer to " + name);
        game.tick();
        assertEquals("none", data.getCurrentQuirk());
        assertTrue(zombie.method_5752().contains("dravedex_quirk:super_regeneration,stockpile,transfer"), zombie.method_5752()::toString);
        assertEquals(30f, zombie.method_6063()); // stockpile power 2 × 15
    }
}
