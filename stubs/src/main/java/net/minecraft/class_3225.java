// Stand-in for the host game's ServerPlayerInteractionManager: item use, block use and block breaking.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

/**
 * Breaking fires only Fabric's after-break event, skipping both the before-break event, which in
 * the game can cancel the break, and the game's game-mode checks.
 */
public class class_3225 {
    private final class_3222 player;

    public class_3225(class_3222 player) { this.player = player; }

    /** Use in the air. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        class_1271<class_1799> r = stack.method_7909().method_7836(world, player, hand);
        if (r.method_5466() != stack || r.method_5466().method_7960()) player.method_6122(hand, r.method_5466());
        return r.method_5467();
    }

    /** Use on a block: the block with the item, then the block, then the item. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        if (!player.method_5715() || stack.method_7960()) {
            class_9062 r = state.method_26204().method_55765(stack, state, world, pos, player, hand, hit);
            if (r == class_9062.field_47728 || r == class_9062.field_47729) return class_1269.field_5812;
            if (r == class_9062.field_47731 && hand == class_1268.field_5808) {
                class_1269 r2 = state.method_26204().method_55766(state, world, pos, player, hit);
                if (r2.method_23665()) return r2;
            }
        }
        if (stack.method_7960()) return class_1269.field_5811;
        return stack.method_7909().method_7884(new class_1838(player, hand, hit));
    }

    /** Breaks the block and fires the after-break event. */
    public boolean method_14266(class_2338 pos) {
        class_1937 world = player.method_37908();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false;
        class_2586 be = world.method_8321(pos);
        state.method_26204().method_9576(world, pos, state, player);
        if (!world.method_8650(pos, false)) return false;
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, be);
        return true;
    }
}
