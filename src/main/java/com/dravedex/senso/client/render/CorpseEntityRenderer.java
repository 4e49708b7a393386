/*
 * Draws a corpse entity lying flat, either as a skinned player model or as a villager model,
 * optionally with a pig, wolf or spider head that is built here. The render reads the quirk, the
 * mutation and the growth scale from the corpse's NBT compound. It wraps everything in a transform
 * that raises the body, lays it flat, turns it to the corpse's facing and scales it. Part
 * visibility is set before super draws. The villager body and the animal head are then drawn with
 * bodyPose so they line up with the player body. The texture method picks the villager texture,
 * the default skin, or the skin looked up from the source UUID.
 */
package com.dravedex.senso.client.render;

import com.dravedex.senso.entity.CorpseEntity;
import com.mojang.authlib.GameProfile;

import net.minecraft.class_1068;
import net.minecraft.class_1921;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5602;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_620;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_922;
import net.minecraft.class_970;
import net.minecraft.class_989;

public class CorpseEntityRenderer extends class_922<CorpseEntity, class_572<CorpseEntity>> {
    /**
     * This is the same model instance handed to super, cast back so its part visibility can be set
     * before super draws it.
     */
    private final class_591<CorpseEntity> playerModel;
    private final class_620<CorpseEntity> villagerModel;
    /**
     * The three heads are standalone parts built in the constructor from hand-written cuboids on a
     * 64×32 texture.
     */
    private final class_630 pigHead;
    private final class_630 wolfHead;
    private final class_630 spiderHead;

    private static final class_2960 VILLAGER_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/villager/villager.png");
    private static final class_2960 PIG_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/pig/pig.png");
    private static final class_2960 WOLF_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/wolf/wolf.png");
    private static final class_2960 SPIDER_TEXTURE = class_2960.method_60655("minecraft", "textures/entity/spider/spider.png");

