/*
 * Tests the two lab apps by building their blocks in the world, linking them to the player's data
 * and clicking the apps' buttons. splicer places a quirk splicer holding bottles and an organ
 * whose QuirkFactor string lists quirks. scan opens the app, renders once and ticks until the scan
 * ends. tank, fuelTank and fluid build a nomu tank shell, place fuel nodes at a fuel level and
 * count fluid blocks for the tank app. A click only sends an action, so effects are checked after
 * a tick; clickButton throwing IllegalArgumentException shows that a button is absent.
 */
package com.dravedex.senso.client;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.DravedexNoSenso;
import com.dravedex.senso.FuelTankBlock;
import com.dravedex.senso.block.entity.QuirkSplicerBlockEntity;
import com.dravedex.senso.client.gui.NomuTankAppScreen;
import com.dravedex.senso.client.gui.QuirkSplicerAppScreen;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.network.SplicerActionPayload;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Jobs 29 and 30: the splicer app and the nomu tank app. */
class LabAppsTest {
    /**
     * The button label for the tank prints TANK's coordinates, "Nomu Tank [40, 64, 30]".
     */
    private static final class_2338 SPLICER = new class_2338(30, 64, 30), TANK = new class_2338(40, 64, 30);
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
     * Each call renders a fresh frame and matches by substring, so longer lines such as the "Need:
     * 2" message still match.
     */
    private boolean shows(String text) { return game.render().texts.stream().anyMatch(t -> t.contains(text)); }

    private class_437 open(class_437 screen) {
        // The screen is set directly, with no key or menu involved.
        game.client.method_1507(screen);
        return screen;
    }

    /** A splicer linked to the player, holding bottles and an organ carrying these quirks (named, when a name is given). */
    private QuirkSplicerBlockEntity splicer(String quirks, String name, int bottles) {
        world.method_8501(SPLICER, DravedexNoSenso.QUIRK_SPLICER.method_9564());
        // The splicer must be linked to the player's data, not merely placed in the world.
        data.addQuirkSplicer(SPLICER);
        QuirkSplicerBlockEntity splicer = (QuirkSplicerBlockEntity) world.method_8321(SPLICER);
        splicer.addBottles(bottles);
        class_1799 organ = new class_1799(DravedexNoSenso.INTERNAL_ORGAN);
        class_2487 factor = new class_2487();
        // Quirk ids are separated by commas; each listed quirk costs one bottle and yields one
        // drop.
        factor.method_10582("QuirkFactor", quirks);
        organ.method_57379(class_9334.field_49628, class_9279.method_57456(factor));
        // A name is given only by the decayed-organ test, which uses "§8Decayed Internal Organ".
        if (name != null) organ.method_57379(class_9334.field_49631, class_2561.method_43470(name));
        splicer.setOrgan(organ);
        return splicer;
    }

    /** Opens the app: its first frame asks the splicer for the sample, then the scan runs to its end. */
    private class_437 scan() {
        class_437 app = open(new QuirkSplicerAppScreen(SPLICER));
        // The first rendered frame sends the sample request; 65 ticks let a normal scan finish,
        // while the decayed test needs only 21.
        game.render();
        game.tick(65);
        return app;
    }

    @Test
    void splicerAppScansTheOrganAndExtractsOneBottlePerQuirk() {
        QuirkSplicerBlockEntity splicer = splicer("shock_absorption,invisibility", null, 3);
        class_437 app = scan();
        assertTrue(shows("Scan Complete. 2 Quirk(s) isolated."));
        app.clickButton("Inspect: INVISIBILITY");
        assertTrue(shows("Bends light around the organic cells"));

        app.clickButton("§aEXTRACT FLUID");
        game.tick();
        assertTrue(splicer.getOrgan().method_7960());
        // Two quirks used 2 of the 3 bottles, leaving 1.
        assertEquals(1, splicer.getBottleCount());
        // Drops are searched in the splicer's block box grown by 2 blocks on each side.
        List<class_1542> drops = world.method_8390(class_1542.class, new class_238(SPLICER).method_1014(2), e -> true);
        assertEquals(2, drops.size());
        assertEquals(Set.of("shock_absorption", "invisibility"), drops.stream()
                .map(d -> d.method_6983().method_57824(class_9334.field_49628).method_57461().method_10558("Quirk")).collect(Collectors.toSet()));
        assertTrue(shows("Awaiting new physical sample..."));
    }

