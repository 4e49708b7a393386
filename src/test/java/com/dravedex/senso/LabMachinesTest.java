/*
 * Tests three lab blocks through player use: the quirk splicer's bottle and organ storage and its
 * save round trip, the restoration tank's fuel level filled with slime balls, and target blocks
 * whose placement spawns a hitbox that carries their health. Each test passes a stack and a block
 * position to Setup.use, then checks the stack, the block state, the block entity or nearby
 * entities.
 */
package com.dravedex.senso;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.block.entity.QuirkSplicerBlockEntity;
import com.dravedex.senso.entity.BlockHitboxEntity;
import com.dravedex.senso.entity.DamageTextEntity;
import java.util.List;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;
import standin.host.Game;

class LabMachinesTest {
    @Test
    void splicerTakesBottlesAndOneOrganAndKeepsThemThroughASave() {
        Game game = inWorld();
        class_3222 player = game.player();
        class_2338 pos = new class_2338(10, 64, 10);
        game.world().method_8501(pos, DravedexNoSenso.QUIRK_SPLICER.method_9564());
        QuirkSplicerBlockEntity splicer = (QuirkSplicerBlockEntity) game.world().method_8321(pos);

        class_1799 bottles = new class_1799(class_1802.field_8469, 16);
        // All 16 bottles are taken in one use, which leaves the stack empty.
        use(player, bottles, pos);
        assertEquals(16, splicer.getBottleCount());
        assertTrue(bottles.method_7960());
        assertTrue(told(player, "Bottles deposited. Total available: 16"));

        class_1799 organ = new class_1799(DravedexNoSenso.INTERNAL_ORGAN);
        // The organ's data component carries a QuirkFactor string, which the save has to preserve.
        class_2487 factor = new class_2487();
        factor.method_10582("QuirkFactor", "stockpile");
        organ.method_57379(class_9334.field_49628, class_9279.method_57456(factor));
        use(player, organ, pos);
        assertTrue(organ.method_7960());
        assertEquals(DravedexNoSenso.INTERNAL_ORGAN, splicer.getOrgan().method_7909());

        class_1799 second = new class_1799(DravedexNoSenso.INTERNAL_ORGAN);
        // The splicer holds one organ. A second use is refused with a message, and that stack
        // keeps its count of 1.
        use(player, second, pos);
        assertTrue(told(player, "Receptacle is full."));
        assertEquals(1, second.method_7947(), "the second organ stays in the hand");

        class_7225.class_7874 lookup = player.method_56673();
        // The compound from method_38242 is read into a new block entity at the same position by
        // method_58690, and bottles and QuirkFactor must both come through.
        class_2487 saved = splicer.method_38242(lookup);
        QuirkSplicerBlockEntity loaded = new QuirkSplicerBlockEntity(pos, DravedexNoSenso.QUIRK_SPLICER.method_9564());
        loaded.method_58690(saved, lookup);
        assertEquals(16, loaded.getBottleCount());
        class_9279 data = loaded.getOrgan().method_57824(class_9334.field_49628);
        assertEquals("stockpile", data.method_57461().method_10558("QuirkFactor"));

        // Loading an empty compound resets both the organ and the bottle count, so a load replaces
        // the stored state rather than merging with it.
        loaded.method_58690(new class_2487(), lookup);
        assertTrue(loaded.getOrgan().method_7960(), "a save without an organ clears the receptacle");
        assertEquals(0, loaded.getBottleCount());
    }

    @Test
    void slimeBallsFillTheRestorationTankUpToFour() {
        Game game = inWorld();
        class_3222 player = game.player();
        class_2338 pos = new class_2338(10, 64, 10);
        game.world().method_8501(pos, DravedexNoSenso.RESTORATION_TANK.method_9564());
        class_1799 slime = new class_1799(class_1802.field_8777, 6);

        // Five uses with six slime balls: FUEL goes 1, 2, 3, 4 and stays at 4 on the fifth use.
        // That use takes nothing, so 2 balls are left.
        for (int level = 1; level <= 5; level++) {
            use(player, slime, pos);
            assertEquals(Math.min(level, 4), game.world().method_8320(pos).method_11654(FuelTankBlock.FUEL));
        }
        assertEquals(2, slime.method_7947(), "a full tank takes no more slime");
    }

    @Test
    void targetBlocksGetAHitboxWithTheirHealthWhoseDeathBreaksThem() {
        Game game = inWorld();
        class_3222 player = game.player();
        class_3218 world = game.world();
        // Each target is placed on stone, three blocks apart along x. Exactly one hitbox must
        // appear in the block space above, with max and current health of 60, 280, 1000 or 500000.
        // The last exceeds the game's usual 1024 cap.
        class_2248[] targets = {DravedexNoSenso.IRON_TARGET, DravedexNoSenso.DIAMOND_TARGET, DravedexNoSenso.CONDENSED_BEDROCK_TARGET, DravedexNoSenso.HATSUME_TARGET};
        float[] health = {60, 280, 1000, 500000};
        BlockHitboxEntity iron = null;
        for (int i = 0; i < targets.length; i++) {
            class_2338 floor = new class_2338(10 + 3 * i, 63, 10);
            world.method_8501(floor, class_2246.field_10340.method_9564());
            use(player, new class_1799(targets[i]), floor);
            assertSame(targets[i], world.method_8320(floor.method_10084()).method_26204());
            List<BlockHitboxEntity> boxes = world.method_8390(BlockHitboxEntity.class, new class_238(floor.method_10084()), e -> true);
            assertEquals(1, boxes.size());
            assertEquals(health[i], boxes.get(0).method_6063());
            assertEquals(health[i], boxes.get(0).method_6032());
            if (i == 0) iron = boxes.get(0);
        }

        // A hit of 10 leaves the iron hitbox at 50 and spawns one DamageTextEntity nearby reading
        // 10.0.
        iron.method_5643(world.method_48963().method_48802(player), 10f);
        List<DamageTextEntity> texts = world.method_8390(DamageTextEntity.class, new class_238(10, 63, 9, 12, 67, 12), e -> true);
        assertEquals(1, texts.size());
        assertEquals("10.0", texts.get(0).method_5797().getString());

        // The next 50 brings the hitbox to 0. It is removed, the iron target at 10, 64, 10 becomes
        // air, and the target's item drops there.
        iron.method_5643(world.method_48963().method_48802(player), 50f);
        class_2338 ironPos = new class_2338(10, 64, 10);
        assertTrue(world.method_8320(ironPos).method_26215(), "the hitbox's death breaks the block");
        assertTrue(iron.method_31481());
        assertFalse(world.method_8390(class_1542.class, new class_238(ironPos), e -> e.method_6983().method_31574(DravedexNoSenso.IRON_TARGET.method_8389())).isEmpty());
        // After 21 more ticks the damage text is gone.
        game.tick(21);
        assertTrue(world.method_8390(DamageTextEntity.class, new class_238(10, 63, 9, 12, 67, 12), e -> true).isEmpty(), "damage text fades");
    }
}
