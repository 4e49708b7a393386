/*
 * Spawns a short-lived strike that stays at the owner's mouth, turns with the owner's head and
 * hits once along its look line. initialize() stores the owner's id and a ray-cast reach length in
 * synced tracked data, which clients read through getMaxDistance() and getExtensionProgress(). On
 * the server, once the age reaches EXTEND_TICKS, performImpactLogic() removes at most one soft
 * block and damages living entities along the line. At TOTAL_LIFESPAN ticks the entity discards
 * itself.
 */
package com.dravedex.senso.entity;

import com.dravedex.senso.component.DravedexComponents;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1439;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class MouthBoneStrikeEntity extends class_1297 {

    private static final class_2940<Float> MAX_DISTANCE = class_2945.method_12791(MouthBoneStrikeEntity.class, class_2943.field_13320);
    /**
     * Entity id of the owner; it stays -1 until initialize() runs, and getOwnerPlayer() then
     * yields null.
     */
    private static final class_2940<Integer> OWNER_ID = class_2945.method_12791(MouthBoneStrikeEntity.class, class_2943.field_13327);

    /**
     * Ticks the strike takes to reach full length, and also the age at which the hit is applied.
     */
    private static final int EXTEND_TICKS = 8;
    private static final int TOTAL_LIFESPAN = 28;

    private boolean hasStruck = false;

    public MouthBoneStrikeEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(MAX_DISTANCE, 0.0f);
        builder.method_56912(OWNER_ID, -1);
    }

    /**
     * Must run before the strike is useful: without it, OWNER_ID stays -1, the entity never
     * follows anyone and the hit is skipped. The ray starts 0.2 below eye height. Example: with
     * maxRange 10 and a wall 6.5 blocks from the mouth, 6.5 is stored; with no block in range, the
     * full 10 is stored.
     */
    public void initialize(class_1657 owner, double maxRange) {
        this.field_6011.method_12778(OWNER_ID, owner.method_5628());

        class_243 mouthPos = owner.method_33571().method_1023(0.0, 0.2, 0.0);
        class_243 lookDir = owner.method_5720();
        class_243 targetPos = mouthPos.method_1019(lookDir.method_1021(maxRange));

        class_239 hitResult = this.method_37908().method_17742(new class_3959(mouthPos, targetPos, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, owner));
        double distance = hitResult.method_17783() == class_239.class_240.field_1333 ? maxRange : mouthPos.method_1022(hitResult.method_17784());

        this.field_6011.method_12778(MAX_DISTANCE, (float) distance);
        this.method_5808(mouthPos.field_1352, mouthPos.field_1351, mouthPos.field_1350, owner.method_5791(), owner.method_36455());
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (this.field_6012 >= TOTAL_LIFESPAN) {
            this.method_31472();
            return;
        }

        class_1657 owner = getOwnerPlayer();
        if (owner != null) {
            class_243 mouthPos = owner.method_33571().method_1023(0.0, 0.2, 0.0);
            this.method_33574(mouthPos);

            float targetYaw = owner.method_5791();
            float targetPitch = owner.method_36455();

            // For ages 0 to 2 the previous rotation is also set to the target, so render
            // interpolation starts at the owner's facing instead of sweeping from the spawn
            // angles.
            if (this.field_6012 <= 2) {
                this.field_5982 = targetYaw;
                this.field_6004 = targetPitch;
            } else {
                this.field_5982 = this.method_36454();
                this.field_6004 = this.method_36455();
            }

            this.method_36456(targetYaw);
            this.method_36457(targetPitch);
        }

        // Runs on the server only. hasStruck becomes true even when performImpactLogic() returns
        // early because the owner is missing, so the hit is never retried.
        if (!this.method_37908().method_8608() && this.field_6012 >= EXTEND_TICKS && !hasStruck) {
            performImpactLogic();
            hasStruck = true;
        }
    }

    /**
     * Uses the entity's own position and rotation, which tick copies from the owner, with the
     * length fixed at initialize(). The block and entity parts are independent, so chewing a block
     * does not stop the entity hit.
     */
    private void performImpactLogic() {
        class_1657 owner = getOwnerPlayer();
        if (owner == null) return;

        class_243 start = this.method_19538();
        class_243 direction = this.method_5720();
        double dist = getMaxDistance();

        class_243 end = start.method_1019(direction.method_1021(dist));

        // ---> BLOCK CHEWING <---
        class_239 hitResult = this.method_37908().method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, owner));
        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            class_2338 hitPos = ((class_3965) hitResult).method_17777();
            class_2680 state = this.method_37908().method_8320(hitPos);

            // Only solid, non-fluid blocks can be chewed
            if (state.method_26227().method_15769() && !(state.method_26204() instanceof class_2404)) {
                float hardness = state.method_26214(this.method_37908(), hitPos);
                float energyCost = hardness * 222.0f;

                // Passes only for hardness up to 0.5: hardness 0.5 costs 111 and passes, while 0.6
                // costs about 133 and fails. Negative hardness, used for unbreakable blocks, is
                // rejected. The block is replaced by air, so nothing drops.
                if (hardness >= 0.0f && energyCost <= 111.0f) {
                    this.method_37908().method_8652(hitPos, class_2246.field_10124.method_9564(), 2);
                    this.method_37908().method_8396(null, hitPos, class_3417.field_15026, class_3419.field_15245, 1.0f, 1.2f);
                }
            }
        }

        // ---> STRIKE (Entity Damage) <---
        class_238 strikeBox = new class_238(start, end).method_1014(0.5);
        // Only what the line itself passes through, within 0.5 of it
        List<class_1309> targets = this.method_37908().method_8390(class_1309.class, strikeBox, e -> e != owner && e.method_5805()
                && (e.method_5829().method_1014(0.5).method_1006(start) || e.method_5829().method_1014(0.5).method_992(start, end).isPresent()));

        for (class_1309 target : targets) {
            this.method_37908().method_8396(null, target.method_24515(), class_3417.field_15213, class_3419.field_15248, 1.5f, 0.8f);

            // 1. Determine whether the target resists the strike
            float maxHp = target.method_6063();

            // Very high health targets and iron golems are impenetrable
            boolean isImpenetrable = (maxHp >= 200000.0f) || (target instanceof class_1439);

            // Players with the hardening quirk are impenetrable too
            if (target instanceof class_1657 p) {
                if (DravedexComponents.PLAYER_DATA.get(p).getCurrentQuirk().contains("hardening")) {
                    isImpenetrable = true;
                }
            }

            // 1/3 of their total max health, or a flat 8
            float damage = (isImpenetrable || maxHp < 24f) ? 8f : (maxHp / 3f);

            // Examples: max health 20 gives 8 because it is under 24, max health 60 gives 20, and
            // any impenetrable target takes 8 whatever its health.
            target.method_5643(this.method_37908().method_48963().method_48802(owner), damage);
        }
    }

    /**
     * Length fraction for rendering: age 4 with tickDelta 0.5 gives 4.5 / 8 = 0.5625, and from age
     * 8 on it stays at 1.
     */
    public float getExtensionProgress(float tickDelta) {
        float progress = (this.field_6012 + tickDelta) / EXTEND_TICKS;
        return Math.min(1.0f, progress);
    }

    public float getMaxDistance() { return this.field_6011.method_12789(MAX_DISTANCE); }

    /**
     * Looks the id up in the current world, so the result is null if the owner has left or the id
     * is not a player's.
     */
    public class_1657 getOwnerPlayer() {
        class_1297 entity = this.method_37908().method_8469(this.field_6011.method_12789(OWNER_ID));
        return entity instanceof class_1657 player ? player : null;
    }

    /**
     * Nothing is written or read here, so owner, distance and hasStruck all reset to their
     * defaults on reload.
     */
    @Override
    protected void method_5749(class_2487 nbt) {}
    @Override
    protected void method_5652(class_2487 nbt) {}
}
