/*
 * Covers villager genetics, the villager tick, villager and mob death, the corpse entity and the
 * obsidian scalpel. Each test starts from Setup.inWorld. Helpers spawn mobs at y 64, list corpses
 * and dropped items in a fixed box, and kill with 1e6 damage. Villager state is read and set
 * through the VILLAGER_DATA component, and its saved form is compared to check that reloading
 * keeps it. Corpse tests follow one chain: a killed adult villager leaves a corpse carrying its
 * quirk data, and the scalpel turns that data into at most one organ.
 */
package com.dravedex.senso;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.IVillagerDravedexData;
import com.dravedex.senso.entity.CorpseEntity;
import com.dravedex.senso.entity.ModEntities;
import java.util.List;
import java.util.Set;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Jobs 14-17: villager genetics and tick, villager death, the corpse and the obsidian scalpel. */
class VillagerAndCorpseTest {
    private Game game;
    private class_3222 player;
    private class_3218 world;

    @BeforeEach
    void boot() {
        game = inWorld();
        player = game.player();
        world = game.world();
    }

    /**
     * Places the mob at y 64 and adds it to the world, so it is ticked and visible to the box
     * searches below.
     */
    private <T extends class_1309> T spawn(class_1299<T> type, double x, double z) {
        T e = type.method_5883(world);
        e.method_5814(x, 64, z);
        world.method_8649(e);
        return e;
    }

    /**
     * Same name as Setup.data, but this overload takes a villager and reads VILLAGER_DATA.
     */
    private static IVillagerDravedexData data(class_1646 v) { return DravedexComponents.VILLAGER_DATA.get(v); }

    /**
     * Serialises only the villager's component data, with an empty registry lookup, so two
     * villagers can be compared with equals.
     */
    private static class_2487 saved(class_1646 v) {
        class_2487 tag = new class_2487();
        data(v).writeToNbt(tag, class_7225.class_7874.EMPTY);
        return tag;
    }

    private List<CorpseEntity> corpses() { return world.method_8390(CorpseEntity.class, new class_238(-50, 0, -50, 50, 128, 50), e -> true); }

    private List<class_1542> items() { return world.method_8390(class_1542.class, new class_238(-50, 0, -50, 50, 128, 50), e -> true); }

    /**
     * The damage is far above any health these mobs reach, so a single hit kills them unless the
     * mob resists it.
     */
    private void kill(class_1309 mob) { mob.method_5643(world.method_48963().method_48830(), 1.0e6f); }

    @Test
    void villagerGetsGeneticsWhenFirstLoadedAndKeepsThemWhenLoadedAgain() {
        class_1646 v = spawn(class_1299.field_6077, 3, 0);
        IVillagerDravedexData d = data(v);
        assertTrue(d.isGeneticsInitialized());
        assertTrue(d.hasManifestedQuirk());
        assertEquals(d.getDormantQuirk(), d.getCurrentQuirk());
        assertTrue(Set.of("none", "invisibility", "stockpile", "transfer", "shock_absorption", "spearlike_bones", "super_regeneration").contains(d.getCurrentQuirk()));
        assertTrue(d.getGrowthScale() >= 1 && d.getGrowthScale() <= 11);
        // Max health is 20 x the adult size of its growth scale (1 to 11), 0.6 when SHORT.
        double[] adult = {0, 0.811, 0.865, 0.892, 0.919, 0.9595, 1, 1.0405, 1.081, 1.108, 1.135, 1.216};
        // Index 0 of adult is unused because growth scales run from 1 to 11. For example, scale 6
        // gives 1.0 and max health 20, while SHORT gives 20 × 0.6 = 12.
        double size = d.getActiveMutationType1() == IPlayerDravedexData.MutationType1.SHORT ? 0.6 : adult[d.getGrowthScale()];
        assertEquals(20 * size, v.method_6063(), 1e-3);
        assertEquals(v.method_6063(), v.method_6032());

        d.setBloodType("marker"); // no roll ever gives this
        // The copy is built from v's saved entity NBT and added to a world, so if loading ran a
        // fresh roll, marker would be lost.
        class_1646 reloaded = class_1299.field_6077.method_5883(world);
        reloaded.method_5651(v.method_5647(new class_2487()));
        game.server.method_3847(class_1937.field_25180).method_8649(reloaded);
        assertEquals(saved(v), saved(reloaded), "the whole villager data, \"marker\" too, is kept");
    }

