// Stand-in for Fabric API's PlayerLookup.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    private PlayerLookup() {}

    /** Players that see the entity: the others in its world. */
    public static Collection<class_3222> tracking(class_1297 entity) {
        return ((class_3218) entity.method_37908()).method_18766(p -> p != entity);
    }
}
