// Stand-in for Fabric API's ServerEntityEvents: fired when a server world takes an entity.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

public final class ServerEntityEvents {
    private ServerEntityEvents() {}

    public static final Event<Load> ENTITY_LOAD = new Event<>(ls -> (entity, world) -> ls.forEach(l -> l.onLoad(entity, world)));

    public interface Load { void onLoad(class_1297 entity, class_3218 world); }
}
