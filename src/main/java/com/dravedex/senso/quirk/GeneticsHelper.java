/*
 * Generates genetic profiles for entities. Each heritable trait is held as a mother-side and a
 * father-side allele, plus the resulting expressed value. rollParentlessGenetics rolls every
 * allele at random from fixed odds and can add spontaneous mutations. rollWildVillagerGenetics
 * rolls two parentless originals, copies one allele per trait from each, and then recomputes the
 * expressed values without any spontaneous roll. evaluateDormantQuirk is separate: it resolves a
 * pair of quirk allele strings into one quirk.
 */
package com.dravedex.senso.quirk;

import com.dravedex.senso.component.IPlayerDravedexData.BloodABO;
import com.dravedex.senso.component.IPlayerDravedexData.Gender;
import com.dravedex.senso.component.IPlayerDravedexData.MutationType1;
import com.dravedex.senso.component.IPlayerDravedexData.MutationType2;

public class GeneticsHelper {

    // Storage object for an entity's genetic data
    public static class GeneticsProfile {
        /**
         * Quirk alleles are quirk names, with the literal "none" meaning no quirk; the code calls
         * equals on them, so they must not be null.
         */
        public String quirkAlleleMom;
        public String quirkAlleleDad;
        
        /**
         * The active fields are set only by the generators below: a mutation is active when both
         * alleles hold the same non-NONE value.
         */
        public MutationType1 mut1AlleleMom, mut1AlleleDad, activeMut1;
        public MutationType2 mut2AlleleMom, mut2AlleleDad, activeMut2;
        
        public BloodABO bloodAboMom, bloodAboDad;
        /**
         * true marks a positive Rh allele; blood type is negative only when both are false.
         */
        public boolean bloodRhMom, bloodRhDad;
        public String bloodType;
        
        /**
         * Growth scale runs from 1 to 11; the generators keep it in that range.
         */
        public int growthScale;
        /**
         * Both defaults are overwritten by either generator before it returns.
         */
        public int momScale = 6; // Mother's scale
        public int dadScale = 6; // Father's scale
    }

