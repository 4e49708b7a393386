package com.dravedex.senso.quirk;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class QuirkManager {
    private static final Random RANDOM = new Random();
    
    // List of base biological quirks available during random seeding
    private static final List<String> QUIRK_POOL = Arrays.asList(
        "invisibility", "stockpile", "transfer", "shock_absorption", "spearlike_bones", "super_regeneration"
    );

    /**
     * Randomly selects a biological quirk from the pool.
     */
    public static String rollRandomQuirk() {
        // The nextInt bound is the pool size, so the index is 0 to 5; RANDOM is shared by every
        // caller.
        return QUIRK_POOL.get(RANDOM.nextInt(QUIRK_POOL.size()));
    }

    /**
     * Matching is case-insensitive and by substring, so any name containing invisibility counts;
     * null is never a mutation.
     */
    public static boolean isMutation(String quirk) {
        if (quirk == null) return false;
        // Only invisibility falls into the Mutation category
        return quirk.toLowerCase().contains("invisibility");
    }

    /**
     * Per-tick tracking for active quirks (like invisibility activation).
     */
    public static void tickQuirks(class_1309 entity, String activeQuirk) {
        // Unlike isMutation, this check is case-sensitive; a null quirk falls to the else branch.
        if (activeQuirk != null && activeQuirk.contains("invisibility")) {
            if (!entity.method_5767()) {
                entity.method_5648(true);
            }
        } else {
            boolean isSpectatorPlayer = entity instanceof class_1657 player && player.method_7325();
            // The flag is cleared only when it is set, the entity lacks the field_5905 effect and
            // it is not a player for whom method_7325 holds; otherwise it is left as it is.
            if (entity.method_5767() && !entity.method_6059(class_1294.field_5905) && !isSpectatorPlayer) {
                entity.method_5648(false);
            }
        }
    }
}
