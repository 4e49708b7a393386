/*
 * Hooks the start of class_1309's drop method so that a class_1646 spawns a CorpseEntity and its
 * normal drop logic is cancelled. The corpse receives the villager's position, rotation, UUID,
 * name, visuals and its VILLAGER_DATA component written to NBT. Any other entity, and any villager
 * for which method_6109() is true, returns without cancelling, so the original drop runs.
 */
package com.dravedex.senso.mixin;

import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.entity.CorpseEntity;
import com.dravedex.senso.entity.ModEntities;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class MobDeathMixin {

    @Inject(method = "drop", at = @At("HEAD"), cancellable = true)
    private void onMobDrop(class_3218 world, class_1282 source, CallbackInfo ci) {
        class_1309 deadMob = (class_1309) (Object) this;

        if (deadMob instanceof class_1646 villager) {

            // Baby villagers leave no corpse
            if (villager.method_6109()) {
                return;
            }

            CorpseEntity corpse = new CorpseEntity(ModEntities.CORPSE, world);
            corpse.method_33574(villager.method_19538());
            corpse.method_36456(villager.method_36454());

            // Apply all fixed identity and villager-specific data
            corpse.setSourceUuid(villager.method_5667());
            // The custom name is used only when method_16914() reports one; otherwise the fixed
            // text "Villager" is used.
            corpse.setSourceName(villager.method_16914() ? villager.method_5797().getString() : "Villager");
            corpse.setIsVillager(true);
            corpse.copyVisualsFrom(villager);

            class_2487 dataTag = new class_2487();
            // The component is written into a new tag, using the villager's method_56673() lookup,
            // and that tag is what the corpse keeps.
            DravedexComponents.VILLAGER_DATA.get(villager).writeToNbt(dataTag, villager.method_56673());
            corpse.setCustomMhaData(dataTag);

            // The corpse is spawned before cancelling, because cancelling at HEAD skips the whole
            // rest of drop.
            world.method_8649(corpse);

            // Stop vanilla villager from dropping its own items
            ci.cancel();
        }
    }
}
