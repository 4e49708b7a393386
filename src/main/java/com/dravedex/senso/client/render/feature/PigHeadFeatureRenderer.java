/*
 * Draws a pig-shaped head over a player whose active second mutation type is PIG_HEAD. The
 * constructor builds the head part once. Each render call checks visibility and the mutation,
 * copies the player's head rotation and pivot onto that shared part, scales it up and draws it
 * with the pig texture.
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
 * Camada customizada para renderizar a cabeça de porco mutada nos jogadores.
 */
public class PigHeadFeatureRenderer extends class_3887<class_742, class_591<class_742>> {
    
    private static final class_2960 PIG_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/pig/pig.png");
    
    private final class_630 customPigHead;
    
    public PigHeadFeatureRenderer(class_3883<class_742, class_591<class_742>> context) {
        super(context);
        
        class_5609 modelData = new class_5609();
        class_5610 root = modelData.method_32111();
        
        // The 8x8x8 cube spans -4 to 4 on x and z and -8 to 0 on y. The 4x3x1 snout lies just in
        // front of it at z -5 to -4, textured from offset (16, 16) of the 64x32 sheet.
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
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (entity.method_5767()) {
            return;
        }
        
        IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(entity);
        if (data.getActiveMutationType2() != IPlayerDravedexData.MutationType2.PIG_HEAD) {
            return;
        }
        
        // Pushed so the scale stays local to this head; every path past here reaches the pop
        // below.
        matrices.method_22903();
        
        // The part was built with zero pivot and zero rotation, so this copy is what makes it turn
        // and sit with the player's head.
        class_630 playerHead = this.method_17165().field_3398;
        this.customPigHead.field_3654 = playerHead.field_3654;
        this.customPigHead.field_3675 = playerHead.field_3675;
        this.customPigHead.field_3674 = playerHead.field_3674;
        this.customPigHead.field_3657 = playerHead.field_3657;
        this.customPigHead.field_3656 = playerHead.field_3656;
        this.customPigHead.field_3655 = playerHead.field_3655;
        
        // A 1.05 scale widens the 8-unit cube to 8.4 units so it covers the player's own head; the
        // copied pivot, applied later during rendering, scales with it.
        matrices.method_22905(1.05F, 1.05F, 1.05F);
        
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23578(PIG_TEXTURE));
        this.customPigHead.method_22698(matrices, vertexConsumer, light, class_4608.field_21444);
        
        matrices.method_22909();
    }
}
