// Stand-in for the host game's EntityRenderDispatcher: not the real game, only what this mod calls.
// It holds the renderers built after the client starts and renders an entity through its renderer.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

public class class_898 {
    /** Full brightness, as packed light. */
    public static final int FULL_LIGHT = 0xF000F0;

    private final Map<class_1299<?>, class_897<?>> renderers = new LinkedHashMap<>();
    private final Map<String, class_1007> playerRenderers = new LinkedHashMap<>();

    /**
     * Builds every renderer as the game's resource reload does: the game's own, then those mods
     * registered; each living renderer is offered to Fabric's feature registration callback.
     */
    public void reload() {
        renderers.clear();
        playerRenderers.clear();
        class_5617.class_5618 ctx = new class_5617.class_5618();
        Map<class_1299<?>, class_5617<?>> factories = new LinkedHashMap<>();
        factories.put(class_1299.field_6077, (class_5617<class_1646>) class_963::new);
        factories.putAll(EntityRendererRegistry.factories());
        factories.forEach((type, factory) -> {
            class_897<?> renderer = factory.create(ctx);
            renderers.put(type, renderer);
            if (renderer instanceof class_922<?, ?> living) registerFeatures(type, living, ctx);
        });
        playerRenderers.put("default", new class_1007(ctx, false));
        playerRenderers.put("slim", new class_1007(ctx, true));
        for (class_1007 renderer : playerRenderers.values()) registerFeatures(class_1299.field_6097, renderer, ctx);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void registerFeatures(class_1299<?> type, class_922<?, ?> renderer, class_5617.class_5618 ctx) {
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers((class_1299) type, renderer,
                feature -> ((class_922) renderer).field_4738.add(feature), ctx);
    }

    /** getRenderer: players by skin model (all wide here), other entities by type. */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        class_897<?> renderer = entity instanceof class_742 ? playerRenderers.get("default") : renderers.get(entity.method_5864());
        if (renderer == null) throw new IllegalStateException("No renderer for " + entity.method_5864());
        return (class_897<? super T>) renderer;
    }

    /** Renders the entity through its renderer into the provider; the matrix stack must end as it began. */
    public <T extends class_1297> void render(T entity, class_4597 vertexConsumers) {
        class_4587 matrices = new class_4587();
        method_3953(entity).method_3936(entity, entity.method_36454(), 1.0f, matrices, vertexConsumers, FULL_LIGHT);
        if (!matrices.method_22911()) throw new IllegalStateException("Pose stack not empty after rendering " + entity);
    }
}