    @Test
    void villagerTickHealsFillsItsShieldAndSpikesWhatTouchesIt() {
        class_1646 v = spawn(class_1299.field_6077, 3, 0);
        class_1642 zombie = spawn(class_1299.field_6051, 3, 0);
        IVillagerDravedexData d = data(v);
        d.setCurrentQuirk("super_regeneration,shock_absorption,spearlike_bones");
        v.method_5780("power_active");
        float max = v.method_6063();
        // Health is set to 11/12 of max, and super_regeneration must restore it within 60 ticks.
        v.method_6033(max - max / 12);

        game.tick(59);
        assertEquals(20f, zombie.method_6032()); // spikes strike every 60 ticks
        game.tick();
        // The spikes do 2 damage on the 60th tick and none before.
        assertEquals(18f, zombie.method_6032());
        assertEquals(max, v.method_6032(), 1e-3);
        // 0.10909091 is 6/55, the same shield ratio the player test uses.
        assertEquals(max * 0.10909091f, d.getShieldMax(), 1e-4);
        assertEquals(d.getShieldMax() / 6, d.getShatterThreshold(), 1e-4);
        assertTrue(d.getShieldCurrent() > 0 && d.getShieldCurrent() <= d.getShieldMax());
    }

    @Test
    void villagerShieldRefillsOnePercentEveryFiveTicksAtFullHealthOnly() {
        class_1646 v = spawn(class_1299.field_6077, 3, 0);
        IVillagerDravedexData d = data(v);
        d.setCurrentQuirk("shock_absorption");
        // 100 ticks contain 20 refill steps of five ticks each, and each step adds 1%, so the
        // shield reaches 20% of its max.
        game.tick(100);
        assertEquals(d.getShieldMax() * 0.20f, d.getShieldCurrent(), 1e-3);

        // Once the villager drops below full health, the refill stops entirely.
        v.method_6033(v.method_6063() / 2);
        float before = d.getShieldCurrent();
        game.tick(50);
        assertEquals(before, d.getShieldCurrent());
    }

    @Test
    void invisibilityQuirkKeepsVillagerInvisibleUntilTheQuirkGoes() {
        class_1646 v = spawn(class_1299.field_6077, 3, 0);
        data(v).setCurrentQuirk("none");
        // The tick must clear invisibility from a villager whose quirk is none.
        v.method_5648(true);
        game.tick();
        assertFalse(v.method_5767());

        data(v).setCurrentQuirk("invisibility");
        v.method_5648(false);
        game.tick();
        assertTrue(v.method_5767());

        // The potion effect is added before the quirk changes, so the villager stays invisible
        // through the effect rather than the quirk.
        v.method_6092(new class_1293(class_1294.field_5905, 100, 0));
        data(v).setCurrentQuirk("transfer");
        game.tick();
        assertTrue(v.method_5767()); // the potion effect keeps it
    }

