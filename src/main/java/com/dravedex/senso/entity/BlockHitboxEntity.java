package com.dravedex.senso.entity;

import java.util.Collections;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

public class BlockHitboxEntity extends class_1309 {

    private class_2338 linkedBlockPos;

    public BlockHitboxEntity(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
        this.field_5960 = true;
        this.method_5875(true);
        this.method_5648(true); 
    }

    public static class_5132.class_5133 createHitboxAttributes() {
        return class_1309.method_26827()
                .method_26868(class_5134.field_23716, 1.0) 
                .method_26868(class_5134.field_23724, 0.0); 
    }

    public void setLinkedBlockPos(class_2338 pos) {
        this.linkedBlockPos = pos;
    }

    /**
     * The empty overrides take no knockback or added velocity, and the equipment overrides hold
     * nothing: an empty list, the empty stack, and any stack set is dropped.
     */
    @Override public boolean method_5810() { return false; }
    @Override public void method_6005(double strength, double x, double z) {}
    @Override public void method_5762(double x, double y, double z) {}
    @Override public class_1306 method_6068() { return class_1306.field_6183; }
    @Override public Iterable<class_1799> method_5661() { return Collections.emptyList(); }
    @Override public class_1799 method_6118(class_1304 slot) { return class_1799.field_8037; }
    @Override public void method_5673(class_1304 slot, class_1799 stack) {}

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236 && this.linkedBlockPos != null) {
            // Only ticks where field_6012 is a multiple of 10 check the block, so removal can lag
            // the block by up to 9 ticks.
            if (this.field_6012 % 10 == 0 && this.method_37908().method_8320(this.linkedBlockPos).method_26215()) {
                this.method_31472();
            }
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (source.method_48789(class_8103.field_42250)) return false; 
        
        boolean tookDamage = super.method_5643(source, amount);
        // Only a hit the superclass accepted, on the server, zeroes field_6008 and field_6235 and
        // spawns an indicator; sources tagged field_42250 are refused before that and show
        // nothing.
        if (tookDamage && !this.method_37908().field_9236) {
            this.field_6008 = 0;
            this.field_6235 = 0;
            spawnDamageIndicator(amount);
        }
        return tookDamage;
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        if (!this.method_37908().field_9236 && this.linkedBlockPos != null) {
            this.method_37908().method_22352(this.linkedBlockPos, true);
            this.method_31472(); 
        }
    }

    private void spawnDamageIndicator(float damageAmount) {
        // Color bands by share of method_6063: 90% and up, 75, 50, 25, above 5, else the last
        // color; exactly 5% falls in the last band. Example: 8 damage against 20 is 40%, giving
        // field_1054.
        float percent = (damageAmount / this.method_6063()) * 100f;
        class_124 color;
        if (percent >= 90) color = class_124.field_1076;
        else if (percent >= 75) color = class_124.field_1061;
        else if (percent >= 50) color = class_124.field_1065;
        else if (percent >= 25) color = class_124.field_1054;
        else if (percent > 5) color = class_124.field_1060;
        else color = class_124.field_1068;

        DamageTextEntity textEntity = ModEntities.DAMAGE_TEXT.method_5883(this.method_37908()); 
        if (textEntity != null) {
            // The label appears within ±0.25 blocks horizontally and 0.5 to 1.0 blocks above this
            // entity, showing the damage to one decimal, e.g. 3.46 as "3.5".
            double offsetX = (this.field_5974.method_43058() - 0.5) * 0.5;
            double offsetY = 0.5 + this.field_5974.method_43058() * 0.5; 
            double offsetZ = (this.field_5974.method_43058() - 0.5) * 0.5;
            textEntity.method_5808(this.method_23317() + offsetX, this.method_23318() + offsetY, this.method_23321() + offsetZ, 0.0f, 0.0f);
            class_2561 damageText = class_2561.method_43470(String.format("%.1f", damageAmount)).method_27692(color);
            textEntity.method_5665(damageText);
            textEntity.method_5880(true);
            this.method_37908().method_8649(textEntity);
        }
    }
}
