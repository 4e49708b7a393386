/*
 * Registers two entity components with the Cardinal Components API: one typed by
 * IPlayerDravedexData for players, and one typed by IVillagerDravedexData for class_1646 entities.
 * Both keys are built once, as static fields, under the dravedex_no_senso namespace, and
 * registerEntityComponentFactories binds each key to its implementation's constructor.
 */
package com.dravedex.senso.component;

import net.minecraft.class_1646;
import net.minecraft.class_2960;

import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.ladysnake.cca.api.v3.component.ComponentRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentInitializer;
import org.ladysnake.cca.api.v3.entity.RespawnCopyStrategy;

public final class DravedexComponents implements EntityComponentInitializer {
    
    public static final ComponentKey<IPlayerDravedexData> PLAYER_DATA =
            ComponentRegistry.getOrCreate(class_2960.method_60655("dravedex_no_senso", "player_data"), IPlayerDravedexData.class);
    
    public static final ComponentKey<IVillagerDravedexData> VILLAGER_DATA =
            ComponentRegistry.getOrCreate(class_2960.method_60655("dravedex_no_senso", "villager_data"), IVillagerDravedexData.class);

    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        // ALWAYS_COPY carries the player's component onto the new player entity on every respawn,
        // so genetics and lifecycle state survive death.
        registry.registerForPlayers(PLAYER_DATA, PlayerDravedexData::new, RespawnCopyStrategy.ALWAYS_COPY);
        registry.registerFor(class_1646.class, VILLAGER_DATA, VillagerDravedexData::new);
    }
}
