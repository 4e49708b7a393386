package com.dravedex.senso;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1928;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import standin.host.Game;

class ModStartTest {
    @Test
    void entrypointsRegisterContentAndRaiseAttributeCaps() {
        Game game = Game.boot("Alex");
        assertSame(DravedexNoSenso.QUIRK_SPLICER, class_7923.field_41175.method_10223(class_2960.method_60655("dravedex_no_senso", "quirk_splicer")));
        assertNotNull(class_7923.field_41178.method_10223(class_2960.method_60655("dravedex_no_senso", "nomu_tank_slab")));
        assertFalse(game.server.method_3767().method_8355(DravedexNoSenso.FAST_REINCARNATION));

        // The accessor mixin lifts the max health cap past the game's 1024.
        class_1646 villager = class_1299.field_6077.method_5883(game.world());
        villager.method_5996(class_5134.field_23716).method_6192(50000.0);
        assertEquals(50000.0, villager.method_45325(class_5134.field_23716));
    }
}
