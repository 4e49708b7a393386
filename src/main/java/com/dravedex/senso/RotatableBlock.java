/*
 * A block whose facing defaults to field_11043 and is set on placement from the context's
 * method_8042; subclasses that add properties must call this method_9515 to keep it.
 */
package com.dravedex.senso;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_4970;

public class RotatableBlock extends class_2248 {
    public RotatableBlock(class_4970.class_2251 settings) { super(settings); this.method_9590(this.field_10647.method_11664().method_11657(class_2741.field_12481, class_2350.field_11043)); }
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.field_12481); }
    @Override public class_2680 method_9605(class_1750 ctx) { return this.method_9564().method_11657(class_2741.field_12481, ctx.method_8042()); }
}
