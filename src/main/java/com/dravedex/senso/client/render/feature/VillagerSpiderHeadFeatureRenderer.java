/*
 * Draws a spider-textured cube on a villager whose data reports SPIDER_HEAD as the active second
 * mutation type. The constructor builds the head part once. Each render that passes the
 * invisibility and mutation checks pushes the matrix, copies the villager head's rotation and
 * pivot when the model exposes one, scales by 1.15, draws with the spider texture and pops.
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
 * Camada customizada para renderizar a cabeça de aranha nos aldeões mutados.
 */
public class VillagerSpiderHeadFeatureRenderer extends class_3887<class_1646, class_583<class_1646>> {
    
    private static final class_2960 SPIDER_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/spider/spider.png");
    
    private final class_630 customSpiderHead;
    
    public VillagerSpiderHeadFeatureRenderer(class_3883<class_1646, class_583<class_1646>> context) {
        super(context);
        
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        
        // A lone 8x8x8 cube with no snout or other pieces, textured from offset (32, 4) of the
        // 64x32 sheet declared below.
        root.method_32117("head", 
            class_5606.method_32108()
                .method_32101(32, 4)
                .method_32097(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F),
            class_5603.method_32090(0.0F, 0.0F, 0.0F));
        
        this.customSpiderHead = class_5607.method_32110(modelData, 64, 32).method_32109().method_32086("head");
    }
    
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_1646 entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // Invisible villagers get no head, and nothing has been pushed yet, so no pop is needed.
        if (entity.method_5767()) {
            return;
        }
        
        IVillagerDravedexData data = DravedexComponents.VILLAGER_DATA.get(entity);
        if (data.getActiveMutationType2() != IPlayerDravedexData.MutationType2.SPIDER_HEAD) {
            return;
        }
        
        // The push must come before the scale and stay paired with the pop at the end, or the 1.15
        // scale would carry into whatever the caller renders next.
        matrices.method_22903();
        
        // The pose fields are only updated when the model has a head; otherwise the values from
        // the previous entity drawn by this renderer remain.
        if (this.method_17165() instanceof class_3882 modelWithHead) {
            class_630 villagerHead = modelWithHead.method_2838();
            this.customSpiderHead.field_3654 = villagerHead.field_3654;
            this.customSpiderHead.field_3675 = villagerHead.field_3675;
            this.customSpiderHead.field_3674 = villagerHead.field_3674;
            this.customSpiderHead.field_3657 = villagerHead.field_3657;
            this.customSpiderHead.field_3656 = villagerHead.field_3656;
            this.customSpiderHead.field_3655 = villagerHead.field_3655;
        }
        
        matrices.method_22905(1.15F, 1.15F, 1.15F);
        
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23578(SPIDER_TEXTURE));
        this.customSpiderHead.method_22698(matrices, vertexConsumer, light, class_4608.field_21444);
        
        matrices.method_22909();
    }
}
