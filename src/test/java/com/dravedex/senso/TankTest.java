/*
 * Checks the nomu tank multiblock: which closed boxes scanAndValidateTank accepts, how the virtual
 * link registers tanks, fuel tanks and splicers, how breaking a tank block unregisters tanks, and
 * how tank parts face the player and change shape as they open. The tank helper builds hollow
 * boxes with a base layer, a cap layer and walls between. scanAndValidateTank is given any block
 * of the box and returns the box's lowest corner, or null when the shape is rejected.
 */
package com.dravedex.senso;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.component.IPlayerDravedexData;
import java.util.List;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/**
 * Boxes for different checks are placed far enough apart that no two of them touch.
 */
class TankTest {
    /** A closed box of tank blocks: base at the bottom, cap on top, walls between; the inside stays air. */
    static void tank(class_3218 world, class_2338 min, int sx, int sy, int sz) {
        // Interior cells are skipped, so a box thicker than 2 in every direction keeps air inside.
        for (int x = 0; x < sx; x++) for (int y = 0; y < sy; y++) for (int z = 0; z < sz; z++) {
            if (x > 0 && x < sx - 1 && y > 0 && y < sy - 1 && z > 0 && z < sz - 1) continue;
            // The part is chosen by height alone: the y 0 layer is base, the top layer is cap, and
            // every layer between is wall.
            class_2248 part = y == 0 ? DravedexNoSenso.NOMU_TANK_BASE : y == sy - 1 ? DravedexNoSenso.NOMU_TANK_CAP : DravedexNoSenso.NOMU_TANK_WALL;
            world.method_8501(min.method_10069(x, y, z), part.method_9564());
        }
    }

    @Test
    void tankShapeValidation() {
        class_3218 world = Game.boot("Alex").world();
        // Each row is {x size, y size, z size, 1 if accepted}. 2×3×2, 2×4×2 and 4×6×4 pass, while
        // 2×5×2, 3×3×3, 2×2×3 and 4×4×6 are rejected.
        int[][] sizes = {{2, 3, 2, 1}, {2, 4, 2, 1}, {4, 6, 4, 1}, {2, 5, 2, 0}, {3, 3, 3, 0}, {2, 2, 3, 0}, {4, 4, 6, 0}};
        for (int i = 0; i < sizes.length; i++) {
            int[] s = sizes[i];
            // Spacing of 20 along x keeps boxes up to 4 wide well apart.
            class_2338 min = new class_2338(20 * i, 64, 50);
            tank(world, min, s[0], s[1], s[2]);
            // The scan starts at the opposite, top corner and must still return min.
            class_2338 found = DravedexNoSenso.scanAndValidateTank(world, min.method_10069(s[0] - 1, s[1] - 1, s[2] - 1));
            assertEquals(s[3] == 1 ? min : null, found, s[0] + "x" + s[1] + "x" + s[2]);
        }

        class_2338 big = new class_2338(0, 64, 100);
        tank(world, big, 4, 6, 4);
        // The cell at +(1,1,1) is inside the 4×6×4 box, so the fluid fills its hollow.
        world.method_8501(big.method_10069(1, 1, 1), DravedexNoSenso.NOMU_FLUID_BLOCK.method_9564());
        assertEquals(big, DravedexNoSenso.scanAndValidateTank(world, big), "nomu fluid inside is allowed");
        world.method_8501(big.method_10069(2, 3, 2), class_2246.field_10340.method_9564());
        assertNull(DravedexNoSenso.scanAndValidateTank(world, big), "anything else inside is not");

        class_2338 holed = new class_2338(20, 64, 100);
        tank(world, holed, 4, 6, 4);
        // Glass replaces a wall block at +(0,2,1), which opens the shell.
        world.method_8501(holed.method_10069(0, 2, 1), class_2246.field_10033.method_9564());
        assertNull(DravedexNoSenso.scanAndValidateTank(world, holed), "the shell must be sealed");

        class_2338 small = new class_2338(40, 64, 100);
        tank(world, small, 2, 3, 2);
        // The slab at +(2,3,2) touches only the box's top corner at +(1,2,1), and the scan still
        // counts it as part of the structure.
        world.method_8501(small.method_10069(2, 3, 2), DravedexNoSenso.NOMU_TANK_SLAB.method_9564());
        assertNull(DravedexNoSenso.scanAndValidateTank(world, small), "a tank block touching a corner joins the box");
    }

