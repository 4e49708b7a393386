/*
 * Draws a wolf-shaped head on a villager whose data reports WOLF_HEAD as the active second
 * mutation type. The head part is built once with a skull, a snout and two ears. Each render that
 * passes the invisibility and mutation checks copies the villager head's pose when the model
 * exposes it, scales the part inside a pushed matrix and draws it with the wolf texture.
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
 * Camada customizada para renderizar a cabeça de lobo nos aldeões mutados.
 */
public class VillagerWolfHeadFeatureRenderer extends class_3887<class_1646, class_583<class_1646>> {
    
    private static final class_2960 WOLF_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/wolf/wolf.png");
    
    private final class_630 customWolfHead;
    
    public VillagerWolfHeadFeatureRenderer(class_3883<class_1646, class_583<class_1646>> context) {
        super(context);
        
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        
        // The skull is 6x6x4, spanning -3 to 3 on x, -6 to 0 on y and -2 to 2 on z. The 3x3x4
        // snout runs forward to z -6, and the two 2x2x1 ears sit above the skull at y -8 to -6,
        // one at x -3 to -1 and the other at 1 to 3.
        root.method_32117("head", 
            class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-3.0F, -6.0F, -2.0F, 6.0F, 6.0F, 4.0F)
                .method_32101(0, 10)
                .method_32097(-1.5F, -3.0F, -6.0F, 3.0F, 3.0F, 4.0F)
                .method_32101(16, 14)
                .method_32097(-3.0F, -8.0F, 0.0F, 2.0F, 2.0F, 1.0F)
                .method_32101(16, 18)
                .method_32097(1.0F, -8.0F, 0.0F, 2.0F, 2.0F, 1.0F),
            class_5603.method_32090(0.0F, 0.0F, 0.0F));
        
        this.customWolfHead = class_5607.method_32110(modelData, 64, 32).method_32109().method_32086("head");
    }
    
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_1646 entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (entity.method_5767()) {
            return;
        }
        
        IVillagerDravedexData data = DravedexComponents.VILLAGER_DATA.get(entity);
        if (data.getActiveMutationType2() != IPlayerDravedexData.MutationType2.WOLF_HEAD) {
            return;
        }
        
        matrices.method_22903();
        
        // Skipped for models without a head, leaving the pose from the last copy in place.
        if (this.method_17165() instanceof class_3882 modelWithHead) {
            class_630 villagerHead = modelWithHead.method_2838();
            this.customWolfHead.field_3654 = villagerHead.field_3654;
            this.customWolfHead.field_3675 = villagerHead.field_3675;
            this.customWolfHead.field_3674 = villagerHead.field_3674;
            this.customWolfHead.field_3657 = villagerHead.field_3657;
            this.customWolfHead.field_3656 = villagerHead.field_3656;
            this.customWolfHead.field_3655 = villagerHead.field_3655;
        }
        
        // 1.35 takes the 6-unit skull to 8.1 units across, close to the 8-unit cubes used for the
        // pig and spider heads.
        matrices.method_22905(1.35F, 1.35F, 1.35F);
        
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23578(WOLF_TEXTURE));
        this.customWolfHead.method_22698(matrices, vertexConsumer, light, class_4608.field_21444);
        
        matrices.method_22909();
    }
}
