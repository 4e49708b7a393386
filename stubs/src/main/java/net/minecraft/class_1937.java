// Stand-in for the host game's World: blocks in a map, entities in a list; not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = class_5321.of("overworld");
    public static final class_5321<class_1937> field_25180 = class_5321.of("the_nether");

    public final boolean field_9236;
    public final class_5819 field_9229 = new class_5819();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();
    private class_2338 spawnPos = new class_2338(0, 64, 0);

    protected class_1937(boolean isClient) { this.field_9236 = isClient; }

    public boolean method_8608() { return field_9236; }
    public MinecraftServer method_8503() { return null; }
    public abstract class_1928 method_8450();
    public class_8109 method_48963() { return damageSources; }
    public class_2338 method_43126() { return spawnPos; }

    @Override public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    @Override public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /**
     * The flags argument is ignored here, whereas in the game its bits decide which neighbor and
     * client updates a change sends.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old.equals(state)) return false;
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state);
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 be = provider.method_10123(pos, state);
                if (be != null) blockEntities.put(pos, be);
            }
            state.method_26204().method_9615(state, this, pos, old, false);
        }
        return true;
    }

    /**
     * Always sets air and ignores the move argument, whereas the game puts back the block of the
     * fluid at that position.
     */
    public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, class_2246.field_10124.method_9564(), 3); }

    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        // Drops one stack of the block's own item, whereas the game rolls the block's loot table
        // and also plays break effects.
        if (drop && !field_9236) method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(state.method_26204().method_8389())));
        return method_8650(pos, false);
    }

    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) return false;
        entity.setWorld(this);
        entities.add(entity);
        onEntityLoaded(entity);
        return true;
    }

    protected void onEntityLoaded(class_1297 entity) { }

    public void removeEntity(class_1297 entity) { entities.remove(entity); }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entities) if (e.method_5628() == id) return e;
        return null;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : new ArrayList<>(entities)) {
            if (e != except && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(e)) out.add(e);
        }
        return out;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : new ArrayList<>(entities)) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    /**
     * Sounds and particles do nothing in this stub.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { }
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) { }

    /** Walks the segment in small steps and stops at the first block shape it enters. */
    public class_3965 method_17742(class_3959 ctx) {
        class_243 start = ctx.method_17750(), end = ctx.method_17747();
        class_243 delta = end.method_1020(start);
        double len = delta.method_1033();
        int steps = Math.max(1, (int) Math.ceil(len / 0.05));
        class_2338 last = null;
        for (int i = 0; i <= steps; i++) {
            class_243 p = start.method_1019(delta.method_1021((double) i / steps));
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (pos.equals(last)) continue;
            last = pos;
            class_2680 state = method_8320(pos);
            if (state.method_26215()) continue;
            class_265 shape = ctx.shapeType == class_3959.class_3960.field_17558 ? state.method_26218(this, pos) : state.method_26220(this, pos);
            for (class_238 box : shape.method_1090()) {
                var hit = box.method_989(pos.method_10263(), pos.method_10264(), pos.method_10260()).method_992(start, end);
                // The hit side is always the one yaw 0 gives and the inside flag is always false,
                // whereas the game reports the face the ray entered.
                if (hit.isPresent()) return new class_3965(hit.get(), class_2350.method_10150(0), pos, false);
            }
        }
        return class_3965.method_17778(end, class_2350.field_11036, class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350));
    }

    /** Every entity in the world. */
    public Iterable<class_1297> method_27909() { return new ArrayList<>(entities); }

    /** Ticks every entity; removed ones leave the world. */
    public void tickEntities() {
        for (class_1297 e : new ArrayList<>(entities)) {
            if (!e.method_31481()) e.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }
}
