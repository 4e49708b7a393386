/*
 * Draws a wolf-shaped head over a player whose active second mutation type is WOLF_HEAD. The
 * constructor assembles a skull, a snout and two ears into one part that this renderer reuses.
 * Each render that passes the invisibility and mutation checks copies the player head's pose onto
 * it, scales by 1.25 within a pushed matrix and draws it with the wolf texture before popping.
 */
package com.dravedex.senso.client.render.feature;

import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.DravedexComponents;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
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
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;

/**
 * FeatureRenderer customizado que renderiza uma cabeça de lobo sobre o modelo do jogador.
 * Similar ao PigHeadFeatureRenderer, mas para mutação de lobo.
 */
public class WolfHeadFeatureRenderer extends class_3887<class_742, class_591<class_742>> {
    
    private static final class_2960 WOLF_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/wolf/wolf.png");
    private final class_630 customWolfHead;
    
    public WolfHeadFeatureRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);
        
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        
        // Each UV offset is paired with the box after it: (0, 0) is the 6x6x4 skull, (0, 10) the
        // 3x3x4 snout reaching z -6, and (16, 14) and (16, 18) the 2x2x1 ears at y -8 to -6, x -3
        // to -1 and 1 to 3.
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
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (entity.method_5767()) {
            return;
        }
        
        IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(entity);
        if (data.getActiveMutationType2() != IPlayerDravedexData.MutationType2.WOLF_HEAD) {
            return;
        }
        
        matrices.method_22903();
        
        class_591<class_742> contextModel = this.method_17165();
        // The head part is read from the player model on each call, so the copy reflects the pose
        // the model holds at this moment, not one stored at construction.
        class_630 playerHead = contextModel.field_3398;
        this.customWolfHead.field_3654 = playerHead.field_3654;
        this.customWolfHead.field_3675 = playerHead.field_3675;
        this.customWolfHead.field_3674 = playerHead.field_3674;
        this.customWolfHead.field_3657 = playerHead.field_3657;
        this.customWolfHead.field_3656 = playerHead.field_3656;
        this.customWolfHead.field_3655 = playerHead.field_3655;
        
        // 1.25 brings the 6-unit skull to 7.5 units wide, less than the villager wolf's 1.35
        // scale, and the copied pivot scales along with it.
        matrices.method_22905(1.25F, 1.25F, 1.25F);
        
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23578(WOLF_TEXTURE));
        this.customWolfHead.method_22698(matrices, vertexConsumer, light, class_4608.field_21444);
        
        matrices.method_22909();
    }
}
