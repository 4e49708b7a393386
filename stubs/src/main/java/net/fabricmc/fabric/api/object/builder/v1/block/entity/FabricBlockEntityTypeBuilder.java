// Stand-in for Fabric API's FabricBlockEntityTypeBuilder.
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

public final class FabricBlockEntityTypeBuilder<T extends class_2586> {
    private FabricBlockEntityTypeBuilder() {}

    /**
     * Ignores the factory and blocks, which Fabric's builder passes to the type it builds.
     */
    public static <T extends class_2586> FabricBlockEntityTypeBuilder<T> create(Factory<T> factory, class_2248... blocks) {
        return new FabricBlockEntityTypeBuilder<>();
    }

    public class_2591<T> build() { return new class_2591<>(); }

    @FunctionalInterface
    public interface Factory<T extends class_2586> { T create(class_2338 pos, class_2680 state); }
}