    @Test
    void stockpileWithTransferIsNeverExtractedOnlyScrapped() {
        QuirkSplicerBlockEntity splicer = splicer("stockpile,transfer", null, 5);
        class_437 app = scan();
        assertTrue(shows("[FATAL ERROR] Anomaly Detected."));
        // The anomaly state hides the extract button; the payload is then sent by hand to prove
        // the server refuses as well.
        assertThrows(IllegalArgumentException.class, () -> app.clickButton("§aEXTRACT FLUID"), "no extract button");
        ClientPlayNetworking.send(new SplicerActionPayload(SPLICER, "extract"));
        game.tick();
        assertFalse(splicer.getOrgan().method_7960(), "the server refuses too");
        assertEquals(5, splicer.getBottleCount());

        app.clickButton("§cSCRAP ORGAN");
        game.tick();
        assertTrue(splicer.getOrgan().method_7960());
        assertTrue(told(player, "Organic material incinerated."));
    }

    @Test
    void tooFewBottlesExtractNothingAndADecayedOrganShowsNoActions() {
        // Two quirks need 2 bottles but only 1 is stored, so the extract click must fail with the
        // bottle message.
        QuirkSplicerBlockEntity splicer = splicer("stockpile,invisibility", null, 1);
        class_437 app = scan();
        assertTrue(shows("Scan Complete. 2 Quirk(s) isolated.")); // the frame also shows the buttons
        app.clickButton("§aEXTRACT FLUID");
        game.tick();
        assertFalse(splicer.getOrgan().method_7960());
        assertTrue(told(player, "Not enough glass bottles. Need: 2 (Stored: 1)"));

        // The same position is reused, replacing the splicer with a fresh one that holds a named
        // organ and no bottles.
        splicer("stockpile", "§8Decayed Internal Organ", 0);
        class_437 decayed = open(new QuirkSplicerAppScreen(SPLICER));
        game.render();
        game.tick(21); // a decayed sample scans faster
        assertTrue(shows("Quirk Factor DNA degraded. Extraction impossible."));
        assertThrows(IllegalArgumentException.class, () -> decayed.clickButton("§cSCRAP ORGAN"));
    }

    /** A 4x4x6 nomu tank shell (base, walls, cap) with an empty inside. */
    private void tank() {
        // A cell is placed only when x or z is 0 or 3, or y is 0 or 5. For example, (1,2,1) is
        // skipped and (0,2,1) is a wall, leaving an empty inside of x and z from 1 to 2 and y from
        // 1 to 4: 2×2×4 = 16 cells.
        for (int x = 0; x < 4; x++) for (int y = 0; y < 6; y++) for (int z = 0; z < 4; z++) {
            if (x % 3 != 0 && y % 5 != 0 && z % 3 != 0) continue;
            class_2248 part = y == 0 ? DravedexNoSenso.NOMU_TANK_BASE : y == 5 ? DravedexNoSenso.NOMU_TANK_CAP : DravedexNoSenso.NOMU_TANK_WALL;
            world.method_8501(TANK.method_10069(x, y, z), part.method_9564());
        }
        data.addNomuTank(TANK);
    }

    /**
     * Each node is linked to the player; the tests treat FUEL level 4 as full and lower levels as
     * unable to fill.
     */
    private class_2338 fuelTank(int x, int level) {
        class_2338 pos = new class_2338(x, 64, 20);
        world.method_8501(pos, DravedexNoSenso.RESTORATION_TANK.method_9564().method_11657(FuelTankBlock.FUEL, level));
        data.addFuelTank(pos);
        return pos;
    }

