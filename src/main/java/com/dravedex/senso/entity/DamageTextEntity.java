/*
 * A short-lived floating label; BlockHitboxEntity gives it a colored damage number as its name.
 */
package com.dravedex.senso.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1531;
import net.minecraft.class_1937;

public class DamageTextEntity extends class_1531 {

    public DamageTextEntity(class_1299<? extends class_1531> entityType, class_1937 world) {
        super(entityType, world);
        
        this.method_5648(true); 
        this.method_5684(true); 
        this.field_5960 = true; 
        this.method_5875(true); 
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Rises 0.03 blocks each tick on both sides; the server removes it once field_6012 reaches
        // 20, about 0.6 blocks up.
        this.method_5814(this.method_23317(), this.method_23318() + 0.03D, this.method_23321());

        if (!this.method_37908().field_9236) { 
            if (this.field_6012 >= 20) { 
                this.method_31472();
            }
        }
    }
}
