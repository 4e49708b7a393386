// Stand-in for Fabric API's BlockRenderLayerMap: the render layer each block or fluid is drawn in.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_3611;

public final class BlockRenderLayerMap {
    public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();

    public final Map<class_2248, class_1921> blocks = new HashMap<>();
    public final Map<class_3611, class_1921> fluids = new HashMap<>();

    private BlockRenderLayerMap() {}

    public void putBlocks(class_1921 layer, class_2248... blocks) { for (class_2248 b : blocks) this.blocks.put(b, layer); }
    public void putFluids(class_1921 layer, class_3611... fluids) { for (class_3611 f : fluids) this.fluids.put(f, layer); }
}
