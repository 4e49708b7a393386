// Stand-in for Fabric API's LivingEntityFeatureRendererRegistrationCallback: fired for each living renderer built.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_3887;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_922;

public interface LivingEntityFeatureRendererRegistrationCallback {
    Event<LivingEntityFeatureRendererRegistrationCallback> EVENT = new Event<>(ls -> (type, renderer, helper, ctx) -> ls.forEach(l -> l.registerRenderers(type, renderer, helper, ctx)));

    void registerRenderers(class_1299<? extends class_1309> entityType, class_922<?, ?> entityRenderer, RegistrationHelper registrationHelper, class_5617.class_5618 context);

    /** Adds a feature to the renderer the callback was fired for. */
    @FunctionalInterface
    interface RegistrationHelper {
        void add(class_3887<?, ?> featureRenderer);

        default <T extends class_1309> void register(class_3887<T, ? extends class_583<T>> featureRenderer) { add(featureRenderer); }
    }
}
