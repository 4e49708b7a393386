/*
 * Renders corpses and the player through the test client and inspects what was drawn.
 * villagerCorpse and playerCorpse give a body a quirk and deal it 1.0e6 damage, and corpseOf finds
 * the single corpse within one block of the body after a tick. render returns each drawn layer's
 * texture, and playerModel fetches the corpse renderer's model through the client copy. placed
 * reduces a pose to a rounded pivot and two directions so that two poses compare exactly. The
 * tests check which body is drawn, that poses line up, that invisible bodies are hidden, and when
 * bone spikes appear.
 */
package com.dravedex.senso.client;

import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.Setup;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.entity.CorpseEntity;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3222;
import net.minecraft.class_4597;
import net.minecraft.class_5691;
import net.minecraft.class_572;
import net.minecraft.class_922;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 35: the corpse renderer and the bone spike feature. */
class RenderTest {
    /**
     * The texture expected when a corpse is drawn as a villager.
     */
    private static final class_2960 VILLAGER = class_2960.method_60655("minecraft", "textures/entity/villager/villager.png");
    /**
     * The texture of the animal head drawn for the pig-head mutation.
     */
    private static final class_2960 PIG = class_2960.method_60655("minecraft", "textures/entity/pig/pig.png");
    private Game game;
    private class_3222 player;

    @BeforeEach
    void boot() {
        game = Setup.inWorld();
        player = game.player();
    }

    /** Kills an adult villager with this quirk; returns the corpse it leaves. */
    private CorpseEntity villagerCorpse(String quirk) {
        class_1646 villager = class_1299.field_6077.method_5883(game.world());
        villager.method_5814(5, 64, 5);
        game.world().method_8649(villager);
        DravedexComponents.VILLAGER_DATA.get(villager).setCurrentQuirk(quirk);
        villager.method_5648(quirk.contains("invisibility")); // a rolled invisibility would have set it
        return corpseOf(villager);
    }

    /** The player (with this quirk) takes lethal damage; returns the corpse left in their place. */
    private CorpseEntity playerCorpse(String quirk) {
        DravedexComponents.PLAYER_DATA.get(player).setCurrentQuirk(quirk);
        return corpseOf(player);
    }

    private CorpseEntity corpseOf(class_1309 body) {
        // 1.0e6 damage kills outright, so the body leaves its corpse by the next tick.
        body.method_5643(game.world().method_48963().method_48830(), 1.0e6f);
        game.tick();
        // Exactly one corpse must lie within one block of the body's position.
        List<CorpseEntity> corpses = game.world().method_8390(CorpseEntity.class, new class_238(body.method_24515()).method_1014(1), e -> true);
        assertEquals(1, corpses.size());
        return corpses.get(0);
    }

    /** Renders the corpse's client copy; returns the textures of the layers drawn. */
    private List<class_2960> render(CorpseEntity corpse) {
        return game.renderEntity(corpse).layers.stream().map(l -> l.texture).toList();
    }

    /** The corpse renderer's player model (one renderer serves every corpse). */
    private class_572<?> playerModel(CorpseEntity corpse) {
        class_1297 copy = game.client.field_1687.method_8469(corpse.method_5628());
        // Looks up the client copy by entity id and takes the renderer for that copy, since
        // drawing happens in the client world.
        return (class_572<?>) ((class_922<?, ?>) game.client.method_1561().method_3953(copy)).method_4038();
    }

    @Test
    void corpseIsDrawnAsTheVillagerOrThePlayerItsDataDescribes() {
        CorpseEntity villager = villagerCorpse("none");
        List<class_2960> textures = render(villager);
        assertTrue(textures.contains(VILLAGER), textures::toString);
        // The same player model serves villager corpses, so this flag must be off here and on for
        // a player corpse.
        assertFalse(playerModel(villager).field_3391.field_3665);

        CorpseEntity body = playerCorpse("none");
        textures = render(body);
        assertFalse(textures.contains(VILLAGER));
        assertTrue(playerModel(body).field_3391.field_3665);
        assertTrue(playerModel(body).field_3398.field_3665);
    }

    /** Where a part drawn with this pose has its pivot, and which ways its up and front point (in thousandths). */
    private static List<Long> placed(Matrix4f pose) {
        // The pivot is where the origin lands. Up is local −Y and front is local −Z, each
        // normalized.
        Vector3f at = pose.transformPosition(new Vector3f()), up = pose.transformDirection(new Vector3f(0, -1, 0)).normalize(), front = pose.transformDirection(new Vector3f(0, 0, -1)).normalize();
        // Rounding to thousandths absorbs float noise: for example, 0.9996 and 1.0004 both become
        // 1000, so plain List equality works.
        return Stream.of(at.x, at.y, at.z, up.x, up.y, up.z, front.x, front.y, front.z).map(v -> Math.round(v * 1000.0)).toList();
    }

    /** The first part drawn with the first layer asked for (the body's skin). */
    private static Matrix4f body(class_4597.class_4598 drawn) { return drawn.parts.get(drawn.layers.get(0).texture).get(0); }

    @Test
    void villagerCorpseLiesWhereAPlayerCorpseWould() {
        CorpseEntity corpse = villagerCorpse("none");
        Matrix4f villager = game.renderEntity(corpse).parts.get(VILLAGER).get(0);
        ((CorpseEntity) game.client.field_1687.method_8469(corpse.method_5628())).setIsVillager(false);
        assertEquals(placed(body(game.renderEntity(corpse))), placed(villager));
    }

    @Test
    void animalHeadSitsOnTheCorpsesNeck() {
        Setup.data(player).setActiveMutationType2(IPlayerDravedexData.MutationType2.PIG_HEAD);
        class_4597.class_4598 drawn = game.renderEntity(playerCorpse("none"));
        // The pig head must share the pivot and facing of the body's first part.
        assertEquals(placed(body(drawn)), placed(drawn.parts.get(PIG).get(0)));
    }

    @Test
    void corpseOfAnInvisibleBodyIsNotDrawn() {
        // An invisible villager corpse draws no layers at all.
        assertEquals(List.of(), render(villagerCorpse("invisibility")));

        CorpseEntity body = playerCorpse("stockpile,invisibility");
        render(body);
        // With invisibility among several quirks, both checked parts of the player model stay off.
        assertFalse(playerModel(body).field_3391.field_3665);
        assertFalse(playerModel(body).field_3398.field_3665);
    }

    @Test
    void boneSpikesAreDrawnOnThePlayerOnlyWhileThePowerIsActive() {
        DravedexComponents.PLAYER_DATA.get(player).setCurrentQuirk("spearlike_bones");
        List<class_2680> drawn = game.client.method_1541().drawn;
        // The tick syncs the quirk to the client, and the list is cleared so only this render's
        // blocks are counted.
        game.tick();
        drawn.clear();
        game.renderEntity(player);
        assertEquals(List.of(), drawn, "power not active");

        class_304 power = class_304.byId("key.dravedex.test_power");
        power.press();
        // Two ticks let the toggle reach the server and its tag come back to the client.
        game.tick(2);
        power.release();
        game.renderEntity(player);
        assertEquals(4, drawn.size(), "front, back and both arms");
        // Every spike uses the same block with the same two property values.
        for (class_2680 spike : drawn) {
            assertSame(class_2246.field_28048, spike.method_26204());
            assertEquals(class_2350.field_11036, spike.method_11654(class_2741.field_28062));
            assertEquals(class_5691.field_28065, spike.method_11654(class_2741.field_28063));
        }
    }
}
