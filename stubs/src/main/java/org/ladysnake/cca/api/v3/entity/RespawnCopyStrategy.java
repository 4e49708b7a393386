// Stand-in for Cardinal Components' RespawnCopyStrategy: whether a player's component survives a respawn.
package org.ladysnake.cca.api.v3.entity;

import net.minecraft.class_2487;
import net.minecraft.class_7225;
import org.ladysnake.cca.api.v3.component.Component;

@FunctionalInterface
public interface RespawnCopyStrategy<C extends Component> {
    /**
     * Only ALWAYS_COPY exists here, while the library also defines LOSSLESS_ONLY, INVENTORY and
     * NEVER_COPY.
     */
    RespawnCopyStrategy<Component> ALWAYS_COPY = (from, to, lossless, keepInventory) -> copy(from, to);

    void copyForRespawn(C from, C to, boolean lossless, boolean keepInventory);

    static void copy(Component from, Component to) {
        class_2487 nbt = new class_2487();
        from.writeToNbt(nbt, class_7225.class_7874.EMPTY);
        to.readFromNbt(nbt, class_7225.class_7874.EMPTY);
    }
}
