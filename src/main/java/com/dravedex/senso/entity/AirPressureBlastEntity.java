/*
 * Models a pressure blast whose start energy is split into a 70% core pool and a 30% shell pool.
 * Friction, block clearing and entity hits spend those pools until both are gone or field_6012
 * passes 400. Speed and target radius come from the tracked start energy alone. The server
 * advances in sub-steps of at most one block, carving a growing sphere at each, then tests
 * entities against the whole segment and sets the bounding box. The client only moves, sets the
 * same box and spawns particles. setEnergy must run before the first tick, or both pools are zero.
 */
package com.dravedex.senso.entity;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3532;

public class AirPressureBlastEntity extends class_1676 {

    private static final class_2940<Float> START_ENERGY =
            class_2945.method_12791(AirPressureBlastEntity.class, class_2943.field_13320);
            
    /**
     * The pools exist only on this side and are saved to NBT. Only the start energy goes through
     * the tracked entry START_ENERGY, so the client derives speed and radius from it alone.
     */
    private float coreEnergy = 0.0f;
    private float shellEnergy = 0.0f;
    
    /**
     * Drained each tick in the same 70/30 split as the pools, so with no other costs both pools
     * empty on the same tick: at start energy 1,000,000 the core loses 4,550 and the shell 1,950
     * per tick, and both drop to or below zero on tick 154.
     */
    private static final float FRICTION_DRAIN = 6500.0f; 
    /**
     * Friction alone would last start energy / 6,500 ticks, so this cap only matters above about
     * 2,600,000 energy; the check is field_6012 > 400, so the entity goes on tick 401.
     */
    private static final int MAX_LIFESPAN_TICKS = 400;

