/*
 * Mixin accessor that gives a setter for class_1329's maxValue field; @Mutable lets it be written
 * even if the field is final.
 */
package com.dravedex.senso.mixin;

import net.minecraft.class_1329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1329.class)
public interface ClampedEntityAttributeAccessor {
    @Mutable
    @Accessor("maxValue")
    void setMaxValue(double maxValue);
}
