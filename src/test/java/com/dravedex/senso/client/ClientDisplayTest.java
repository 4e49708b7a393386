/*
 * Checks what the client draws: the HUD health text, which depends on game mode and damage, and
 * the animal head that an active MutationType2 puts on a player and on a villager. Each test boots
 * its own game, ticks so server state reaches the client, and then reads a rendered frame or an
 * entity's render layers.
 */
package com.dravedex.senso.client;

import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.Setup;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData.MutationType2;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1934;
import net.minecraft.class_3222;
import net.minecraft.class_3882;
import net.minecraft.class_922;
import org.junit.jupiter.api.Test;
import standin.host.Game;

class ClientDisplayTest {
    @Test
    void hudHealthBarShowsOutsideSpectatorMode() {
        Game game = Game.boot("Alex");
        game.tick();
        // The open screen is cleared so the frame holds only HUD text; a new player otherwise gets
        // the start screen (see JoinScreenTest), whose texts would fill the list.
        game.client.method_1507(null);
        assertEquals(List.of(), game.render().texts); // a new soul is a spectator: no bar
        class_3222 player = game.player();
        player.method_7336(class_1934.field_9215);
        // Leaving spectator mode and taking 5 damage must produce exactly one text, "Health: 75%".
        player.method_5643(game.world().method_48963().method_48830(), 5);
        game.tick();
        assertEquals(List.of("Health: 75%"), game.render().texts);
    }

    @Test
    void animalHeadMutationsSwapTheHeadOnPlayersAndVillagers() {
        Game game = Setup.inWorld();
        class_3222 player = game.player();
        class_1646 villager = class_1299.field_6077.method_5883(game.world());
        game.world().method_8649(villager);
        DravedexComponents.PLAYER_DATA.get(player).setActiveMutationType2(MutationType2.PIG_HEAD);
        DravedexComponents.VILLAGER_DATA.get(villager).setActiveMutationType2(MutationType2.WOLF_HEAD);
        DravedexComponents.VILLAGER_DATA.get(villager).setCurrentQuirk(""); // no rolled invisibility
        villager.method_5648(false);
        // The tick carries the mutation settings to the client copies that the renders below read.
        game.tick();
        assertHead(game, player, "pig");
        assertHead(game, villager, "wolf");
    }

    /** The entity's client copy draws the animal's head texture and hides its own head. */
    private static void assertHead(Game game, class_1297 entity, String animal) {
        // Each layer's texture is turned into a string, with a null texture becoming "null", so
        // the list can be matched and printed in failure messages.
        List<String> textures = game.renderEntity(entity).layers.stream().map(l -> String.valueOf(l.texture)).toList();
        assertTrue(textures.contains("minecraft:textures/entity/" + animal + "/" + animal + ".png"), textures::toString);
        // Exactly one animal head texture may appear, so the head is neither drawn twice nor mixed
        // with another animal's head.
        assertEquals(1, textures.stream().filter(t -> t.matches(".*/(pig|wolf|spider)\\.png")).count(), textures::toString);
        // The renderer is fetched for the client-world copy, found by the entity's id, because the
        // renderer works on that copy rather than on the server entity passed in.
        class_922<?, ?> renderer = (class_922<?, ?>) game.client.method_1561().method_3953(game.client.field_1687.method_8469(entity.method_5628()));
        assertFalse(((class_3882) renderer.method_4038()).method_2838().field_3665);
    }
}