    public CorpseEntityRenderer(class_5617.class_5618 ctx) {
        // The last argument, 0.5, is the shadow radius.
        super(ctx, new class_591<>(ctx.method_32167(class_5602.field_27577), false), 0.5f);
        this.playerModel = (class_591<CorpseEntity>) this.method_4038();
        this.villagerModel = new class_620<>(ctx.method_32167(class_5602.field_27675));
        
        this.method_4046(new class_970<>(this, new class_572<>(ctx.method_32167(class_5602.field_27579)), new class_572<>(ctx.method_32167(class_5602.field_27580)), ctx.method_48481()));
        this.method_4046(new class_989<>(this, ctx.method_43338()));

        // Custom Models for Animal Heads
        class_5609 pigData = new class_5609();
        // The pig head is an 8×8×8 cube at UV 0,0 with a 4×3×1 snout at UV 16,16 sticking out in
        // front (z −5).
        pigData.method_32111().method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-4.0f, -8.0f, -4.0f, 8.0f, 8.0f, 8.0f).method_32101(16, 16).method_32097(-2.0f, -4.0f, -5.0f, 4.0f, 3.0f, 1.0f), class_5603.field_27701);
        this.pigHead = class_5607.method_32110(pigData, 64, 32).method_32109().method_32086("head");

        class_5609 wolfData = new class_5609();
        // The wolf head is a 6×6×4 block, a 3×3×4 muzzle at z −6, and two 2×2×1 ears at y −8 on
        // either side.
        wolfData.method_32111().method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-3.0f, -6.0f, -2.0f, 6.0f, 6.0f, 4.0f).method_32101(0, 10).method_32097(-1.5f, -3.0f, -6.0f, 3.0f, 3.0f, 4.0f).method_32101(16, 14).method_32097(-3.0f, -8.0f, 0.0f, 2.0f, 2.0f, 1.0f).method_32101(16, 18).method_32097(1.0f, -8.0f, 0.0f, 2.0f, 2.0f, 1.0f), class_5603.field_27701);
        this.wolfHead = class_5607.method_32110(wolfData, 64, 32).method_32109().method_32086("head");

        class_5609 spiderData = new class_5609();
        spiderData.method_32111().method_32117("head", class_5606.method_32108().method_32101(32, 4).method_32097(-4.0f, -8.0f, -4.0f, 8.0f, 8.0f, 8.0f), class_5603.field_27701);
        this.spiderHead = class_5607.method_32110(spiderData, 64, 32).method_32109().method_32086("head");
    }

    @Override
    public void method_4054(CorpseEntity corpse, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_2487 mhaData = corpse.getCustomMhaData();
        
        // For the quirks the lower-case key is tried first, then the capitalised one; the mutation is
        // read under the key the data components write. The null checks below treat a missing value
        // as an empty string.
        String quirks = mhaData.method_10545("currentQuirk") ? mhaData.method_10558("currentQuirk") : mhaData.method_10558("CurrentQuirk");
        String mutation = mhaData.method_10558("ActiveMut2");
        
        if (quirks == null) quirks = "";
        if (mutation == null) mutation = "";
        
        // This is a case-insensitive substring test, so "Invisibility" or a list containing it
        // also counts.
        boolean isInvisible = quirks.toLowerCase().contains("invisibility");
        // The mutation must match one of the three names exactly after upper-casing, so "pig_head"
        // counts but "PIG_HEAD2" does not.
        boolean hasAnimalHead = mutation.toUpperCase().equals("PIG_HEAD") || mutation.toUpperCase().equals("WOLF_HEAD") || mutation.toUpperCase().equals("SPIDER_HEAD");

        // --- Start Custom Transform Block ---
        matrices.method_22903();
        matrices.method_22904(0.0, 0.15D, 0.0); // RISE UP!
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90)); // PRONE (Flat like a seal)
        matrices.method_22907(class_7833.field_40718.rotationDegrees(corpse.method_36454())); // Facing corpse direction
        
        float scale = 1.0f;
        // Scale is 0.5 + 0.1 per step: 0 gives 0.5, 5 gives 1.0 and 10 gives 1.5. The lower-case
        // key wins when both keys are present. The scale covers everything drawn inside this push,
        // including super's model and the heads.
        if (mhaData.method_10545("growthScale")) {
            scale = 0.5f + (mhaData.method_10550("growthScale") * 0.1f);
        } else if (mhaData.method_10545("GrowthScale")) {
            scale = 0.5f + (mhaData.method_10550("GrowthScale") * 0.1f);
        }
        matrices.method_22905(scale, scale, scale);

        if (corpse.isVillager()) {
            // A villager corpse hides the player model. super still runs for its features, and the
            // villager model is drawn here with a -1 tint, turned, flipped and lowered 1.5 blocks
            // as super does the player model, so it lies where a player corpse would.
            this.playerModel.method_2805(false);
            
            if (!isInvisible) {
                matrices.method_22903();
                bodyPose(matrices, corpse);
                this.villagerModel.method_2828(matrices, vertexConsumers.getBuffer(this.villagerModel.method_23500(VILLAGER_TEXTURE)), light, class_4608.field_21444, -1);
                matrices.method_22909();
            }
        } else {
            if (isInvisible) {
                this.playerModel.method_2805(false);
            } else {
                this.playerModel.method_2805(true);
                // With an animal head, the player's head part and its overlay part are hidden so
                // the mob head takes their place.
                this.playerModel.field_3398.field_3665 = !hasAnimalHead;
                this.playerModel.field_3394.field_3665 = !hasAnimalHead;
            }
        }

        // Visibility stays on the shared model, so every branch above sets it again before each
        // corpse is drawn.
        super.method_4054(corpse, yaw, tickDelta, matrices, vertexConsumers, light);

        // Custom Animal Heads
        if (hasAnimalHead && !isInvisible) {
            matrices.method_22903();
            bodyPose(matrices, corpse);
            
            // Any mutation other than pig or wolf falls through to spider, which is safe because
            // hasAnimalHead allows only these three.
            class_630 activeHead = mutation.toUpperCase().equals("PIG_HEAD") ? pigHead : (mutation.toUpperCase().equals("WOLF_HEAD") ? wolfHead : spiderHead);
            class_2960 tex = mutation.toUpperCase().equals("PIG_HEAD") ? PIG_TEXTURE : (mutation.toUpperCase().equals("WOLF_HEAD") ? WOLF_TEXTURE : SPIDER_TEXTURE);
            // Posed like the head it sits on.
            activeHead.method_17138(corpse.isVillager() ? this.villagerModel.method_2838() : this.playerModel.field_3398);
            
            if (corpse.isVillager()) {
                // Wolf heads get a larger factor (1.35 on villagers, 1.25 on players) than pig and
                // spider heads (1.15 and 1.05).
                float vScale = mutation.toUpperCase().equals("WOLF_HEAD") ? 1.35f : (1.15f);
                matrices.method_22905(vScale, vScale, vScale);
            } else {
                float pScale = mutation.toUpperCase().equals("WOLF_HEAD") ? 1.25f : (1.05f);
                matrices.method_22905(pScale, pScale, pScale);
            }
            
            class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23578(tex));
            activeHead.method_22698(matrices, vertexConsumer, light, class_4608.field_21444);
            matrices.method_22909();
        }

        // Pops the outer push, undoing the raise, both rotations and the growth scale.
        matrices.method_22909();
        // --- End Custom Transform Block ---
    }

    @Override
    public class_2960 method_3931(CorpseEntity corpse) {
        // The checks run in order: villager texture first, then the default skin when there is no
        // source UUID, then the skin found from the UUID and stored name.
        if (corpse.isVillager()) {
            return VILLAGER_TEXTURE;
        }
        if (corpse.getSourceUuid().isEmpty()) {
            return class_1068.method_4649();
        }
        return class_310.method_1551().method_1582().method_52862(new GameProfile(corpse.getSourceUuid().get(), corpse.getSourceName())).comp_1626();
    }

    @Override
    protected boolean method_4055(CorpseEntity corpse) {
        // Returning false means no name label is drawn for corpses.
        return false;
    }

    /** The turn, flip and 1.5 block offset that super gives the player body. */
    private static void bodyPose(class_4587 matrices, CorpseEntity corpse) {
        // Example: a body yaw of 90 gives a 90 degree turn about Y. The −1, −1 scale flips x and
        // y, and the 1.501 drop is in those flipped units.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f - corpse.field_6283));
        matrices.method_22905(-1.0f, -1.0f, 1.0f);
        matrices.method_46416(0.0f, -1.501f, 0.0f);
    }
}
