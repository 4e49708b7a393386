/*
 * Tests marriage with the ring. boot makes Alex and Bob both 18, takes Bob out of spectator mode
 * and puts the ring stack in his main hand. A ring used on a player, by either method_7324 or
 * interact, takes the ring and opens MarriagePromptScreen on Alex's client, where Accept or
 * Decline sends the answer. A villager is married on the click itself, with no prompt. Each side
 * stores the partner's UUID string and name in its data, and "" means single.
 */
package com.dravedex.senso.client;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.DravedexNoSenso;
import com.dravedex.senso.client.gui.MarriagePromptScreen;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 11: the marriage ring proposes, the partner's client prompts, Accept marries; villagers marry at once. */
class MarriageTest {
    private Game game;
    private class_3222 alex, bob;
    private IPlayerDravedexData alexData, bobData;
    private class_1799 ring;

    @BeforeEach
    void boot() {
        game = inWorld();
        alex = game.player();
        bob = game.joinOther("Bob");
        // New players start in spectator mode (see ClientDisplayTest), so Bob is switched out of
        // it before using the ring.
        bob.method_7336(class_1934.field_9215);
        alexData = data(alex);
        bobData = data(bob);
        alexData.setAge(18);
        bobData.setAge(18);
        ring = new class_1799(DravedexNoSenso.MARRIAGE_RING);
        // The test keeps this same stack object, so it can read the ring count after the server
        // takes the ring.
        bob.method_6122(class_1268.field_5808, ring);
    }

    @Test
    void ringLeftClickOnAPlayerPromptsThemAndAcceptMarriesBoth() {
        bob.method_7324(alex);
        // The ring is used up by the click itself, before any tick.
        assertTrue(ring.method_7960(), "one ring per proposal");
        // The tick delivers the proposal to Alex's client, which then opens the prompt.
        game.tick();
        assertInstanceOf(MarriagePromptScreen.class, game.client.field_1755);
        assertTrue(game.render().texts.contains("§dBob has proposed to you!"));

        assertTrue(game.client.field_1755.clickButton("§aAccept"));
        assertNull(game.client.field_1755);
        game.tick();
        assertEquals(bob.method_5845(), alexData.getPartnerUUID());
        assertEquals("Bob", alexData.getPartnerName());
        assertEquals(alex.method_5845(), bobData.getPartnerUUID());
        // The acceptor receives a ring of their own.
        assertTrue(alex.method_31548().method_7379(new class_1799(DravedexNoSenso.MARRIAGE_RING)), "the acceptor gets a ring");
        assertEquals("§dThey said yes! You are now married!", last(bob));
    }

    @Test
    void ringUsedOnAPlayerNeedsBothAdultsAndDeclineLeavesBothSingle() {
        alexData.setAge(17);
        // While Alex is 17, both ways of offering the ring are refused: no prompt opens and the
        // ring count stays at 1.
        bob.interact(alex, class_1268.field_5808);
        bob.method_7324(alex);
        game.tick();
        assertNull(game.client.field_1755);
        assertEquals(1, ring.method_7947());
        assertEquals("§cBoth players must be at least 18 years old to marry.", last(bob));

        alexData.setAge(18);
        // With both players 18, interact goes through and takes the ring.
        assertTrue(bob.interact(alex, class_1268.field_5808).method_23665());
        assertTrue(ring.method_7960());
        game.tick();
        assertTrue(game.client.field_1755.clickButton("§cDecline"));
        assertNull(game.client.field_1755);
        game.tick();
        assertEquals("", alexData.getPartnerUUID());
        assertEquals("", bobData.getPartnerUUID());
    }

    @Test
    void ringLeftClickOnAVillagerMarriesAnAdultAtOnce() {
        class_1646 villager = class_1299.field_6077.method_5883(game.world());
        villager.method_5814(1.5, 64, 0.5);
        game.world().method_8649(villager);
        // The health is recorded so the final check can show the ring clicks did no damage.
        float health = villager.method_6032();
        bobData.setAge(17);
        bob.method_7324(villager);
        // The refusal is checked right after the click, without a tick, because villager marriage
        // is handled on the click itself.
        assertEquals("§cYou must be at least 18 years old to marry.", last(bob));
        assertEquals("", bobData.getPartnerUUID());

        bobData.setAge(18);
        bob.method_7324(villager);
        assertEquals(villager.method_5845(), bobData.getPartnerUUID());
        assertEquals("Villager", bobData.getPartnerName());
        assertEquals(bob.method_5845(), DravedexComponents.VILLAGER_DATA.get(villager).getPartnerUUID());
        assertTrue(ring.method_7960());
        assertEquals(health, villager.method_6032(), "the ring clicks do not hit");
    }
}