    /** Nomu fluid blocks in and around the tank. */
    private int fluid() {
        int n = 0;
        // The count runs from one block below to one block beyond the shell on every side, so
        // fluid outside the shell is counted too.
        for (class_2338 p : class_2338.method_10097(TANK.method_10069(-1, -1, -1), TANK.method_10069(4, 6, 4))) {
            if (world.method_8320(p).method_27852(DravedexNoSenso.NOMU_FLUID_BLOCK)) n++;
        }
        return n;
    }

    @Test
    void nomuTankAppTogglesDoorsFluidAndSuspension() {
        tank();
        class_2338 fuel = fuelTank(50, 4);
        class_437 app = open(new NomuTankAppScreen());
        app.clickButton("Nomu Tank [40, 64, 30]");
        // The first toggle must give the base and a wall block openness 3, and the second must set
        // both back to 0.
        for (int openness : new int[]{3, 0}) {
            app.clickButton("Toggle Blast Doors");
            game.tick();
            for (class_2338 part : List.of(TANK, TANK.method_10069(3, 2, 0))) assertEquals(openness, world.method_8320(part).method_11654(DravedexNoSenso.OPENNESS));
        }
        app.clickButton("Fill / Drain Fluids");
        game.tick();
        // Filling must occupy all 16 inside cells and empty the level-4 fuel node to 0.
        assertEquals(16, fluid(), "the whole 2x2x4 inside");
        assertEquals(0, world.method_8320(fuel).method_11654(FuelTankBlock.FUEL));
        app.clickButton("Fill / Drain Fluids");
        game.tick();
        assertEquals(0, fluid());

        class_1642 zombie = class_1299.field_6051.method_5883(world);
        // The zombie stands inside the tank's interior, which spans x 41–42, y 65–68 and z 31–32.
        zombie.method_5814(41.3, 65, 31.7);
        world.method_8649(zombie);
        app.clickButton("Suspend/Release Entity");
        game.tick(2);
        assertEquals(List.of(TANK), data.getSuspendedTanks());
        // The centre is x 40+2 and z 30+2, with y 65.5.
        assertEquals(new class_243(42, 65.5, 32), zombie.method_19538(), "held at the centre");
        app.clickButton("Suspend/Release Entity");
        game.tick();
        assertEquals(List.of(), data.getSuspendedTanks());
    }

    @Test
    void nomuTankAppDrawsItsTextOverItsBackground() {
        open(new NomuTankAppScreen());
        class_332 frame = game.render();
        // The title must appear in the drawn texts and must not appear in frame.covered.
        assertTrue(frame.texts.contains("§bNomu Tank Management System") && !frame.covered.contains("§bNomu Tank Management System"), frame.covered::toString);
    }

    @Test
    void nomuTankAppListsTanksWarnsWithoutFuelAndCyclesFuelNodes() {
        open(new NomuTankAppScreen());
        assertTrue(shows("No tanks linked to this account."));

        tank();
        class_437 app = open(new NomuTankAppScreen());
        app.clickButton("Nomu Tank [40, 64, 30]");
        assertTrue(shows("WARNING: No Fuel Nodes Linked."));
        // With no fuel node linked, the fill button is absent.
        assertThrows(IllegalArgumentException.class, () -> app.clickButton("Fill / Drain Fluids"));

        fuelTank(50, 3);
        class_2338 full = fuelTank(52, 4);
        class_437 again = open(new NomuTankAppScreen());
        again.clickButton("Nomu Tank [40, 64, 30]");
        // The level-3 node at x 50 is selected first, so this fill does nothing.
        again.clickButton("Fill / Drain Fluids");
        game.tick();
        assertEquals(0, fluid(), "a fuel node below 4 fills nothing");
        // Clicking the button that shows the current node moves the selection to the next one, the
        // level-4 node at x 52.
        again.clickButton("Fuel Node: [50, 64, 20]");
        again.clickButton("Fill / Drain Fluids");
        game.tick();
        assertEquals(16, fluid(), "filled from the second fuel node");
        assertEquals(0, world.method_8320(full).method_11654(FuelTankBlock.FUEL));
    }
}