    @Test
    void virtualLinkRegistersSplicerFuelTankAndValidTanksOnly() {
        Game game = inWorld();
        class_3222 player = game.player();
        class_3218 world = game.world();
        IPlayerDravedexData data = data(player);
        // Each target is set apart along x so that the link use on one cannot reach another.
        class_2338 tankPos = new class_2338(10, 64, 10), fuel = new class_2338(20, 64, 10), splicer = new class_2338(24, 64, 10), broken = new class_2338(30, 64, 10);
        tank(world, tankPos, 2, 3, 2);
        tank(world, broken, 2, 2, 2);
        world.method_8501(fuel, DravedexNoSenso.RESTORATION_TANK.method_9564());
        world.method_8501(splicer, DravedexNoSenso.QUIRK_SPLICER.method_9564());
        class_1799 link = new class_1799(DravedexNoSenso.VIRTUAL_LINK);

        // The click lands on the top corner block, yet the tank is stored under tankPos.
        use(player, link, tankPos.method_10069(1, 2, 1));
        use(player, link, fuel);
        use(player, link, splicer);
        // A 2×2×2 box has no room for an inside, so this link use produces the error message.
        use(player, link, broken);

        assertEquals(List.of(tankPos), data.getRegisteredNomuTanks(), "a tank registers under its lowest corner");
        assertEquals(List.of(fuel), data.getRegisteredFuelTanks());
        assertEquals(List.of(splicer), data.getRegisteredQuirkSplicers());
        assertTrue(told(player, "Nomu Tank Successfully Linked!"));
        assertTrue(told(player, "[Error] Invalid Structure."));
    }

    @Test
    void breakingATankBlockUnregistersOnlyTheTanksItBreaks() {
        Game game = inWorld();
        class_3222 player = game.player();
        IPlayerDravedexData data = data(player);
        class_2338 first = new class_2338(10, 64, 10), second = new class_2338(20, 64, 10);
        tank(game.world(), first, 2, 4, 2);
        tank(game.world(), second, 2, 3, 2);
        use(player, new class_1799(DravedexNoSenso.VIRTUAL_LINK), first);
        use(player, new class_1799(DravedexNoSenso.VIRTUAL_LINK), second);
        // Suspending first checks that breaking the tank also clears its suspension.
        data.toggleSuspension(first);

        // Breaks the wall block at +(1,1,0) of the first tank, which leaves the second tank whole.
        player.field_13974.method_14266(first.method_10069(1, 1, 0));

        assertEquals(List.of(second), data.getRegisteredNomuTanks());
        assertTrue(data.getSuspendedTanks().isEmpty());
        assertTrue(told(player, "Tank Connection Lost"));
    }

    @Test
    void tankPartsFaceThePlayerAndOpenTheirDoors() {
        Game game = inWorld();
        class_3222 player = game.player();
        class_2338 floor = new class_2338(10, 63, 10);
        game.world().method_8501(floor, class_2246.field_10340.method_9564());
        // Turns the player to yaw 90 before the placement, so the placed base takes its facing
        // from that yaw.
        player.method_36456(90f);
        use(player, new class_1799(DravedexNoSenso.NOMU_TANK_BASE), floor);
        assertEquals(class_2350.field_11039, game.world().method_8320(floor.method_10084()).method_11654(class_2741.field_12481));

        for (class_2248 door : new class_2248[]{DravedexNoSenso.NOMU_TANK_BASE, DravedexNoSenso.NOMU_TANK_MIDDLE, DravedexNoSenso.NOMU_TANK_CAP, DravedexNoSenso.NOMU_TANK_WALL}) {
            class_2680 closed = door.method_9564();
            // Setting OPENNESS to 3 must give a smaller total box volume than the default state
            // for each of the four parts.
            assertTrue(volume(closed.method_11657(DravedexNoSenso.OPENNESS, 3)) < volume(closed), door + " opens");
        }
        // A fully open wall has an empty shape.
        assertTrue(DravedexNoSenso.NOMU_TANK_WALL.method_9564().method_11657(DravedexNoSenso.OPENNESS, 3).method_26218(null, floor).method_1110());
    }

    /**
     * Adds up width × height × depth over each box of the state's shape.
     */
    private static double volume(class_2680 state) {
        double v = 0;
        for (class_238 b : state.method_26218(null, class_2338.field_10980).method_1090()) {
            v += (b.field_1320 - b.field_1323) * (b.field_1325 - b.field_1322) * (b.field_1324 - b.field_1321);
        }
        return v;
    }
}
