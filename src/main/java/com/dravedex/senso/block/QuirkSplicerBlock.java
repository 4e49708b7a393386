package com.dravedex.senso.block;

import com.dravedex.senso.DravedexNoSenso;
import com.dravedex.senso.RotatableBlock;
import com.dravedex.senso.block.entity.QuirkSplicerBlockEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_9062;

public class QuirkSplicerBlock extends RotatableBlock implements class_2343 {

    public QuirkSplicerBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new QuirkSplicerBlockEntity(pos, state);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only the server side goes on; the client returns here, so stock changes, messages and
        // sounds happen once rather than twice.
        if (world.method_8608()) return class_9062.field_47728;
        
        class_2586 be = world.method_8321(pos);
        if (be instanceof QuirkSplicerBlockEntity splicer) {
            // Depositing bottles into the splicer
            if (stack.method_31574(class_1802.field_8469)) {
                // The whole held stack is added at once, e.g. a stack of 16 raises the total by
                // 16. The count is read before the stack is emptied below.
                splicer.addBottles(stack.method_7947());
                player.method_7353(class_2561.method_43470("§a[System] Bottles deposited. Total available: " + splicer.getBottleCount()), true);
                // Emptying the stack afterwards keeps the player from depositing the same bottles
                // twice.
                stack.method_7939(0);
                world.method_8396(null, pos, class_3417.field_14779, class_3419.field_15245, 1.0f, 1.0f);
                return class_9062.field_47728;
            }
            
            // Inserting an organ sample into the splicer
            if (stack.method_31574(DravedexNoSenso.INTERNAL_ORGAN)) {
                // The receptacle holds one organ at a time. When it is full the player gets a
                // message, and the same handled result is still returned.
                if (splicer.getOrgan().method_7960()) {
                    // The copy is needed because setOrgan keeps the reference it is given. Storing
                    // the held stack itself would leave an empty stored organ once its count is
                    // set to 0 below.
                    class_1799 organ = stack.method_7972();
                    splicer.setOrgan(organ);
                    player.method_7353(class_2561.method_43470("§a[System] Biological sample inserted."), true);
                    stack.method_7939(0);
                    world.method_8396(null, pos, class_3417.field_14788, class_3419.field_15245, 1.0f, 1.0f);
                    return class_9062.field_47728;
                } else {
                    player.method_7353(class_2561.method_43470("§c[System] Receptacle is full."), true);
                    return class_9062.field_47728;
                }
            }
        }
        
        // Any other item, or a position without a splicer entity, gets this result instead of the
        // one used for handled cases.
        return class_9062.field_47731;
    }
}
