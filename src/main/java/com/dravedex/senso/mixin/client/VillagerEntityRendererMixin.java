/*
 * Hooks the villager renderer so that a villager with a pig, wolf or spider head mutation shows an
 * animal head instead of its own. At construction, three villager-specific head feature renderers
 * are appended to the renderer. Before each scale step, the villager's mutation is read from its
 * data component, and the model's head part is made visible or hidden to match. Because the
 * visibility is written on every call, a villager whose mutation changes to something else gets
 * its head back on the next render.
 */
package com.dravedex.senso.mixin.client;

import com.dravedex.senso.client.render.feature.VillagerPigHeadFeatureRenderer;
import com.dravedex.senso.client.render.feature.VillagerSpiderHeadFeatureRenderer;
import com.dravedex.senso.client.render.feature.VillagerWolfHeadFeatureRenderer;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.IVillagerDravedexData;
import com.dravedex.senso.component.DravedexComponents;

import net.minecraft.class_1646;
import net.minecraft.class_3882;
import net.minecraft.class_3883;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_927;
import net.minecraft.class_963;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the animal head feature renderers to the villager renderer and hides the villager's own head
 * for animal-head mutations.
 */
@Mixin(class_963.class)
public abstract class VillagerEntityRendererMixin extends class_927<class_1646, class_583<class_1646>> {

    /**
     * Only lets the mixin class compile against the superclass constructor signature.
     */
    public VillagerEntityRendererMixin(class_5617.class_5618 ctx, class_583<class_1646> model, float shadowRadius) {
        super(ctx, model, shadowRadius);
    }

    /**
     * Injected at constructor return, so the three features render after any features the
     * constructor already registered.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void addVillagerAnimalHeadFeatures(class_5617.class_5618 ctx, CallbackInfo ci) {
        // The double cast through Object lets the mixin pass itself as the feature-context type
        // that the feature constructors expect.
        class_3883 context = (class_3883) (Object) this;

        this.method_4046(new VillagerPigHeadFeatureRenderer(context));
        this.method_4046(new VillagerWolfHeadFeatureRenderer(context));
        this.method_4046(new VillagerSpiderHeadFeatureRenderer(context));
    }

    /**
     * Hide the villager head for animal mutations ONLY.
     */
    @Inject(method = "scale(Lnet/minecraft/entity/passive/VillagerEntity;Lnet/minecraft/client/util/math/MatrixStack;F)V", at = @At("HEAD"))
    private void hideVillagerHeadForMutations(class_1646 villager, class_4587 matrixStack, float amount, CallbackInfo ci) {
        // Villagers use their own data component but share the player mutation enum, so the same
        // three head values are matched here.
        IVillagerDravedexData data = DravedexComponents.VILLAGER_DATA.get(villager);
        IPlayerDravedexData.MutationType2 mut = data.getActiveMutationType2();
        boolean isAnimalHead = mut == IPlayerDravedexData.MutationType2.PIG_HEAD ||
                               mut == IPlayerDravedexData.MutationType2.WOLF_HEAD ||
                               mut == IPlayerDravedexData.MutationType2.SPIDER_HEAD;

        // Hide head for animal mutations, show it otherwise
        if (this.method_4038() instanceof class_3882 headModel) {
            // Assigned both ways on every call: PIG_HEAD gives false, while null or any non-head
            // mutation gives true. Because one model instance renders every villager, this resets
            // the head for each villager before it is drawn.
            headModel.method_2838().field_3665 = !isAnimalHead;
        }
    }
}
