/*
 * Boots the game once and checks what the mod's entrypoints register: a block and an item by id,
 * two game rules that start false, the split of payload types between directions, the contents of
 * two creative tabs, the hitbox's own attributes, and a max health that can exceed 1024.
 */
package com.dravedex.senso;

import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.entity.ModEntities;
import com.dravedex.senso.network.*;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1646;
import net.minecraft.class_1928;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import standin.host.Game;

class ModStartTest {
    @Test
    void entrypointsRegisterContentAndRaiseAttributeCaps() {
        Game game = Game.boot("Alex");
        // Looking up dravedex_no_senso:quirk_splicer must return the very object DravedexNoSenso
        // holds, and the tank slab must have an item.
        assertSame(DravedexNoSenso.QUIRK_SPLICER, class_7923.field_41175.method_10223(class_2960.method_60655("dravedex_no_senso", "quirk_splicer")));
        assertNotNull(class_7923.field_41178.method_10223(class_2960.method_60655("dravedex_no_senso", "nomu_tank_slab")));
        // Both game rules are false on a fresh boot.
        assertFalse(game.server.method_3767().method_8355(DravedexNoSenso.FAST_REINCARNATION));
        assertFalse(game.server.method_3767().method_8355(DravedexNoSenso.ALLOW_CUSTOMIZATION));

        // 35 payload types: the ten the server sends registered server-to-client, the rest the other way.
        Set<?> s2c = PayloadTypeRegistry.playS2C().types(), c2s = PayloadTypeRegistry.playC2S().types();
        assertEquals(Set.of(OpenOnboardingPayload.ID, OpenCustomizationPayload.ID, OpenMonitorPayload.ID, MonitorAccountResponsePayload.ID,
                OpenMobTesterPayload.ID, MarriageRequestPayload.ID, SyncUnbornQueuePayload.ID, SyncPowerTagPayload.ID, CameraShakePayload.ID,
                SplicerSyncResponsePayload.PACKET_ID), s2c);
        // Only the count and three members are fixed in the client-to-server direction, so adding
        // a payload there changes the 25.
        assertEquals(25, c2s.size());
        assertTrue(c2s.contains(AdminActionPayload.ID) && c2s.contains(SplicerActionPayload.PACKET_ID) && c2s.contains(MouthBoneStrikePayload.ID));

        assertTrue(ItemGroupEvents.entriesOf(class_7706.field_41060).containsAll(List.of(DravedexNoSenso.OBSIDIAN_SCALPEL,
                DravedexNoSenso.INTERNAL_ORGAN, DravedexNoSenso.QUIRK_TESTER, DravedexNoSenso.ADMIN_POTION, DravedexNoSenso.VIRTUAL_LINK, DravedexNoSenso.MARRIAGE_RING)));
        List<?> blocks = ItemGroupEvents.entriesOf(class_7706.field_40197);
        // The second tab must hold exactly 11 entries, including the slab and monitor items.
        assertEquals(11, blocks.size());
        assertTrue(blocks.contains(DravedexNoSenso.NOMU_TANK_SLAB.method_8389()) && blocks.contains(DravedexNoSenso.MONITOR.method_8389()));

        // Entity attributes are registered: a fresh hitbox has its own max health of 1, not the default 20.
        assertEquals(1.0f, ModEntities.BLOCK_HITBOX.method_5883(game.world()).method_6063());

        // The accessor mixin lifts the max health cap past the game's 1024.
        class_1646 villager = class_1299.field_6077.method_5883(game.world());
        // 50000 is far above 1024. Reading it back unchanged shows the cap is lifted, which the
        // 500000-health target hitbox also depends on.
        villager.method_5996(class_5134.field_23716).method_6192(50000.0);
        assertEquals(50000.0, villager.method_45325(class_5134.field_23716));
    }
}
