/*
 * Exercises the server handling of the power toggle, the air punch and its pressure blast, the
 * mouth bone strike, and quirk transfer to a villager. Each test starts from Setup.inWorld, and
 * helpers build state directly on the player's data component. Client payloads go through
 * ClientPlayNetworking.send and take effect on the next game.tick(). Blast entities are also
 * spawned by hand, and their core and shell energy pools are read back from saved NBT, so the
 * expected sums can be traced tick by tick: 10000 energy splits into core 7000 and shell 3000,
 * friction drains a flat 4550 and 1950 each tick, and blocks cost hardness × 222.
 */
package com.dravedex.senso;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.entity.AirPressureBlastEntity;
import com.dravedex.senso.entity.ModEntities;
import com.dravedex.senso.entity.MouthBoneStrikeEntity;
import com.dravedex.senso.network.*;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Jobs 19-22 (server part): the toggle without a power, air punch, blast rules, mouth bone strike, transfer to a villager. */
class QuirkPowerTest {
    /**
     * The search box that all() uses, spanning 128 blocks across and from y −64 to 128, which
     * covers everything the tests spawn.
     */
    private static final class_238 ALL = new class_238(-64, -64, -64, 64, 128, 64);
    private Game game;
    private class_3222 player;
    private class_3218 world;
    private IPlayerDravedexData data;

    @BeforeEach
    void boot() {
        game = inWorld();
        player = game.player();
        world = game.world();
        data = data(player);
    }

    /**
     * Overwrites the quirk, the quirk list and the power_active tag on every call, so a second
     * call fully replaces the first set-up. updateScale is called last so that the scale follows
     * the new power.
     */
    private void activeStockpile(double power) {
        data.setCurrentQuirk("stockpile");
        data.setQuirkData(quirks(power, 0, "stockpile"));
        player.method_5780("power_active");
        data.updateScale();
    }

    private <T extends class_1297> List<T> all(Class<T> type) { return world.method_8390(type, ALL, e -> true); }

    /**
     * Creates a zombie, places it and adds it to the world, so it is ticked and can be hit.
     */
    private class_1642 zombie(double x, double y, double z) {
        class_1642 zombie = class_1299.field_6051.method_5883(world);
        zombie.method_5814(x, y, z);
        world.method_8649(zombie);
        return zombie;
    }

    @Test
    void togglePowerWithoutStockpileOrSpikesOnlyTellsThePlayer() {
        // transfer is neither stockpile nor spikes, so the toggle has nothing to switch.
        data.setCurrentQuirk("transfer");
        ClientPlayNetworking.send(new TogglePowerPayload());
        game.tick();
        assertFalse(player.method_5752().contains("power_active"));
        assertTrue(got(player, SyncPowerTagPayload.class).isEmpty());
        // The expected text includes the §c colour prefix exactly as the message carries it.
        assertEquals("§cYou do not have a power to toggle.", last(player));
    }

    @Test
    void airPunchAboveTheThresholdSpawnsABlastThatBreaksHurtsRecoilsAndShakesNearbyCameras() {
        activeStockpile(8000);
        ClientPlayNetworking.send(new AirPunchPayload());
        game.tick();
        assertTrue(all(AirPressureBlastEntity.class).isEmpty()); // 8000 is not above 8333.33

        // The second call replaces the 8000 set-up with power 100000, far above the threshold.
        activeStockpile(100000);
        // Bob stands near the punch and gets the shake. Cid stands 40 blocks out along x and must
        // not get it.
        class_3222 near = game.joinOther("Bob"), far = game.joinOther("Cid");
        near.method_5814(5.5, 64, -4.5);
        far.method_5814(40, 64, 0);
        // The stone and the zombie lie ahead along +z, the direction the recoil check implies the
        // blast travels.
        class_2338 stone = new class_2338(0, 65, 2);
        world.method_8501(stone, class_2246.field_10340.method_9564());
        class_1642 zombie = zombie(0.5, 64, 5);

        ClientPlayNetworking.send(new AirPunchPayload());
        game.tick();
        AirPressureBlastEntity blast = all(AirPressureBlastEntity.class).get(0);
        assertEquals(100000f, blast.getStartEnergy());
        assertSame(player, blast.method_24921());
        assertTrue(player.method_23321() < 0.5, "recoil pushes the puncher back");
        for (class_3222 p : List.of(player, near)) assertEquals(List.of(new CameraShakePayload(100000)), got(p, CameraShakePayload.class));
        assertTrue(got(far, CameraShakePayload.class).isEmpty());

        // The three extra ticks let the blast travel out to the stone at z 2 and the zombie at z
        // 5.
        game.tick(3);
        assertTrue(world.method_8320(stone).method_26215());
        assertFalse(zombie.method_5805());
    }

