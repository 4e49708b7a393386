// Stand-in for Cardinal Components' entity factory registry.
package org.ladysnake.cca.api.v3.entity;

import java.util.function.Function;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import org.ladysnake.cca.api.v3.component.Component;
import org.ladysnake.cca.api.v3.component.ComponentKey;

public interface EntityComponentFactoryRegistry {
    <C extends Component> void registerForPlayers(ComponentKey<? super C> key, Function<class_1657, C> factory, RespawnCopyStrategy<? super C> strategy);

    <E extends class_1297, C extends Component> void registerFor(Class<E> target, ComponentKey<? super C> key, Function<E, C> factory);
}
