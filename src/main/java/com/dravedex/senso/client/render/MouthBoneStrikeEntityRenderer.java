/*
 * Draws a bone-strike entity as a column of dripstone pieces aimed along the entity's interpolated
 * yaw and pitch. The column's length is the maximum distance times the extension progress at this
 * tickDelta. Each whole block of length is a frustum piece, and the remaining fraction is a tip
 * stretched to that fraction. Every piece is drawn inside its own push and pop, stacked along the
 * turned local Y axis.
 */
package com.dravedex.senso.client.render;

import com.dravedex.senso.entity.MouthBoneStrikeEntity;

import net.minecraft.class_2246;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_5691;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_897;

public class MouthBoneStrikeEntityRenderer extends class_897<MouthBoneStrikeEntity> {
    public MouthBoneStrikeEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public void method_3936(MouthBoneStrikeEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        float progress = entity.getExtensionProgress(tickDelta);
        float maxDist = entity.getMaxDistance();
        float currentDist = maxDist * progress;

        // Lengths of 0.1 or less return before anything is drawn, including super's rendering.
        if (currentDist <= 0.1f) return;

        class_776 blockRenderManager = class_310.method_1551().method_1541();
        
        // Upward dripstone pieces: a tip for the end, frustums for the body
        class_2680 tipState = class_2246.field_28048.method_9564().method_11657(class_2741.field_28062, class_2350.field_11036).method_11657(class_2741.field_28063, class_5691.field_28065);
        class_2680 baseState = class_2246.field_28048.method_9564().method_11657(class_2741.field_28062, class_2350.field_11036).method_11657(class_2741.field_28063, class_5691.field_28067);

        matrices.method_22903();
        
        // Orient the beam using the Entity's rotation
        float entityYaw = class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454());
        float entityPitch = class_3532.method_16439(tickDelta, entity.field_6004, entity.method_36455());
        
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-entityYaw));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(entityPitch));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90));

        // Render segmented column
        // We use 1.0 block segments. The last one is scaled by the fractional part of currentDist.
        int fullSegments = (int) currentDist;
        float fractional = currentDist - fullSegments;

        for (int i = 0; i <= fullSegments; i++) {
            matrices.method_22903();
            matrices.method_22904(0.0, i, 0.0);
            
            if (i == fullSegments) {
                // When the column ends on a whole block, the loop stops without a tip; i > 0 keeps
                // this from ever skipping the only piece.
                if (fractional <= 0.01f && i > 0) {
                    matrices.method_22909();
                    break;
                }
                // Last piece: scaled tip
                matrices.method_22905(0.35f, (fractional > 0.01f ? fractional : 1.0f), 0.35f);
                // After the 0.35 scale, this shift moves by 0.175 in x and z, centring the piece
                // on the column's axis.
                matrices.method_46416(-0.5f, 0.0f, -0.5f);
                blockRenderManager.method_3353(tipState, matrices, vertexConsumers, light, class_4608.field_21444);
            } else {
                // Full segment (Base)
                matrices.method_22905(0.35f, 1.0f, 0.35f);
                matrices.method_46416(-0.5f, 0.0f, -0.5f);
                blockRenderManager.method_3353(baseState, matrices, vertexConsumers, light, class_4608.field_21444);
            }
            matrices.method_22909();
        }

        matrices.method_22909();
        // Super is called after the final pop, so its drawing uses the entity's untransformed
        // space.
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(MouthBoneStrikeEntity entity) {
        return null;
    }
}