    /**
     * Spawns at y 0.5, inside the y 0 row that put() fills, so the blast meets those blocks head
     * on.
     */
    private AirPressureBlastEntity blast(double x, float energy) {
        AirPressureBlastEntity b = new AirPressureBlastEntity(ModEntities.AIR_PRESSURE_BLAST, world);
        b.method_5808(x, 0.5, 0.5, 0, 0); // flies toward +z
        b.setEnergy(energy);
        world.method_8649(b);
        return b;
    }

    /**
     * Reads a pool by writing the whole entity to a fresh compound and taking the float stored
     * under the key.
     */
    private static float pool(AirPressureBlastEntity b, String key) { return b.method_5647(new class_2487()).method_10583(key); }

    /**
     * Every block goes in at y 0, on the path of the blasts spawned by blast().
     */
    private void put(int x, int z, class_2248 block) { world.method_8501(new class_2338(x, 0, z), block.method_9564()); }

    @Test
    void blastPaysForBlocksByHardnessFromTheCoreOrShellPoolTheyLieIn() {
        put(0, 1, class_2246.field_10340); // core, 1.5 * 222
        put(0, 2, class_2246.field_10566); // core, 0.5 * 222
        put(-1, 1, class_2246.field_10033); // shell, 0.3 * 222
        put(1, 1, class_2246.field_10085); // shell, 5 * 222: more than the shell holds
        // 10000 energy splits 70/30, giving a core of 7000 and a shell of 3000.
        AirPressureBlastEntity b = blast(0.5, 10000);
        assertEquals(7000f, pool(b, "CoreEnergy"));
        assertEquals(3000f, pool(b, "ShellEnergy"));

        game.tick();
        for (int[] p : new int[][] {{0, 1}, {0, 2}, {-1, 1}}) assertTrue(world.method_8320(new class_2338(p[0], 0, p[1])).method_26215());
        // The x 1 block would cost 5 × 222 = 1110, but after the 1950 friction drain the shell
        // holds only 1050, so the block stays.
        assertFalse(world.method_8320(new class_2338(1, 0, 1)).method_26215());
        assertEquals(7000 - 4550 - 333 - 111, pool(b, "CoreEnergy"), 0.05); // friction drains 4550 / 1950 a tick
        assertEquals(3000 - 1950 - 66.6, pool(b, "ShellEnergy"), 0.05);
    }

    @Test
    void unbreakableBlocksDrainTheirPoolFluidsCostAFlatFeeAndAnEmptyBlastEnds() {
        put(0, 1, class_2246.field_9987);
        put(-1, 1, DravedexNoSenso.NOMU_FLUID_BLOCK);
        AirPressureBlastEntity b = blast(0.5, 10000);

        game.tick();
        assertFalse(world.method_8320(new class_2338(0, 0, 1)).method_26215());
        assertTrue(world.method_8320(new class_2338(-1, 0, 1)).method_26215());
        // The unbreakable block takes 100000 from the core, leaving 2450 − 100000 = −97550. The
        // fluid takes a flat 55.5 from the shell.
        assertEquals(2450 - 100000, pool(b, "CoreEnergy"), 0.05);
        assertEquals(1050 - 55.5, pool(b, "ShellEnergy"), 0.05);
        // The blast is still present on the tick its core goes negative and is removed on the
        // following tick.
        assertFalse(b.method_31481());
        game.tick();
        assertTrue(b.method_31481());
    }

