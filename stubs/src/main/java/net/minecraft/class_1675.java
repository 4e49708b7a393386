// Stand-in for the host game's ProjectileUtil: not the real game, only what this mod calls.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {}

    /** Nearest entity in the box whose hitbox the segment crosses, within the squared distance. */
    public static class_3966 method_18075(class_1297 entity, class_243 start, class_243 end, class_238 box, Predicate<class_1297> predicate, double maxDistSq) {
        class_3966 best = null;
        double bestSq = maxDistSq;
        for (class_1297 e : entity.method_37908().method_8333(entity, box, predicate)) {
            var hit = e.method_5829().method_1014(0.3).method_992(start, end);
            if (hit.isPresent()) {
                double d = start.method_1025(hit.get());
                if (d < bestSq) { bestSq = d; best = new class_3966(e, hit.get()); }
            }
        }
        return best;
    }
}
