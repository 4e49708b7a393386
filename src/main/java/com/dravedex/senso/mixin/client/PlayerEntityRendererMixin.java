/*
 * Extends the player renderer in two steps. Once the renderer is built, three animal-head feature
 * renderers (pig, wolf and spider) are attached to it. After each model pose setup, the human head
 * and hat parts are hidden when the player's active second mutation is one of those three heads.
 * The two hooks share only the renderer's model: the features draw the replacement head, and the
 * pose hook keeps the human head from showing underneath it. The mutation is read from the
 * player's data component on every pose call, so a change takes effect on the next frame.
 */
package com.dravedex.senso.mixin.client;

import com.dravedex.senso.client.render.feature.PigHeadFeatureRenderer;
import com.dravedex.senso.client.render.feature.SpiderHeadFeatureRenderer;
import com.dravedex.senso.client.render.feature.WolfHeadFeatureRenderer;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.DravedexComponents;

import net.minecraft.class_1007;
import net.minecraft.class_3883;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1007.class)
public abstract class PlayerEntityRendererMixin extends class_922<class_742, class_591<class_742>> {

    /**
     * Only lets the mixin class compile against its abstract superclass's constructor signature.
     */
    public PlayerEntityRendererMixin(class_5617.class_5618 ctx, class_591<class_742> model, float shadowRadius) {
        super(ctx, model, shadowRadius);
    }

    /**
     * Runs at the return of the target constructor, so the feature list is already set up, and the
     * three heads are appended after whatever the constructor added, in pig, wolf, spider order.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void addAnimalHeadFeatures(class_5617.class_5618 ctx, boolean slim, CallbackInfo ci) {
        // The cast through Object is needed because the compiler types this as the mixin class,
        // not the renderer it is merged into.
        class_1007 renderer = (class_1007) (Object) this;
        this.method_4046(new PigHeadFeatureRenderer((class_3883) renderer));
        this.method_4046(new WolfHeadFeatureRenderer((class_3883) renderer));
        this.method_4046(new SpiderHeadFeatureRenderer((class_3883) renderer));
    }

    /**
     * After vanilla sets up the model pose in setModelPose, hide the human head and hat for animal-head mutations,
     * whose feature renderers draw a separate head.
     */
    @Inject(method = "setModelPose", at = @At("RETURN"))
    private void hideHumanHeadForMutations(class_742 player, CallbackInfo ci) {
        IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);
        IPlayerDravedexData.MutationType2 mut = data.getActiveMutationType2();
        // Any other mutation, including none or a null value, leaves the head and hat exactly as
        // the pose setup left them.
        boolean isAnimalHead = mut == IPlayerDravedexData.MutationType2.PIG_HEAD || mut == IPlayerDravedexData.MutationType2.WOLF_HEAD || mut == IPlayerDravedexData.MutationType2.SPIDER_HEAD;
        if (isAnimalHead) {
            class_591<class_742> model = (class_591<class_742>) this.method_4038();
            // Visibility is only cleared here, never set back to true, so showing the parts again
            // for other mutations rests on the pose path that ran before this hook.
            model.field_3398.field_3665 = false;
            model.field_3394.field_3665 = false;
        }
    }
}