    @Test
    void blastHitsWithItsWholePoolWhileAtLeastHalfFullAndOnlyPushesBelow() {
        // strong sits just ahead of the 100000 blast, and weak sits ahead of the 10000 blast 20
        // blocks along x.
        class_1642 strong = zombie(0.5, 0, 1.5), weak = zombie(20.5, 0, 1.5);
        AirPressureBlastEntity b = blast(0.5, 100000);
        blast(20.5, 10000); // its core is down to 2450 of 7000 after the first drain

        game.tick();
        assertFalse(strong.method_5805());
        assertEquals(70000 - 4550 - 20, pool(b, "CoreEnergy"), 0.05); // the pool pays the target's health
        // The weak blast's core of 2450 is below half of its 7000 start (3500), so the zombie
        // keeps its 20 health and is only pushed.
        assertEquals(20f, weak.method_6032());
        assertTrue(weak.method_18798().field_1350 > 0, "pushed along the flight");
    }

    @Test
    void mouthBoneStrikeChewsASoftBlockAndHurtsWhatIsOnItsLine() {
        data.setCurrentQuirk("spearlike_bones");
        class_2338 ahead = new class_2338(0, 65, 3);
        world.method_8501(ahead, class_2246.field_10566.method_9564());
        class_1642 zombie = zombie(0.5, 64, 2);

        ClientPlayNetworking.send(new MouthBoneStrikePayload());
        game.tick();
        assertTrue(all(MouthBoneStrikeEntity.class).isEmpty()); // power not active

        // Adding the tag is enough to let the strike through.
        player.method_5780("power_active");
        ClientPlayNetworking.send(new MouthBoneStrikePayload());
        // The strike gets ten ticks to reach the dirt at z 3 and the zombie at z 2.
        game.tick(10);
        assertTrue(world.method_8320(ahead).method_26215());
        assertEquals(12f, zombie.method_6032()); // a flat 8 below 24 max health

        // Stone replaces the dirt that was just chewed, in the same spot.
        world.method_8501(ahead, class_2246.field_10340.method_9564());
        ClientPlayNetworking.send(new MouthBoneStrikePayload());
        game.tick(10);
        assertFalse(world.method_8320(ahead).method_26215()); // stone is too hard to chew

        // Looking up and to the side: a mob far below the line, yet inside the box around it, is missed
        player.method_36456(45f); player.method_5847(45f); player.method_36457(-30f);
        class_1642 offLine = zombie(-14, 64, 1);
        ClientPlayNetworking.send(new MouthBoneStrikePayload());
        game.tick(10);
        // The off-line zombie keeps its full 20 health.
        assertEquals(20f, offLine.method_6032());
    }

    @Test
    void transferNeedsTheTransferQuirkAndSkipsWhatAVillagerAlreadyHas() {
        // The villager already holds stockpile before either transfer is tried.
        class_1646 v = class_1299.field_6077.method_5883(world);
        v.method_5814(2, 64, 0);
        world.method_8649(v);
        DravedexComponents.VILLAGER_DATA.get(v).setCurrentQuirk("stockpile");
        data.setCurrentQuirk("stockpile");
        data.setQuirkData(quirks(5, 0, "stockpile"));

        // Without the transfer quirk the request changes nothing on the player side.
        ClientPlayNetworking.send(new TransferQuirkPayload(v.method_5667()));
        game.tick();
        assertEquals("stockpile", data.getCurrentQuirk());

        data.setCurrentQuirk("transfer,stockpile");
        data.setQuirkData(quirks(5, 0, "transfer", "stockpile"));
        ClientPlayNetworking.send(new TransferQuirkPayload(v.method_5667()));
        game.tick();
        assertEquals("none", data.getCurrentQuirk());
        // The player is left with none. The villager keeps its own stockpile first and gains
        // transfer, and the stockpile it already had is not added a second time.
        assertEquals("stockpile,transfer", DravedexComponents.VILLAGER_DATA.get(v).getCurrentQuirk());
    }
}
