/*
 * Draws dripstone spikes on a player's model while the player's data component has a current quirk
 * containing "spearlike_bones" and the player's tag set holds "power_active". There are four
 * spikes: a front and a back prong on the body, and one on each arm. Each spike pushes the matrix
 * stack, copies a model part's transform, offsets, rotates and scales, centres the unit block,
 * renders, and pops, so no transform leaks into the next spike.
 */
package com.dravedex.senso.client.render;

import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.DravedexComponents;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5691;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_776;
import net.minecraft.class_7833;

public class BoneSpikeFeatureRenderer extends class_3887<class_742, class_591<class_742>> {

    public BoneSpikeFeatureRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);
        
        // Both conditions are needed; if either is missing, nothing is drawn.
        if (!data.getCurrentQuirk().contains("spearlike_bones") || !player.method_5752().contains("power_active")) {
            return;
        }

        class_776 blockRenderManager = class_310.method_1551().method_1541();
        
        // Upward-pointing dripstone tip used as the spike
        class_2680 spikeState = class_2246.field_28048.method_9564()
                .method_11657(class_2741.field_28062, class_2350.field_11036)
                .method_11657(class_2741.field_28063, class_5691.field_28065);

        // 1. Body - FRONT PRONG
        matrices.method_22903();
        // Copying the body part's transform makes the prong follow the body's pose and animation.
        this.method_17165().field_3391.method_22703(matrices);
        matrices.method_46416(0.0f, 0.3f, -0.2f); // FORWARD
        // The front and back prongs turn +90 and −90 degrees about the same axis, so their tips
        // point in opposite directions.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90));
        matrices.method_22905(0.5f, 0.5f, 0.5f);
        // This shift comes after the scale, so it is in scaled units: −0.5 × 0.5 moves the block
        // by −0.25 in x and z, centring its footprint on the attachment point.
        matrices.method_46416(-0.5f, 0.0f, -0.5f);
        blockRenderManager.method_3353(spikeState, matrices, vertexConsumers, light, class_4608.field_21444);
        matrices.method_22909();

        // 1.5 Body - BACK PRONG
        matrices.method_22903();
        this.method_17165().field_3391.method_22703(matrices);
        matrices.method_46416(0.0f, 0.3f, 0.2f); // BACKWARD
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-90));
        matrices.method_22905(0.5f, 0.5f, 0.5f);
        matrices.method_46416(-0.5f, 0.0f, -0.5f);
        blockRenderManager.method_3353(spikeState, matrices, vertexConsumers, light, class_4608.field_21444);
        matrices.method_22909();

        // 2. Right Arm
        matrices.method_22903();
        // The right arm uses its own part transform; the left arm mirrors it with +0.15 x and a
        // +90 degree turn, so the two arm spikes point opposite ways.
        this.method_17165().field_3401.method_22703(matrices);
        matrices.method_46416(-0.15f, 0.4f, 0.0f);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-90));
        // At 0.4 scale the arm spike is 0.4 units wide, and the centring shift below moves it by
        // 0.2.
        matrices.method_22905(0.4f, 0.4f, 0.4f); // Smaller
        matrices.method_46416(-0.5f, 0.0f, -0.5f);
        blockRenderManager.method_3353(spikeState, matrices, vertexConsumers, light, class_4608.field_21444);
        matrices.method_22909();

        // 3. Left Arm
        matrices.method_22903();
        this.method_17165().field_27433.method_22703(matrices);
        matrices.method_46416(0.15f, 0.4f, 0.0f);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(90));
        matrices.method_22905(0.4f, 0.4f, 0.4f); // Smaller
        matrices.method_46416(-0.5f, 0.0f, -0.5f);
        blockRenderManager.method_3353(spikeState, matrices, vertexConsumers, light, class_4608.field_21444);
        matrices.method_22909();
    }
}
