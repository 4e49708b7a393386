// Stand-in for Fabric API's BlockRenderLayerMap: the render layer each block or fluid is drawn in.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_3611;

public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();

    private BlockRenderLayerMap() {}

    public void putBlocks(class_1921 layer, class_2248... blocks) { }
    public void putFluids(class_1921 layer, class_3611... fluids) { }
}