    /**
     * Root seeding.
     * Generates a completely random, fresh biological starting point.
     * Spontaneous mutations are possible on this tier.
     */
    public static GeneticsProfile rollParentlessGenetics(Gender gender) {
        // The type 1 mutation must be settled before the growth step, because an active SHORT
        // mutation replaces the weighted scale roll.
        GeneticsProfile profile = new GeneticsProfile();

        // 1. Quirk Alleles (Catch-None Lock)
        if (Math.random() < 0.15) {
            profile.quirkAlleleMom = "none";
            profile.quirkAlleleDad = "none";
        } else {
            // Overall, both alleles are "none" with exactly 15% chance: in this branch, if both
            // come out "none", the mother side is rerolled into a real quirk.
            profile.quirkAlleleMom = Math.random() < 0.15 ? "none" : QuirkManager.rollRandomQuirk();
            profile.quirkAlleleDad = Math.random() < 0.15 ? "none" : QuirkManager.rollRandomQuirk();
            if (profile.quirkAlleleMom.equals("none") && profile.quirkAlleleDad.equals("none")) {
                profile.quirkAlleleMom = QuirkManager.rollRandomQuirk();
            }
        }

        // 2. Biological Mutations Type 1
        double m1Roll = Math.random();
        // One uniform roll gives 10% SHORT (below 0.10), 10% FRAIL (0.10 to 0.20) and 80% NONE.
        profile.mut1AlleleMom = m1Roll < 0.10 ? MutationType1.SHORT : (m1Roll < 0.20 ? MutationType1.FRAIL : MutationType1.NONE);
        
        double d1Roll = Math.random();
        profile.mut1AlleleDad = d1Roll < 0.10 ? MutationType1.SHORT : (d1Roll < 0.20 ? MutationType1.FRAIL : MutationType1.NONE);

        // Two matching alleles of one kind come out with chance 0.1 × 0.1 = 1%, so SHORT or FRAIL
        // is expressed through this path about 2% of the time in total.
        if (profile.mut1AlleleMom != MutationType1.NONE && profile.mut1AlleleMom == profile.mut1AlleleDad) {
            profile.activeMut1 = profile.mut1AlleleMom; // Recessive express
        } else if (Math.random() < 0.05) {
            profile.activeMut1 = Math.random() < 0.5 ? MutationType1.SHORT : MutationType1.FRAIL; // Spontaneous mutation
            // Both alleles are overwritten with the spontaneous value, so the profile stays
            // homozygous and a child that inherits from it follows the same matching-allele rule.
            profile.mut1AlleleMom = profile.activeMut1;
            profile.mut1AlleleDad = profile.activeMut1;
        } else {
            profile.activeMut1 = MutationType1.NONE;
        }

        // 3. Biological Mutations Type 2
        MutationType2[] m2Types = { MutationType2.PIG_HEAD, MutationType2.WOLF_HEAD, MutationType2.SPIDER_HEAD };

        double m2RollM = Math.random();
        // An 8% roll picks one of the three head types; (int)(random × 3) gives an index from 0 to
        // 2.
        profile.mut2AlleleMom = m2RollM < 0.08 ? m2Types[(int)(Math.random() * m2Types.length)] : MutationType2.NONE;
        
        double m2RollD = Math.random();
        profile.mut2AlleleDad = m2RollD < 0.08 ? m2Types[(int)(Math.random() * m2Types.length)] : MutationType2.NONE;

        if (profile.mut2AlleleMom != MutationType2.NONE && profile.mut2AlleleMom == profile.mut2AlleleDad) {
            profile.activeMut2 = profile.mut2AlleleMom; // Recessive express
        } else if (Math.random() < 0.03) {
            MutationType2 dominantM2 = m2Types[(int)(Math.random() * m2Types.length)];
            profile.activeMut2 = dominantM2; // Spontaneous mutation
            profile.mut2AlleleMom = dominantM2;
            profile.mut2AlleleDad = dominantM2;
        } else {
            profile.activeMut2 = MutationType2.NONE;
        }

        // 4. Blood ABO Alleles (65% O, 25% A, 10% B)
        double aboM = Math.random();
        profile.bloodAboMom = aboM < 0.65 ? BloodABO.O : (aboM < 0.90 ? BloodABO.A : BloodABO.B);
        
        double aboD = Math.random();
        profile.bloodAboDad = aboD < 0.65 ? BloodABO.O : (aboD < 0.90 ? BloodABO.A : BloodABO.B);

        // 5. Blood RH Alleles (15% chance for recessive 'negative' allele)
        profile.bloodRhMom = Math.random() < 0.85;
        profile.bloodRhDad = Math.random() < 0.85;

        // 6. Calculate the Seeded Blood Type (Takes the highest dominant expressions)
        String abo = "O";
        // && binds tighter than ||, so this reads as (A with B) or (B with A); only a mixed A/B
        // pair gives AB.
        if (profile.bloodAboMom == BloodABO.A && profile.bloodAboDad == BloodABO.B || profile.bloodAboMom == BloodABO.B && profile.bloodAboDad == BloodABO.A) {
            abo = "AB";
        } else if (profile.bloodAboMom == BloodABO.A || profile.bloodAboDad == BloodABO.A) {
            abo = "A"; // A beats O
        } else if (profile.bloodAboMom == BloodABO.B || profile.bloodAboDad == BloodABO.B) {
            abo = "B"; // B beats O
        }
        // Example: alleles A and O with Rh false and true give "A+"; only two false Rh alleles
        // give "-".
        profile.bloodType = abo + ((!profile.bloodRhMom && !profile.bloodRhDad) ? "-" : "+");

        // 7. Growth Scale (1 to 11)
        if (profile.activeMut1 == MutationType1.SHORT) {
            profile.growthScale = 1; // Short mutation forces the smallest scale
        } else {
            // Gender-Based Scale Distribution Table
            int[] femaleWeights = {10, 15, 15, 15, 10, 10, 10, 5, 5, 3, 2};
            int[] maleWeights = {2, 2, 3, 5, 10, 10, 15, 15, 15, 13, 10};
            // Any gender other than FEMALE uses the male table.
            int[] weights = (gender == Gender.FEMALE) ? femaleWeights : maleWeights;

            // The roll is 0 to 99; the loop walks the running sum. Example with the female table:
            // roll 30 passes sums 10 and 25 and stops at 40, so the scale is 3. Because both
            // tables sum to 100, the loop always breaks and the default of 6 is never kept.
            int roll = (int)(Math.random() * 100);
            int currentSum = 0;
            int seededScale = 6;

            for (int i = 0; i < weights.length; i++) {
                currentSum += weights[i];
                if (roll < currentSum) {
                    seededScale = i + 1;
                    break;
                }
            }
            profile.growthScale = seededScale;
        }

        // Parentless profiles use their own scale as both parent scales.
        profile.momScale = profile.growthScale;
        profile.dadScale = profile.growthScale;

        return profile;
    }

