/*
 * Extends class_1829 with the class_1834.field_8923 tool material and adds no behavior of its own.
 */
package com.dravedex.senso.item;

import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_1834;

public class ObsidianScalpelItem extends class_1829 {
    public ObsidianScalpelItem(class_1792.class_1793 settings) {
        super(class_1834.field_8923, settings);
    }
}