    public AirPressureBlastEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // With the default 0 a blast gets speed 1.25 and radius 3, and its zero pools end it on
        // its first server tick.
        builder.method_56912(START_ENERGY, 0.0f);
    }

    /**
     * Stores the start energy in tracked data for both sides and splits it into fresh pools, e.g.
     * 1,000,000 gives core 700,000 and shell 300,000; calling it again resets both pools.
     */
    public void setEnergy(float startEnergy) {
        this.field_6011.method_12778(START_ENERGY, startEnergy);
        this.coreEnergy = startEnergy * 0.70f;
        this.shellEnergy = startEnergy * 0.30f;
    }

    public float getStartEnergy() {
        return this.field_6011.method_12789(START_ENERGY);
    }

    @Override
    public void method_5773() {
        this.method_5670();
        
        if (this.field_6012 > MAX_LIFESPAN_TICKS) {
            this.method_31472();
            return;
        }

        float startEnergy = getStartEnergy();

        double baseSpeed = 1.25;
        // Speed is linear in start energy and capped at 8: 1,000,000 gives 1.25 + 0.75 = 2.0
        // blocks per tick, and the cap is reached at 9,000,000. It never decays as the pools
        // drain.
        double currentSpeed = baseSpeed + ((startEnergy / 1_000_000.0) * 0.75);
        currentSpeed = Math.min(8.0, currentSpeed);

        class_243 startPos = this.method_19538();
        class_243 forward = this.method_5720().method_1029().method_1021(currentSpeed);
        class_243 endPos = startPos.method_1019(forward);

        // Radius the sphere grows toward: 3 at or below 10,000 energy, where the max keeps the log
        // at 0, and 3 + 4 × 2 = 11 at 1,000,000, gaining 4 per tenfold increase.
        double targetRadius = 3.0 + 4.0 * Math.log10(Math.max(1.0, startEnergy / 10_000.0));

        if (!this.method_37908().method_8608()) {
            
            // Friction is charged only while a pool is positive, so a pool can end up to one drain
            // step below zero and then stays put.
            if (this.coreEnergy > 0) this.coreEnergy -= FRICTION_DRAIN * 0.70f;
            if (this.shellEnergy > 0) this.shellEnergy -= FRICTION_DRAIN * 0.30f;

            if (this.coreEnergy <= 0 && this.shellEnergy <= 0) {
                this.method_31472();
                return;
            }

            // ceil(speed) equal sub-steps keep each step at most one block, e.g. speed 2.5 gives 3
            // steps of about 0.83; with radius never below 1, consecutive spheres overlap.
            int steps = (int) Math.ceil(currentSpeed); 
            class_243 stepVector = forward.method_1021(1.0 / steps);
            class_243 currentCheckPos = startPos;

            // Distance travelled since spawn, assuming the constant speed above; it drives how far
            // the sphere has grown.
            double baseDistance = this.field_6012 * currentSpeed;
            
            for (int i = 0; i < steps; i++) {
                currentCheckPos = currentCheckPos.method_1019(stepVector);
                this.method_33574(currentCheckPos);

                // Radius grows linearly from 1 to targetRadius over the first 20 blocks of travel,
                // then holds. Example: speed 2, field_6012 = 3, first sub-step: stepDist = 6 + 0.5
                // × 2 = 7, stepExp = 0.35, radius = 1 + 0.35 × 10 = 4.5.
                double stepDist = baseDistance + (((double)(i + 1) / steps) * currentSpeed);
                double stepExp = Math.min(1.0, stepDist / 20.0);
                double stepRadius = 1.0 + stepExp * (targetRadius - 1.0);

                this.processSphericalBlockDestruction(currentCheckPos, stepRadius);

                if (this.coreEnergy <= 0 && this.shellEnergy <= 0) {
                    this.method_31472();
                    return;
                }
            }

            this.method_33574(endPos);

            // Same as the last sub-step's radius. The client builds its box with this formula, so
            // both sides' boxes match; entities are tested after the blocks, against what the
            // blocks left in the pools.
            double finalExp = Math.min(1.0, (baseDistance + currentSpeed) / 20.0);
            double finalRadius = 1.0 + finalExp * (targetRadius - 1.0);
            
            class_238 sweepBox = new class_238(startPos, endPos).method_1014(finalRadius);
            
            this.processEntityCollisions(startEnergy, startPos, endPos, finalRadius, sweepBox);

            if (this.coreEnergy <= 0 && this.shellEnergy <= 0) {
                this.method_31472();
                return;
            }

            this.method_5857(sweepBox);
        } else {
            this.method_33574(endPos);
            
            double finalExp = Math.min(1.0, ((this.field_6012 * currentSpeed) + currentSpeed) / 20.0);
            double finalRadius = 1.0 + finalExp * (targetRadius - 1.0);
            
            class_238 visualBox = new class_238(startPos, endPos).method_1014(finalRadius);
            this.method_5857(visualBox);
            this.spawnAirDisplacementParticles(visualBox); 
        }
    }

    private void processSphericalBlockDestruction(class_243 center, double radius) {
        class_1937 world = this.method_37908();
        int r = class_3532.method_15384(radius);
        class_2338 minPos = class_2338.method_49637(center.field_1352 - r, center.field_1351 - r, center.field_1350 - r);
        class_2338 maxPos = class_2338.method_49637(center.field_1352 + r, center.field_1351 + r, center.field_1350 + r);

        double radiusSq = radius * radius;
        // Blocks within half the squared radius, i.e. radius / √2, are core and paid from
        // coreEnergy; the rest of the sphere is shell. Radius 4: squared 16, threshold 8, core
        // reaches about 2.83 blocks.
        double coreThresholdSq = radiusSq * 0.50;

        for (class_2338 pos : class_2338.method_10097(minPos, maxPos)) {
            double distSq = pos.method_46558().method_1025(center);
            
            if (distSq > radiusSq) continue;

            boolean isCore = distSq <= coreThresholdSq;
            
            // A spent pool stops only its own region, so the shell can keep carving after the core
            // runs out and vice versa.
            if (isCore && this.coreEnergy <= 0) continue;
            if (!isCore && this.shellEnergy <= 0) continue;

            class_2680 state = world.method_8320(pos);
            if (state.method_26215()) continue; 
            // Fluid-holding and class_2404 blocks go for a flat 55.5 whenever their pool is still
            // positive, even if that drives it negative.
            if (!state.method_26227().method_15769() || state.method_26204() instanceof class_2404) {
                if (isCore) this.coreEnergy -= 55.5f; else this.shellEnergy -= 55.5f; 
                world.method_8652(pos, class_2246.field_10124.method_9564(), 2); 
                continue;
            }

            float hardness = state.method_26214(world, pos); 
            // Negative-hardness blocks are never removed but charge 100,000, enough to empty a
            // small pool at once.
            if (hardness < 0) { 
                if (isCore) this.coreEnergy -= 100_000.0f; else this.shellEnergy -= 100_000.0f;
                continue;
            }
            
            // Breaking cost scales with hardness; instantly breakable blocks cost a flat amount
            float energyCost = hardness * 222.0f;
            if (hardness == 0.0f) energyCost = 50.0f;

            // Removal needs the full cost in the pool; otherwise the block stays and nothing is
            // charged, so cheaper blocks later in the scan may still go. Hardness 1.5 costs 333,
            // hardness 50 costs 11,100.
            if (isCore) {
                if (this.coreEnergy >= energyCost) {
                    this.coreEnergy -= energyCost;
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
                }
            } else {
                if (this.shellEnergy >= energyCost) {
                    this.shellEnergy -= energyCost;
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 2);
                }
            }
        }
    }

    private void processEntityCollisions(float startEnergy, class_243 startPos, class_243 endPos, double finalRadius, class_238 sweepBox) {
        class_1937 world = this.method_37908();
        class_1297 owner = this.method_24921();
        
        // The box is only a coarse filter; the predicate also drops the owner, and the
        // distance-to-path test below decides core or shell.
        List<class_1297> targets = world.method_8333(this, sweepBox, e -> e.method_5805() && !e.method_7325() && e != owner);

        // t is the target's projection onto the path, clamped to 0..1, so points past either end
        // measure to the nearest endpoint. Example: start (0,0,0), end (2,0,0), target (3,1,0): t
        // = 1.5 clamped to 1, distSq 2.
        class_243 axis = endPos.method_1020(startPos);
        double axisLenSq = axis.method_1027();
        double coreThresholdSq = (finalRadius * finalRadius) * 0.50;

        for (class_1297 target : targets) {
            if (this.coreEnergy <= 0 && this.shellEnergy <= 0) break; 
            
            class_243 p = target.method_19538();
            double distSqToAxis;
            
            if (axisLenSq == 0) {
                distSqToAxis = p.method_1025(startPos);
            } else {
                double t = class_3532.method_15350(p.method_1020(startPos).method_1026(axis) / axisLenSq, 0.0, 1.0);
                class_243 projection = startPos.method_1019(axis.method_1021(t));
                distSqToAxis = p.method_1025(projection);
            }

            // Same half-squared-radius rule as the blocks: finalRadius 2 gives threshold 2, so the
            // example target is core. A core hit with an empty core pool is skipped, not passed to
            // the shell.
            boolean isCoreHit = distSqToAxis <= coreThresholdSq;

            if (isCoreHit && this.coreEnergy > 0) {
                applyEntityDamageAndKnockback(target, owner, startEnergy * 0.70f, true);
            } else if (!isCoreHit && this.shellEnergy > 0) {
                applyEntityDamageAndKnockback(target, owner, startEnergy * 0.30f, false);
            }
        }
    }

    /**
     * A pool is strong while at least half its initial size remains. Strong: a living target takes
     * the whole current pool as damage, the pool loses the target's prior health, and the push is
     * leftover / 10,000 capped at 5, e.g. core 600,000 of 700,000 against 20 health leaves 599,980
     * and pushes 5. Weak: no damage or cost, push = pool / half its initial size × 3, e.g. 210,000
     * of 700,000 gives 1.8.
     */
    private void applyEntityDamageAndKnockback(class_1297 target, class_1297 owner, float poolStartEnergy, boolean isCore) {
        float currentPool = isCore ? this.coreEnergy : this.shellEnergy;
        float energyRatio = currentPool / poolStartEnergy; 

        class_243 pushDir = this.method_5720().method_1029();

        if (energyRatio >= 0.50f) {
            if (target instanceof class_1309 living) {
                float targetHealth = living.method_6032();
                living.method_5643(this.method_37908().method_48963().method_48812((class_1309) owner), currentPool);
                currentPool -= targetHealth; 
            }
            
            // Push scales with the remaining pool, capped at 5.0
            class_243 push = pushDir.method_1021(Math.min(5.0, currentPool / 10_000.0));
            target.method_18799(target.method_18798().method_1019(push));
            target.field_6037 = true; 

        } else {
            // Weakened pool: knockback only, scaled by the remaining share of the pool
            double knockbackStrength = (currentPool / (poolStartEnergy * 0.5)) * 3.0;
            class_243 push = pushDir.method_1021(knockbackStrength);
            target.method_18799(target.method_18798().method_1019(push));
            target.field_6037 = true;
        }

        if (isCore) this.coreEnergy = currentPool; else this.shellEnergy = currentPool;
    }

    private void spawnAirDisplacementParticles(class_238 box) {
        class_1937 world = this.method_37908();
        
        // Every second tick, four particles at uniform random points inside the visual box, with
        // zero velocity.
        if (this.field_6012 % 2 == 0) {
            for (int i = 0; i < 4; i++) {
                double px = box.field_1323 + world.field_9229.method_43058() * (box.field_1320 - box.field_1323);
                double py = box.field_1322 + world.field_9229.method_43058() * (box.field_1325 - box.field_1322);
                double pz = box.field_1321 + world.field_9229.method_43058() * (box.field_1324 - box.field_1321);
                world.method_8406(class_2398.field_11204, px, py, pz, 0.0, 0.0, 0.0);
            }
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Pools are restored directly rather than re-split by setEnergy, so a reloaded blast keeps
        // what it had left; missing keys leave current values.
        if (nbt.method_10545("CoreEnergy")) this.coreEnergy = nbt.method_10583("CoreEnergy");
        if (nbt.method_10545("ShellEnergy")) this.shellEnergy = nbt.method_10583("ShellEnergy");
        if (nbt.method_10545("StartEnergy")) this.field_6011.method_12778(START_ENERGY, nbt.method_10583("StartEnergy"));
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10548("CoreEnergy", this.coreEnergy);
        nbt.method_10548("ShellEnergy", this.shellEnergy);
        nbt.method_10548("StartEnergy", this.getStartEnergy());
    }
}