    /**
     * Wild generation.
     * Generates a fresh biological start for a wild entity
     * by inheriting from two freshly rolled parentless originals.
     */
    public static GeneticsProfile rollWildVillagerGenetics(Gender gender) {
        // The mother original uses the female scale table and the father the male one; both are
        // used only inside this call.
        GeneticsProfile momOriginal = rollParentlessGenetics(Gender.FEMALE);
        GeneticsProfile dadOriginal = rollParentlessGenetics(Gender.MALE);
        GeneticsProfile wildVillager = new GeneticsProfile();

        // 1. Alleles: 50% chance to inherit one allele from each original
        wildVillager.quirkAlleleMom = Math.random() < 0.5 ? momOriginal.quirkAlleleMom : momOriginal.quirkAlleleDad;
        wildVillager.quirkAlleleDad = Math.random() < 0.5 ? dadOriginal.quirkAlleleMom : dadOriginal.quirkAlleleDad;
        
        wildVillager.mut1AlleleMom = Math.random() < 0.5 ? momOriginal.mut1AlleleMom : momOriginal.mut1AlleleDad;
        wildVillager.mut1AlleleDad = Math.random() < 0.5 ? dadOriginal.mut1AlleleMom : dadOriginal.mut1AlleleDad;
        // Wild mutations are purely recessive.
        // No spontaneous mutation happens here.
        if (wildVillager.mut1AlleleMom != MutationType1.NONE && wildVillager.mut1AlleleMom == wildVillager.mut1AlleleDad) {
            wildVillager.activeMut1 = wildVillager.mut1AlleleMom;
        } else {
            wildVillager.activeMut1 = MutationType1.NONE;
        }

        wildVillager.mut2AlleleMom = Math.random() < 0.5 ? momOriginal.mut2AlleleMom : momOriginal.mut2AlleleDad;
        wildVillager.mut2AlleleDad = Math.random() < 0.5 ? dadOriginal.mut2AlleleMom : dadOriginal.mut2AlleleDad;
        if (wildVillager.mut2AlleleMom != MutationType2.NONE && wildVillager.mut2AlleleMom == wildVillager.mut2AlleleDad) {
            wildVillager.activeMut2 = wildVillager.mut2AlleleMom;
        } else {
            wildVillager.activeMut2 = MutationType2.NONE;
        }

        wildVillager.bloodAboMom = Math.random() < 0.5 ? momOriginal.bloodAboMom : momOriginal.bloodAboDad;
        wildVillager.bloodAboDad = Math.random() < 0.5 ? dadOriginal.bloodAboMom : dadOriginal.bloodAboDad;
        wildVillager.bloodRhMom = Math.random() < 0.5 ? momOriginal.bloodRhMom : momOriginal.bloodRhDad;
        wildVillager.bloodRhDad = Math.random() < 0.5 ? dadOriginal.bloodRhMom : dadOriginal.bloodRhDad;

        // 2. Calculate Wild Blood Type
        String abo = "O";
        if (wildVillager.bloodAboMom == BloodABO.A && wildVillager.bloodAboDad == BloodABO.B || wildVillager.bloodAboMom == BloodABO.B && wildVillager.bloodAboDad == BloodABO.A) {
            abo = "AB";
        } else if (wildVillager.bloodAboMom == BloodABO.A || wildVillager.bloodAboDad == BloodABO.A) {
            abo = "A";
        } else if (wildVillager.bloodAboMom == BloodABO.B || wildVillager.bloodAboDad == BloodABO.B) {
            abo = "B";
        }
        // Same ABO dominance and Rh rule as in the parentless roll.
        wildVillager.bloodType = abo + ((!wildVillager.bloodRhMom && !wildVillager.bloodRhDad) ? "-" : "+");

        // 3. Growth Scale: 5-Way Inheritance Table for Wild Entities
        wildVillager.momScale = momOriginal.growthScale;
        wildVillager.dadScale = dadOriginal.growthScale;

        // Bands of 20% each: mother's scale, father's scale, a mother-side grandparent, a
        // father-side grandparent, or a biased average. Since both originals are parentless, the
        // grandparent bands give the same value as the first two.
        double scaleRoll = Math.random();
        if (scaleRoll < 0.20) {
            wildVillager.growthScale = momOriginal.growthScale;
        } else if (scaleRoll < 0.40) {
            wildVillager.growthScale = dadOriginal.growthScale;
        } else if (scaleRoll < 0.60) {
            wildVillager.growthScale = Math.random() < 0.5 ? momOriginal.momScale : momOriginal.dadScale;
        } else if (scaleRoll < 0.80) {
            wildVillager.growthScale = Math.random() < 0.5 ? dadOriginal.momScale : dadOriginal.dadScale;
        } else {
            // The 5th Case: Average the two parents, shifted by gender
            int parentAverage = (momOriginal.growthScale + dadOriginal.growthScale) / 2;
            // The random ±1 plus the gender step gives a female shift of −2 or 0 and a male shift
            // of 0 or +2. Example: male, average 6, random +1, giving scale 8.
            int bias = Math.random() < 0.5 ? 1 : -1; 
            
            if (gender == Gender.FEMALE) {
                bias--; // Females lean smaller
            } else {
                bias++; // Males lean larger
            }

            // Clamping keeps the range: female average 1 with a shift of −2 gives −1, which
            // becomes 1.
            wildVillager.growthScale = Math.max(1, Math.min(11, parentAverage + bias));
        }

        return wildVillager;
    }

    /**
     * Picks the dormant quirk expressed from two parent alleles.
     */
    public static String evaluateDormantQuirk(String qMom, String qDad) {
        // 15% chance of a spontaneous random quirk
        if (Math.random() < 0.15) return QuirkManager.rollRandomQuirk();
        
        // Immediate lock if both ancestors possessed no dormant trait
        if (qMom.equals("none") && qDad.equals("none")) return "none";
        
        // Here at most one argument is "none", so the other one is returned; when both are equal,
        // that shared quirk is returned.
        if (qMom.equals("none")) return qDad;
        if (qDad.equals("none")) return qMom;
        if (qMom.equals(qDad)) return qMom;

        // Standard 50/50 split between differing parents
        return Math.random() < 0.5 ? qMom : qDad;
    }
}
