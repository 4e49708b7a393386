/*
 * Checks GeneticsHelper's random rolls statistically. Each test repeats a roll ROLLS times per
 * case. Every profile must pass the invariants in assertConsistent, and where a share is expected,
 * the observed frequency must fall within a tolerance. Parentless profiles, wild villager profiles
 * and evaluateDormantQuirk are covered.
 */
package com.dravedex.senso.quirk;

import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.component.IPlayerDravedexData.BloodABO;
import com.dravedex.senso.component.IPlayerDravedexData.Gender;
import com.dravedex.senso.component.IPlayerDravedexData.MutationType1;
import com.dravedex.senso.component.IPlayerDravedexData.MutationType2;
import com.dravedex.senso.quirk.GeneticsHelper.GeneticsProfile;
import java.util.Set;
import org.junit.jupiter.api.Test;

/** The genetics rules behind onboarding, villager spawns and births (random: invariants over many rolls). */
class GeneticsTest {
    /**
     * The quirk ids a roll may give besides "none".
     */
    private static final Set<String> POOL = Set.of("invisibility", "stockpile", "transfer", "shock_absorption", "spearlike_bones", "super_regeneration");
    /**
     * The tolerances are wide for this count. In the parentless test, 6000 profiles give a
     * standard deviation of about 0.0046 around 0.15, against a margin of 0.04. In the dormant
     * test, 3000 rolls give about 0.0065 around 0.85, against a margin of 0.07.
     */
    private static final int ROLLS = 3000;

    /** What every profile must hold: real alleles, a mutation expressed exactly when both alleles carry it, blood type from the alleles. */
    private static void assertConsistent(GeneticsProfile g) {
        for (String q : new String[] {g.quirkAlleleMom, g.quirkAlleleDad}) assertTrue(q.equals("none") || POOL.contains(q), q);
        // A mutation is active only when both alleles are the same non-NONE value. For example,
        // SHORT+SHORT gives SHORT, and SHORT+NONE gives NONE.
        assertEquals(g.mut1AlleleMom != MutationType1.NONE && g.mut1AlleleMom == g.mut1AlleleDad ? g.mut1AlleleMom : MutationType1.NONE, g.activeMut1);
        assertEquals(g.mut2AlleleMom != MutationType2.NONE && g.mut2AlleleMom == g.mut2AlleleDad ? g.mut2AlleleMom : MutationType2.NONE, g.activeMut2);
        Set<BloodABO> abo = java.util.EnumSet.of(g.bloodAboMom, g.bloodAboDad);
        // The two ABO alleles give the letters: A with B gives "AB", A twice gives "A", and
        // neither A nor B gives "O". Rh is "+" if either Rh flag is set, so A and B with Rh false
        // and true expect "AB+".
        String type = abo.containsAll(Set.of(BloodABO.A, BloodABO.B)) ? "AB" : abo.contains(BloodABO.A) ? "A" : abo.contains(BloodABO.B) ? "B" : "O";
        assertEquals(type + (g.bloodRhMom || g.bloodRhDad ? "+" : "-"), g.bloodType);
        assertTrue(g.growthScale >= 1 && g.growthScale <= 11);
    }

    @Test
    void parentlessRollsAreConsistentAndScaleLeansByGender() {
        int bothNone = 0;
        // Indexed by gender ordinal; two slots means the two genders.
        double[] scaleSum = new double[2];
        for (int i = 0; i < ROLLS; i++) {
            for (Gender gender : Gender.values()) {
                GeneticsProfile g = GeneticsHelper.rollParentlessGenetics(gender);
                assertConsistent(g);
                // An active SHORT mutation forces the smallest scale, 1. Parentless profiles copy
                // their own scale into both parent scales.
                if (g.activeMut1 == MutationType1.SHORT) assertEquals(1, g.growthScale);
                assertEquals(g.growthScale, g.momScale);
                assertEquals(g.growthScale, g.dadScale);
                if (g.quirkAlleleMom.equals("none") && g.quirkAlleleDad.equals("none")) bothNone++;
                scaleSum[gender.ordinal()] += g.growthScale;
            }
        }
        // Only the 15% lock leaves a profile with no quirk allele at all.
        double noneShare = bothNone / (2.0 * ROLLS);
        assertTrue(noneShare > 0.11 && noneShare < 0.19, "share without a quirk allele: " + noneShare);
        // The mean female scale must be more than 2 below the mean male scale.
        assertTrue(scaleSum[Gender.FEMALE.ordinal()] / ROLLS < scaleSum[Gender.MALE.ordinal()] / ROLLS - 2);
    }

    @Test
    void wildVillagersInheritOnlyRecessivelyAndFromTheirOriginals() {
        for (int i = 0; i < ROLLS; i++) {
            for (Gender gender : Gender.values()) {
                GeneticsProfile g = GeneticsHelper.rollWildVillagerGenetics(gender);
                assertConsistent(g);
                // Scale: one of the originals', or their average shifted 0 or 2 towards the gender's side.
                int avg = (g.momScale + g.dadScale) / 2, shift = gender == Gender.FEMALE ? -2 : 2;
                java.util.List<Integer> allowed = java.util.List.of(g.momScale, g.dadScale, avg, Math.max(1, Math.min(11, avg + shift)));
                assertTrue(allowed.contains(g.growthScale), g.momScale + "/" + g.dadScale + " -> " + g.growthScale);
            }
        }
    }

    @Test
    void dormantQuirkComesFromTheAllelesOrASpontaneousRoll() {
        // {mom, dad, what 85% of the rolls must give}; the other 15% roll a quirk of the pool
        String[][] cases = {{"none", "none", "none"}, {"none", "alpha", "alpha"}, {"alpha", "none", "alpha"}, {"alpha", "alpha", "alpha"}, {"alpha", "beta", "alpha"}};
        for (String[] c : cases) {
            int hits = 0;
            for (int i = 0; i < ROLLS; i++) {
                String q = GeneticsHelper.evaluateDormantQuirk(c[0], c[1]);
                if (q.equals(c[2])) hits++;
                else assertTrue(POOL.contains(q) || q.equals("beta") && c[1].equals("beta"), q);
            }
            double share = hits / (double) ROLLS, expected = c[1].equals("beta") ? 0.425 : 0.85; // differing parents split 50/50
            assertTrue(Math.abs(share - expected) < 0.07, c[0] + "+" + c[1] + " gave " + c[2] + " in " + share);
        }
    }
}
