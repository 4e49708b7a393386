/*
 * Draws a pig-shaped head on a villager whose villager data reports PIG_HEAD as its second
 * mutation type, compared against the player mutation enum. It follows the same path as the player
 * version: build the part once, then on each render check visibility and mutation, copy the head
 * pose, scale and draw. The differences are that the villager head is reached through a model type
 * check and the scale is 1.15.
 */
package com.dravedex.senso.client.render.feature;

import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.IVillagerDravedexData;
import com.dravedex.senso.component.DravedexComponents;

import net.minecraft.class_1646;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3882;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * Camada customizada para renderizar a cabeça de porco nos aldeões mutados.
 */
public class VillagerPigHeadFeatureRenderer extends class_3887<class_1646, class_583<class_1646>> {
    
    private static final class_2960 PIG_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/pig/pig.png");
    
    private final class_630 customPigHead;
    
    public VillagerPigHeadFeatureRenderer(class_3883<class_1646, class_583<class_1646>> context) {
        super(context);
        
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        
        root.method_32117("head", 
            class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F)
                .method_32101(16, 16)
                .method_32097(-2.0F, -4.0F, -5.0F, 4.0F, 3.0F, 1.0F),
            class_5603.method_32090(0.0F, 0.0F, 0.0F));
        
        this.customPigHead = class_5607.method_32110(modelData, 64, 32).method_32109().method_32086("head");
    }
    
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_1646 entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (entity.method_5767()) {
            return;
        }
        
        IVillagerDravedexData data = DravedexComponents.VILLAGER_DATA.get(entity);
        if (data.getActiveMutationType2() != IPlayerDravedexData.MutationType2.PIG_HEAD) {
            return;
        }
        
        matrices.method_22903();
        
        // If the context model does not expose a head, the copy is skipped and the part keeps the
        // angles and pivot from its last successful copy, or the zeros it was built with.
        if (this.method_17165() instanceof class_3882 modelWithHead) {
            class_630 villagerHead = modelWithHead.method_2838();
            this.customPigHead.field_3654 = villagerHead.field_3654;
            this.customPigHead.field_3675 = villagerHead.field_3675;
            this.customPigHead.field_3674 = villagerHead.field_3674;
            this.customPigHead.field_3657 = villagerHead.field_3657;
            this.customPigHead.field_3656 = villagerHead.field_3656;
            this.customPigHead.field_3655 = villagerHead.field_3655;
        }
        
        // 1.15 turns the 8-unit cube into 9.2 units across, and since the matrix is scaled before
        // the part applies its pivot, the pivot offset grows by the same factor.
        matrices.method_22905(1.15F, 1.15F, 1.15F);
        
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23578(PIG_TEXTURE));
        // Uses the light passed in by the caller and a fixed overlay constant instead of one taken
        // from the villager's state.
        this.customPigHead.method_22698(matrices, vertexConsumer, light, class_4608.field_21444);
        
        matrices.method_22909();
    }
}