    @Test
    void adultVillagerDiesIntoCorpseHoldingItsDataAndDropsNothing() {
        class_1646 v = spawn(class_1299.field_6077, 3, 0);
        data(v).setCurrentQuirk("transfer");
        v.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8695));
        kill(v);

        // The held item is not dropped, so it must stay with the corpse.
        assertTrue(items().isEmpty());
        CorpseEntity corpse = corpses().get(0);
        assertEquals(1, corpses().size());
        assertEquals(v.method_5667(), corpse.getSourceUuid().orElseThrow());
        assertEquals("Villager", corpse.getSourceName());
        assertTrue(corpse.isVillager());
        // The corpse appears at the exact spot where the villager died.
        assertEquals(v.method_19538(), corpse.method_19538());
        assertEquals("transfer", corpse.getCustomMhaData().method_10558("CurrentQuirk"));
        assertEquals(data(v).getBloodType(), corpse.getCustomMhaData().method_10558("BloodType"));
    }

    @Test
    void babyVillagersAndOtherMobsDropWhatTheyHoldAndLeaveNoCorpse() {
        class_1646 baby = spawn(class_1299.field_6077, 3, 0);
        baby.method_7217(true);
        class_1642 zombie = spawn(class_1299.field_6051, -3, 0);
        for (class_1309 mob : List.of(baby, zombie)) {
            mob.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8695));
            kill(mob);
        }
        assertTrue(corpses().isEmpty());
        // One dropped item per mob, and each matches the item that mob was holding.
        assertEquals(2, items().size());
        assertTrue(items().stream().allMatch(i -> i.method_6983().method_31574(class_1802.field_8695)));
    }

    @Test
    void rightClickOnCorpseOpensItsFiftyFourSlotInventory() {
        CorpseEntity corpse = spawn(ModEntities.CORPSE, 3, 0);
        // Slot 53 is the last of the 54 slots.
        corpse.inventory.method_5447(53, new class_1799(class_1802.field_8695));

        assertTrue(player.interact(corpse, class_1268.field_5808).method_23665());
        class_1707 screen = assertInstanceOf(class_1707.class, player.field_7512);
        assertSame(corpse.inventory, screen.method_7629());
        // Six rows of nine make up the 54 slots.
        assertEquals(6, screen.method_17388());
    }

    @Test
    void corpseCannotBeHurtOrPushed() {
        CorpseEntity corpse = spawn(ModEntities.CORPSE, 3, 0);
        // The villager 0.3 blocks away overlaps the corpse and would push any pushable entity.
        spawn(class_1299.field_6077, 3.3, 0);
        player.method_7324(corpse);
        kill(corpse);
        // The health is forced to 1, yet the corpse reads 100 ten ticks later.
        corpse.method_6033(1);
        game.tick(10);

        assertTrue(corpse.method_5805());
        assertEquals(100f, corpse.method_6032());
        assertEquals(new class_243(3, 64, 0), corpse.method_19538()); // the villager beside it does not push it
    }

    @Test
    void corpseSavesAndLoads() {
        class_1646 v = spawn(class_1299.field_6077, 3, 0);
        data(v).setCurrentQuirk("stockpile");
        kill(v);
        CorpseEntity corpse = corpses().get(0);
        // Slot 40 with a stack of 5 shows that the slot index and the count both survive saving.
        corpse.inventory.method_5447(40, new class_1799(class_1802.field_8695, 5));

        class_2487 saved = corpse.method_5647(new class_2487());
        CorpseEntity loaded = new CorpseEntity(ModEntities.CORPSE, world);
        loaded.method_5651(saved);
        // Saving the loaded corpse again yields the identical compound, so the load drops nothing.
        assertEquals(saved, loaded.method_5647(new class_2487()));
        assertEquals(v.method_5667(), loaded.getSourceUuid().orElseThrow());
        assertTrue(loaded.isVillager());
        assertEquals("stockpile", loaded.getCustomMhaData().method_10558("CurrentQuirk"));
        assertEquals(5, loaded.inventory.method_5438(40).method_7947());
    }

    /**
     * Checks every slot of the player's inventory and keeps only the internal organ stacks.
     */
    private List<class_1799> organs() {
        return java.util.stream.IntStream.range(0, player.method_31548().method_5439()).mapToObj(player.method_31548()::method_5438)
                .filter(s -> s.method_31574(DravedexNoSenso.INTERNAL_ORGAN)).toList();
    }

    @Test
    void scalpelTakesOneOrganCarryingTheCorpsesQuirkOncePerCorpse() {
        class_1646 v = spawn(class_1299.field_6077, 3, 0);
        data(v).setCurrentQuirk("stockpile");
        kill(v);
        CorpseEntity corpse = corpses().get(0);
        player.method_6122(class_1268.field_5808, new class_1799(DravedexNoSenso.OBSIDIAN_SCALPEL));

        // The second attack hits an already harvested corpse, so the organ count must stay at one.
        player.method_7324(corpse);
        player.method_7324(corpse);
        assertEquals(1, organs().size());
        assertEquals("stockpile", organs().get(0).method_57824(class_9334.field_49628).method_57461().method_10558("QuirkFactor"));
        assertTrue(last(player).contains("already been harvested"));
    }

    @Test
    void scalpelOnACorpseOlderThan30000TicksGivesADecayedOrgan() {
        CorpseEntity corpse = spawn(ModEntities.CORPSE, 3, 0);
        class_2487 mha = new class_2487();
        mha.method_10582("CurrentQuirk", "stockpile");
        corpse.setCustomMhaData(mha);
        // An age of 30001 is one tick past the limit.
        corpse.field_6012 = 30001;
        player.method_6122(class_1268.field_5808, new class_1799(DravedexNoSenso.OBSIDIAN_SCALPEL));

        player.method_7324(corpse);
        assertEquals(1, organs().size());
        // The decayed organ carries none of the component data that a fresh organ gets.
        assertFalse(organs().get(0).method_57826(class_9334.field_49628));
        assertTrue(last(player).contains("degraded"));
    }
}
