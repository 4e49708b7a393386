/*
 * Handles this item's method_7884 callback for three groups of blocks: a Quirk Splicer, the two
 * restoration tank blocks and the Nomu tank blocks. A click on one of them stores a position in
 * the clicking player's PLAYER_DATA component, calls sync, and gives feedback as a sound,
 * particles and a chat message. Splicers and fuel tanks are stored at the clicked position as they
 * are. Tank blocks first go through scanAndValidateTank, which flood-fills the connected tank
 * blocks, checks the size of their bounding box, then checks its shell and interior, and returns
 * the minimum corner as the anchor to store. All of this work runs only when method_8608() is
 * false.
 */
package com.dravedex.senso.item;

import com.dravedex.senso.DravedexNoSenso;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.DravedexComponents;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class VirtualLinkItem extends class_1792 {
    public VirtualLinkItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 startPos = context.method_8037();
        class_2680 clickedState = world.method_8320(startPos);
        class_2248 block = clickedState.method_26204();

        // The tests compare block identity. Any match returns field_5812, even when validation
        // fails or method_8608() is true and nothing is stored; other blocks fall through to
        // field_5811.
        if (isTankBlock(block) || isFuelTankBlock(block) || block == DravedexNoSenso.QUIRK_SPLICER) {
            if (!world.method_8608()) {
                // The component is looked up for the acting player from the context, so every
                // registration is recorded for that player only.
                IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(context.method_8036());

                // The splicer and fuel-tank checks come before the tank scan, so these blocks are
                // stored at the clicked position without any structure validation.
                if (block == DravedexNoSenso.QUIRK_SPLICER) {
                    world.method_8396(null, startPos, class_3417.field_14703, class_3419.field_15245, 1f, 1f);
                    ((class_3218)world).method_14199(class_2398.field_11207, startPos.method_10263() + 0.5, startPos.method_10264() + 1.5, startPos.method_10260() + 0.5, 30, 1, 1, 1, 0.1);
                    data.addQuirkSplicer(startPos);
                    // sync runs after the add so that the synced state already contains the new
                    // position.
                    data.sync();
                    context.method_8036().method_7353(class_2561.method_43470("§a[System] Quirk Splicer Registered to Local Network!"), false);
                    return class_1269.field_5812;
                }

                if (isFuelTankBlock(block)) {
                    world.method_8396(null, startPos, class_3417.field_14703, class_3419.field_15245, 1f, 1f);
                    ((class_3218)world).method_14199(class_2398.field_11207, startPos.method_10263() + 0.5, startPos.method_10264() + 1.5, startPos.method_10260() + 0.5, 30, 1, 1, 1, 0.1);
                    data.addFuelTank(startPos);
                    data.sync();
                    context.method_8036().method_7353(class_2561.method_43470("§a[System] Fuel Tank Registered to Local Network!"), false);
                    return class_1269.field_5812;
                }

                // Only Nomu tank blocks reach this point. The anchor is the structure's minimum
                // corner, so clicking any block of the same valid tank stores the same position.
                class_2338 anchorPos = scanAndValidateTank((class_3218)world, startPos);
                if (anchorPos != null) {
                    world.method_8396(null, anchorPos, class_3417.field_14703, class_3419.field_15245, 1f, 1f);
                    ((class_3218)world).method_14199(class_2398.field_11207, anchorPos.method_10263() + 0.5, anchorPos.method_10264() + 1.5, anchorPos.method_10260() + 0.5, 30, 1, 1, 1, 0.1);
                    data.addNomuTank(anchorPos);
                    data.sync();
                    context.method_8036().method_7353(class_2561.method_43470("§a[System] Nomu Tank Successfully Linked!"), false);
                } else {
                    // On failure the player gets a different sound and an error message, and
                    // nothing is stored.
                    world.method_8396(null, startPos, class_3417.field_19199, class_3419.field_15245, 1f, 1f);
                    context.method_8036().method_7353(class_2561.method_43470("§c[Error] Invalid Structure. Must be exactly 2x2x3 (or 2x2x4) or 4x4x6, and fully sealed."), false);
                }
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    /**
     * Seven block types count as tank parts. Both the flood fill and the shell check use this set,
     * so a block added here can join a structure and also count as its wall.
     */
    private boolean isTankBlock(class_2248 block) {
        return block == DravedexNoSenso.NOMU_TANK_BASE ||
                block == DravedexNoSenso.NOMU_TANK_MIDDLE ||
                block == DravedexNoSenso.NOMU_TANK_CAP ||
                block == DravedexNoSenso.NOMU_TANK_WALL ||
                block == DravedexNoSenso.NOMU_TANK_SLAB ||
                block == DravedexNoSenso.NOMU_TANK_TOP_CAP ||
                block == DravedexNoSenso.NOMU_TANK_BOTTOM_CAP;
    }

    private boolean isFuelTankBlock(class_2248 block) {
        return block == DravedexNoSenso.RESTORATION_TANK || block == DravedexNoSenso.RESTORATION_TANK_UPPER;
    }

    /**
     * Returns the tank's minimum corner, or null when the connected group fails the size check,
     * has a gap in its shell, or has an interior cell that neither passes method_26215() nor is
     * NOMU_FLUID_BLOCK.
     */
    private class_2338 scanAndValidateTank(class_3218 world, class_2338 startPos) {
        Set<class_2338> connectedBlocks = new HashSet<>();
        Queue<class_2338> queue = new LinkedList<>();

        queue.add(startPos);
        connectedBlocks.add(startPos);

        int minX = startPos.method_10263(), minY = startPos.method_10264(), minZ = startPos.method_10260();
        int maxX = startPos.method_10263(), maxY = startPos.method_10264(), maxZ = startPos.method_10260();
        // The fill stops once 1000 positions have been collected. The bounds grow only when a
        // position is polled, so positions that are queued but never polled do not widen the box.
        int searchLimit = 1000;

        while (!queue.isEmpty() && connectedBlocks.size() < searchLimit) {
            class_2338 current = queue.poll();

            if (current.method_10263() < minX) minX = current.method_10263();
            if (current.method_10264() < minY) minY = current.method_10264();
            if (current.method_10260() < minZ) minZ = current.method_10260();
            if (current.method_10263() > maxX) maxX = current.method_10263();
            if (current.method_10264() > maxY) maxY = current.method_10264();
            if (current.method_10260() > maxZ) maxZ = current.method_10260();

            // The 3x3x3 box around each block includes diagonal neighbours. Tank blocks touching
            // only at an edge or corner therefore join one group, and a tank placed next to
            // another merges with it and fails the size check.
            for (class_2338 offset : class_2338.method_10097(current.method_10069(-1, -1, -1), current.method_10069(1, 1, 1))) {
                if (!connectedBlocks.contains(offset)) {
                    if (isTankBlock(world.method_8320(offset).method_26204())) {
                        class_2338 newPos = offset.method_10062();
                        connectedBlocks.add(newPos);
                        queue.add(newPos);
                    }
                }
            }
        }

        // Example: blocks spanning x 10..11, z 5..6 and y 64..66 give width 2, depth 2 and height
        // 3, which passes as a small tank.
        int width = maxX - minX + 1;
        int depth = maxZ - minZ + 1;
        int height = maxY - minY + 1;

        boolean isSmall = (width == 2 && depth == 2 && (height == 3 || height == 4));
        boolean isLarge = (width == 4 && depth == 4 && height == 6);

        if (!isSmall && !isLarge) {
            return null;
        }

        // Every cell of the box is checked, not only the collected ones, so holes in the walls are
        // found. With a 2x2 footprint each x and z equals a min or a max, so every cell is shell
        // and a small tank must be solid tank blocks. The 4x4x6 tank has a 2x2x4 interior that
        // must be empty or fluid.
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    class_2338 currentPos = new class_2338(x, y, z);
                    boolean isOuterShell = (x == minX || x == maxX || y == minY || y == maxY || z == minZ || z == maxZ);

                    if (isOuterShell) {
                        if (!isTankBlock(world.method_8320(currentPos).method_26204())) return null;
                    } else {
                        class_2680 inner = world.method_8320(currentPos);
                        if (!inner.method_26215() && !inner.method_27852(DravedexNoSenso.NOMU_FLUID_BLOCK)) return null;
                    }
                }
            }
        }
        // A new position is built from the minima, so the anchor is the same whichever block was
        // clicked.
        return new class_2338(minX, minY, minZ);
    }
}
