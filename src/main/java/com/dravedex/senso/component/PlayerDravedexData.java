/*
 * Keeps one player's life-simulation state: inherited alleles, identity and family links, quirk
 * lists and quirk NBT, shield values, and registered block positions. Nearly every setter stores a
 * value and then calls sync(), which asks the component key to push the state to clients;
 * writeSyncPacket builds that packet from writeToNbt. serverTick runs each tick in a fixed order:
 * gestation on the server side, super regeneration, shock-absorption shield regeneration, then
 * ageing. Ageing can raise age, which leads to updateScale (size, max health and attack damage),
 * checkLifeSpan and tryManifestQuirk. When a pregnancy ends, handleGestation mixes this player's
 * alleles with the partner's into a new villager or a queued player. readFromNbt and writeToNbt
 * persist every field under fixed keys.
 */
package com.dravedex.senso.component;

import com.dravedex.senso.quirk.GeneticsHelper;
import com.dravedex.senso.quirk.QuirkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1324;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7225;
import net.minecraft.class_9129;

import org.ladysnake.cca.api.v3.component.sync.AutoSyncedComponent;

/**
 * Each instance belongs to one player for its whole lifetime. setMonths and setAgeTicks are the
 * only setters that do not call sync(), so those two counters reach clients only with the next
 * sync started elsewhere, such as the monthly sync in serverTick.
 */
public class PlayerDravedexData implements IPlayerDravedexData, AutoSyncedComponent {
    /**
     * The entity this state belongs to; used for attributes, health, chat messages, world access
     * and the random source during birth.
     */
    private final class_1657 player;

    // --- INITIAL STATE ---
    private String quirkAlleleMom = "none";
    /**
     * The two quirk alleles this player carries. At a birth, handleGestation passes one of them,
     * picked by coin flip, to the child. "none" is the empty value used throughout.
     */
    private String quirkAlleleDad = "none";

    /**
     * Mutation allele pairs. handleGestation makes a child's mutation active only when both
     * inherited alleles are equal and not NONE, or on a 5% spontaneous roll.
     */
    private MutationType1 mut1AlleleMom = MutationType1.NONE;
    private MutationType1 mut1AlleleDad = MutationType1.NONE;
    private MutationType2 mut2AlleleMom = MutationType2.NONE;
    private MutationType2 mut2AlleleDad = MutationType2.NONE;

    /**
     * ABO and Rh allele pairs. The child's bloodType label is built from these at birth, and Rh is
     * positive when either Rh allele is true.
     */
    private BloodABO bloodAboAlleleMom = BloodABO.O;
    private BloodABO bloodAboAlleleDad = BloodABO.O;
    private boolean bloodRhAlleleMom = true;
    private boolean bloodRhAlleleDad = true;

    /**
     * Growth scales of this player's own parents, written at birth as the mother's and partner's
     * growthScale. 6 is the average case in calculateScaleForAge.
     */
    private int momScale = 6;
    private int dadScale = 6;

    /**
     * activeMutationType1 feeds calculateScaleForAge. SHORT replaces the whole growth curve and
     * FRAIL adds an early decline after 65. activeMutationType2 is only stored and synced here.
     */
    private MutationType1 activeMutationType1 = MutationType1.NONE;
    private MutationType2 activeMutationType2 = MutationType2.NONE;

    /**
     * Growth scale id from 1 to 11, chosen by calculateScaleForAge's switch. Any other value falls
     * back to the same curve as 6. handleGestation clamps only the averaged case to 1..11.
     */
    private int growthScale = 6;
    /**
     * Text such as "AB-" set at birth, or "Unknown" until then.
     */
    private String bloodType = "Unknown";
    private Gender gender = Gender.MALE;
    private String nature = "Neutral";
    private boolean onboardingCompleted = false;
    private boolean inUnbornQueue = false;
    /**
     * When true, ageing and the pregnancy countdown both advance 1800 ticks per server tick
     * instead of 1.
     */
    private boolean fastForwardingAge = false;
    private boolean hasAdminPowers = false;
    private long reincarnationTime = 0;
    /**
     * age counts years, months runs 0..11 and ageTicks runs 0..8999. serverTick carries each into
     * the next: 9000 ticks make a month and 12 months make a year.
     */
    private int age = 0;
    private int months = 0;
    private int ageTicks = 0;
    /**
     * While true, serverTick halts ageing unless fastForwardingAge is also set. Regeneration,
     * shields and gestation still run.
     */
    private boolean isUaStudent = false;

    private String role = "Citizen";
    private String alignment = "Neutral";
    private boolean medicallyTested = false;
    /**
     * Partner id stored as text. handleGestation parses it with UUID.fromString, and an empty or
     * unparsable string behaves as having no partner.
     */
    private String partnerUUID = "";
    /**
     * Birth target. An empty string means a random player from the unborn queue, the literal
     * "villager" means a villager birth, and anything else is read as a player UUID.
     */
    private String targetUnbornPlayer = "";
    /**
     * Ticks left in the pregnancy. handleGestation does anything only while this is above 0.
     */
    private int pregnancyTimer = 0;

    /**
     * Family links shown as text. resetForNewLife clears them, and handleGestation fills them on
     * the newborn.
     */
    private String momUUID = "";
    private String dadUUID = "";
    private String familyName = "";
    private String momName = "";
    private String dadName = "";
    private String partnerName = "";

    /**
     * Both quirk fields hold comma-separated id lists, or "none" when empty. tryManifestQuirk
     * moves entries from dormantQuirk into currentQuirk.
     */
    private String currentQuirk = "none";
    private String dormantQuirk = "none";
    private boolean quirkManifested = false;
    private boolean isSingularity = false;
    /**
     * Holds a "Quirks" list of compounds, each with an "id". Stockpile entries also carry "power"
     * and "monthsHeld", which serverTick grows and updateScale reads.
     */
    private class_2487 quirkData = new class_2487();

    // Quirk Shield Variables
    private float shieldMax = 0.0F;
    /**
     * Shock-absorption shield. serverTick derives shieldMax from max health and sets
     * shatterThreshold to one sixth of it. shieldCooldown ticks down before any regeneration can
     * start.
     */
    private float shieldCurrent = 0.0F;
    private float shatterThreshold = 0.0F;
    private int shieldCooldown = 0;
    private int regenCooldown = 0;

    /**
     * Monitor settings. writeSyncPacket strips the password from packets sent to any player other
     * than the owner.
     */
    private String monitorUsername = "";
    private String monitorPassword = "";
    private String monitorBackground = "desktop_bg";
    /**
     * Registered block positions. The add methods skip positions already present and every change
     * syncs. writeToNbt stores each list as an array of packed longs.
     */
    private final List<class_2338> registeredNomuTanks = new ArrayList<>();
    private final List<class_2338> registeredFuelTanks = new ArrayList<>();
    private final List<class_2338> registeredQuirkSplicers = new ArrayList<>();
    private final List<class_2338> suspendedTanks = new ArrayList<>();
    /**
     * Maps a nomu tank position to its fuel tank. Pairing a tank again replaces its previous fuel
     * tank, because the map holds one value per key.
     */
    private final Map<class_2338, class_2338> tankPairs = new HashMap<>();

    /**
     * Fields start at the defaults resetForNewLife restores; nothing else happens until
     * readFromNbt or the setters run.
     */
    public PlayerDravedexData(class_1657 player) {
        this.player = player;
    }

    // --- GETTERS & SETTERS ---
    @Override public String getMomUUID() { return momUUID; }
    /**
     * These setters store the value as given, with no validation, and sync at once.
     */
    @Override public void setMomUUID(String uuid) { this.momUUID = uuid; sync(); }
    @Override public String getDadUUID() { return dadUUID; }
    @Override public void setDadUUID(String uuid) { this.dadUUID = uuid; sync(); }
    @Override public String getFamilyName() { return familyName; }
    @Override public void setFamilyName(String name) { this.familyName = name; sync(); }
    @Override public String getMomName() { return momName; }
    @Override public void setMomName(String name) { this.momName = name; sync(); }
    @Override public String getDadName() { return dadName; }
    @Override public void setDadName(String name) { this.dadName = name; sync(); }
    @Override
    public String getPartnerName() { return partnerName; }
    @Override
    public void setPartnerName(String name) { this.partnerName = name; sync(); }

    @Override public String getQuirkAlleleMom() { return quirkAlleleMom; }
    @Override public void setQuirkAlleleMom(String quirk) { this.quirkAlleleMom = quirk; sync(); }
    @Override public String getQuirkAlleleDad() { return quirkAlleleDad; }
    @Override public void setQuirkAlleleDad(String quirk) { this.quirkAlleleDad = quirk; sync(); }

    /**
     * Restores the field initialiser defaults for a fresh life, but keeps onboardingCompleted,
     * inUnbornQueue, fastForwardingAge, hasAdminPowers and reincarnationTime. Fields are written
     * directly rather than through setters, so the method sends a single sync at the end instead
     * of one per field.
     */
    @Override
    public void resetForNewLife() {
        this.quirkAlleleMom = "none";
        this.quirkAlleleDad = "none";
        this.mut1AlleleMom = MutationType1.NONE;
        this.mut1AlleleDad = MutationType1.NONE;
        this.mut2AlleleMom = MutationType2.NONE;
        this.mut2AlleleDad = MutationType2.NONE;
        this.bloodAboAlleleMom = BloodABO.O;
        this.bloodAboAlleleDad = BloodABO.O;
        this.bloodRhAlleleMom = true;
        this.bloodRhAlleleDad = true;
        this.momScale = 6;
        this.dadScale = 6;
        this.activeMutationType1 = MutationType1.NONE;
        this.activeMutationType2 = MutationType2.NONE;
        this.growthScale = 6;
        this.bloodType = "Unknown";
        this.gender = Gender.MALE;
        this.nature = "Neutral";
        this.age = 0;
        this.months = 0;
        this.ageTicks = 0;
        this.isUaStudent = false;
        this.role = "Citizen";
        this.alignment = "Neutral";
        this.medicallyTested = false;
        this.partnerUUID = "";
        this.targetUnbornPlayer = "";
        this.pregnancyTimer = 0;

        // Clear all family ties and identity
        this.momUUID = "";
        this.dadUUID = "";
        this.familyName = "";
        this.momName = "";
        this.dadName = "";
        this.partnerName = "";

        this.currentQuirk = "none";
        this.dormantQuirk = "none";
        this.quirkManifested = false;
        this.isSingularity = false;
        // A new compound replaces the old one, so any reference handed out earlier by getQuirkData
        // keeps the old contents and is no longer this player's data.
        this.quirkData = new class_2487();
        this.shieldMax = 0.0F;
        this.shieldCurrent = 0.0F;
        this.shatterThreshold = 0.0F;
        this.shieldCooldown = 0;
        this.regenCooldown = 0;

        // Wipe technological states
        this.monitorUsername = "";
        this.monitorPassword = "";
        this.monitorBackground = "desktop_bg";
        this.registeredNomuTanks.clear();
        this.registeredFuelTanks.clear();
        this.registeredQuirkSplicers.clear();
        this.suspendedTanks.clear();
        this.tankPairs.clear();
        sync();
    }

    @Override public MutationType1 getMut1AlleleMom() { return mut1AlleleMom; }
    @Override public void setMut1AlleleMom(MutationType1 mut) { this.mut1AlleleMom = mut; sync(); }
    @Override public MutationType1 getMut1AlleleDad() { return mut1AlleleDad; }
    @Override public void setMut1AlleleDad(MutationType1 mut) { this.mut1AlleleDad = mut; sync(); }

    @Override public MutationType2 getMut2AlleleMom() { return mut2AlleleMom; }
    @Override public void setMut2AlleleMom(MutationType2 mut) { this.mut2AlleleMom = mut; sync(); }
    @Override public MutationType2 getMut2AlleleDad() { return mut2AlleleDad; }
    @Override public void setMut2AlleleDad(MutationType2 mut) { this.mut2AlleleDad = mut; sync(); }

    @Override public BloodABO getBloodAboAlleleMom() { return bloodAboAlleleMom; }
    @Override public void setBloodAboAlleleMom(BloodABO abo) { this.bloodAboAlleleMom = abo; sync(); }
    @Override public BloodABO getBloodAboAlleleDad() { return bloodAboAlleleDad; }
    @Override public void setBloodAboAlleleDad(BloodABO abo) { this.bloodAboAlleleDad = abo; sync(); }

    @Override public boolean getBloodRhAlleleMom() { return bloodRhAlleleMom; }
    @Override public void setBloodRhAlleleMom(boolean rh) { this.bloodRhAlleleMom = rh; sync(); }
    @Override public boolean getBloodRhAlleleDad() { return bloodRhAlleleDad; }
    @Override public void setBloodRhAlleleDad(boolean rh) { this.bloodRhAlleleDad = rh; sync(); }

    @Override public int getMomScale() { return momScale; }
    @Override public void setMomScale(int scale) { this.momScale = scale; sync(); }
    @Override public int getDadScale() { return dadScale; }
    @Override public void setDadScale(int scale) { this.dadScale = scale; sync(); }

    @Override public MutationType1 getActiveMutationType1() { return activeMutationType1; }
    /**
     * updateScale runs before sync so the new size and health attributes are already applied when
     * clients receive the mutation.
     */
    @Override public void setActiveMutationType1(MutationType1 mut) {
        this.activeMutationType1 = mut;
        updateScale(); // Instantly adjust scale if they get a mutation!
        sync();
    }
    @Override public MutationType2 getActiveMutationType2() { return activeMutationType2; }
    @Override public void setActiveMutationType2(MutationType2 mut) { this.activeMutationType2 = mut; sync(); }

    @Override public String getRole() { return role; }
    @Override public void setRole(String role) { this.role = role; sync(); }

    @Override public String getBloodType() { return bloodType; }
    @Override public void setBloodType(String bloodType) { this.bloodType = bloodType; sync(); }

    @Override public String getAlignment() { return alignment; }
    @Override public void setAlignment(String alignment) { this.alignment = alignment; sync(); }

    @Override public boolean hasBeenMedicallyTested() { return medicallyTested; }
    @Override public void setMedicallyTested(boolean tested) { this.medicallyTested = tested; sync(); }

    @Override public String getPartnerUUID() { return partnerUUID; }
    @Override public void setPartnerUUID(String uuid) { this.partnerUUID = uuid; sync(); }

    @Override public int getPregnancyTimer() { return pregnancyTimer; }
    @Override public void setPregnancyTimer(int ticks) { this.pregnancyTimer = ticks; sync(); }

    @Override public String getTargetUnbornPlayer() { return targetUnbornPlayer; }
    @Override public void setTargetUnbornPlayer(String uuid) { this.targetUnbornPlayer = uuid; sync(); }

    @Override public String getCurrentQuirk() { return currentQuirk; }
    @Override public void setCurrentQuirk(String quirk) { this.currentQuirk = quirk; sync(); }

    /**
     * Matches whole entries only, after lowercasing the query. With currentQuirk "stockpile,fire",
     * hasQuirk("Stockpile") is true and hasQuirk("stock") is false. Stored entries are compared as
     * they are, so only lowercase stored ids can match.
     */
    public boolean hasQuirk(String quirkId) {
        // A null or "none" list owns nothing, whatever is asked.
        if (currentQuirk == null || currentQuirk.equalsIgnoreCase("none")) return false;
        // Split the comma-separated string into a list and check for a perfect match
        return Arrays.asList(currentQuirk.split(",")).contains(quirkId.toLowerCase());
    }

    @Override public String getDormantQuirk() { return dormantQuirk; }
    @Override public void setDormantQuirk(String quirk) { this.dormantQuirk = quirk; sync(); }

    @Override public boolean hasManifestedQuirk() { return quirkManifested; }
    @Override public void setManifestedQuirk(boolean manifested) { this.quirkManifested = manifested; sync(); }

    @Override public class_2487 getQuirkData() { return quirkData; }
    @Override public void setQuirkData(class_2487 tag) { this.quirkData = tag; sync(); }

    @Override public boolean isSingularity() { return isSingularity; }
    @Override public void setSingularity(boolean isSingularity) { this.isSingularity = isSingularity; sync(); }

    @Override public float getShieldMax() { return shieldMax; }
    @Override public void setShieldMax(float max) { this.shieldMax = max; sync(); }
    @Override public float getShieldCurrent() { return shieldCurrent; }
    @Override public void setShieldCurrent(float current) { this.shieldCurrent = current; sync(); }
    @Override public float getShatterThreshold() { return shatterThreshold; }
    @Override public void setShatterThreshold(float threshold) { this.shatterThreshold = threshold; sync(); }
    @Override public int getShieldCooldown() { return shieldCooldown; }
    @Override public void setShieldCooldown(int cooldown) { this.shieldCooldown = cooldown; sync(); }
    @Override public int getRegenCooldown() { return regenCooldown; }
    @Override public void setRegenCooldown(int ticks) { this.regenCooldown = ticks; sync(); }

    @Override public String getMonitorUsername() { return monitorUsername; }
    @Override public void setMonitorUsername(String username) { this.monitorUsername = username; sync(); }
    @Override public String getMonitorPassword() { return monitorPassword; }
    @Override public void setMonitorPassword(String password) { this.monitorPassword = password; sync(); }
    @Override public String getMonitorBackground() { return monitorBackground; }
    @Override public void setMonitorBackground(String bgName) { this.monitorBackground = bgName; sync(); }

    /**
     * The getters return the live lists, so changes made through them skip both the duplicate
     * check and sync.
     */
    @Override public List<class_2338> getRegisteredNomuTanks() { return registeredNomuTanks; }
    @Override public void addNomuTank(class_2338 pos) { if (!registeredNomuTanks.contains(pos)) { registeredNomuTanks.add(pos); sync(); } }
    /**
     * Removing syncs even when the position was not registered.
     */
    @Override public void removeNomuTank(class_2338 pos) { registeredNomuTanks.remove(pos); sync(); }
    @Override public List<class_2338> getRegisteredFuelTanks() { return registeredFuelTanks; }
    @Override public void addFuelTank(class_2338 pos) { if (!registeredFuelTanks.contains(pos)) { registeredFuelTanks.add(pos); sync(); } }
    @Override public void removeFuelTank(class_2338 pos) { registeredFuelTanks.remove(pos); sync(); }
    @Override public List<class_2338> getRegisteredQuirkSplicers() { return registeredQuirkSplicers; }
    @Override public void addQuirkSplicer(class_2338 pos) { if (!registeredQuirkSplicers.contains(pos)) { registeredQuirkSplicers.add(pos); sync(); } }
    @Override public void removeQuirkSplicer(class_2338 pos) { registeredQuirkSplicers.remove(pos); sync(); }
    @Override public class_2338 getPairedFuelTank(class_2338 nomuTank) { return tankPairs.get(nomuTank); }
    /**
     * The fuel tank is not checked against registeredFuelTanks.
     */
    @Override public void pairTanks(class_2338 nomuTank, class_2338 fuelTank) { tankPairs.put(nomuTank, fuelTank); sync(); }
    @Override public List<class_2338> getSuspendedTanks() { return suspendedTanks; }
    /**
     * Flips membership: a tank in the list is removed, otherwise it is added. Calling it twice
     * restores the original state.
     */
    @Override public void toggleSuspension(class_2338 nomuTank) { if (suspendedTanks.contains(nomuTank)) suspendedTanks.remove(nomuTank); else suspendedTanks.add(nomuTank); sync(); }
    @Override public void removeSuspension(class_2338 nomuTank) { suspendedTanks.remove(nomuTank); sync(); }

    @Override public boolean isOnboardingCompleted() { return onboardingCompleted; }
    @Override public void setOnboardingCompleted(boolean completed) { this.onboardingCompleted = completed; sync(); }
    @Override public boolean isInUnbornQueue() { return inUnbornQueue; }
    @Override public void setInUnbornQueue(boolean inQueue) { this.inUnbornQueue = inQueue; sync(); }
    @Override public boolean isFastForwardingAge() { return fastForwardingAge; }
    @Override public void setFastForwardingAge(boolean fastForward) { this.fastForwardingAge = fastForward; sync(); }
    @Override public boolean hasAdminPowers() { return hasAdminPowers; }
    @Override public void setAdminPowers(boolean hasPowers) { this.hasAdminPowers = hasPowers; sync(); }
    @Override public long getReincarnationTime() { return reincarnationTime; }
    @Override public void setReincarnationTime(long timeMs) { this.reincarnationTime = timeMs; sync(); }
    @Override public Gender getGender() { return gender; }
    @Override public void setGender(Gender gender) { this.gender = gender; sync(); }
    @Override public int getGrowthScale() { return growthScale; }
    @Override public void setGrowthScale(int scale) { this.growthScale = scale; sync(); }
    @Override public String getNature() { return nature; }
    @Override public void setNature(String nature) { this.nature = nature; sync(); }

    @Override
    public int getAge() { return age; }
    /**
     * Order matters: the attributes update for the new age, clients are synced, and only then is
     * lifespan checked, so setting an age of 100 or more kills the player after the sync.
     */
    @Override
    public void setAge(int age) {
        this.age = age;
        updateScale();
        sync();
        checkLifeSpan();
    }

    @Override public int getMonths() { return months; }
    /**
     * Unlike most setters, neither month nor tick counters call sync().
     */
    @Override public void setMonths(int months) { this.months = months; }

    @Override
    public int getAgeTicks() { return ageTicks; }

    @Override
    public void setAgeTicks(int ageTicks) { this.ageTicks = ageTicks; }

    @Override public boolean isUaStudent() { return isUaStudent; }
    @Override public void setUaStudent(boolean isStudent) { this.isUaStudent = isStudent; sync(); }

    /**
     * Splits dormantQuirk and manifests entries when the player is at least 4, or at any age when
     * QuirkManager.isMutation accepts the id. The rest stay dormant. Example: age 2 with dormant
     * "x,y", where only y is a mutation, gives currentQuirk "y" and dormantQuirk "x";
     * quirkManifested stays false until x also manifests.
     */
    @Override
    public void tryManifestQuirk() {
        // A player already marked as manifested, or with nothing dormant, is left unchanged. This
        // is also why a newborn must have quirkManifested cleared first.
        if (this.quirkManifested || this.dormantQuirk.equals("none")) return;

        // Entries are trimmed one by one, so "a, b" works here, and blank entries are dropped.
        String[] dormantQuirks = this.dormantQuirk.split(",");
        List<String> toManifest = new ArrayList<>();
        List<String> toKeepDormant = new ArrayList<>();

        for (String q : dormantQuirks) {
            String trimmed = q.trim();
            // An id already in currentQuirk goes to neither list, so it drops out of dormantQuirk.
            if (trimmed.isEmpty() || hasQuirk(trimmed)) continue; // Skip if already owned

            if (this.age >= 4 || QuirkManager.isMutation(trimmed)) {
                toManifest.add(trimmed);
            } else {
                toKeepDormant.add(trimmed);
            }
        }

        if (!toManifest.isEmpty()) {
            // Writing the list back after adding keeps the new entries stored even if "Quirks" did
            // not exist before.
            class_2499 qList = this.quirkData.method_10554("Quirks", 10);

            // Add all newly awakened quirks at once!
            for (String q : toManifest) {
                class_2487 newQ = new class_2487();
                newQ.method_10582("id", q);
                // Stockpile starts at power 1.0 and zero months held; serverTick's monthly growth
                // builds from these.
                if (q.equals("stockpile")) {
                    newQ.method_10549("power", 1.0);
                    newQ.method_10569("monthsHeld", 0);
                }
                qList.add(newQ);
            }
            this.quirkData.method_10566("Quirks", qList);

            // Update currentQuirk by merging the list and removing duplicates using a LinkedHashSet
            Set<String> uniqueQuirks = new LinkedHashSet<>(Arrays.asList((this.currentQuirk + "," + String.join(",", toManifest)).split(",")));
            // Merges old and new ids in first-seen order without duplicates. Example: currentQuirk
            // "none" and new ids a, b give "none,a,b", then "a,b" after "none" and blanks are
            // removed.
            uniqueQuirks.remove("none");
            uniqueQuirks.remove("");
            this.currentQuirk = String.join(",", uniqueQuirks);

            // Only players aged 4 or more get the message, so mutations manifested in infancy stay
            // silent.
            if (this.age >= 4) {
                this.player.method_7353(class_2561.method_43470("§e§l[!] A strange power awakens within you... Your Quirk has manifested!"), false);
            }

            // updateScale follows sync because a newly added stockpile changes the health and
            // damage it computes from currentQuirk.
            sync();
            updateScale();
        }

        // The dormantQuirk and quirkManifested changes here are not followed by a sync within this
        // method; they go out with the next sync.
        if (toKeepDormant.isEmpty()) {
            this.dormantQuirk = "none";
            this.quirkManifested = true;
        } else {
            this.dormantQuirk = String.join(",", toKeepDormant);
        }
    }

    /**
     * Gestation runs only when the world is not the client side. The remaining steps have no side
     * check and run wherever serverTick is called.
     */
    public void serverTick() {
        // Handle Pregnancy Timers & Villager Birth
        if (!this.player.method_37908().method_8608()) {
            handleGestation();
        }

        // The regen cooldown counts down every tick; super regeneration heals only once it reaches
        // 0.
        if (this.regenCooldown > 0) this.regenCooldown--;

        // A substring test on the raw list, unlike hasQuirk's whole-entry match.
        boolean hasSuperRegen = this.currentQuirk.contains("super_regeneration");

        if (hasSuperRegen) {
            if (this.regenCooldown <= 0) {
                float maxHealth = this.player.method_6063();
                float currentHealth = this.player.method_6032();

                if (currentHealth < maxHealth) {
                    // Heal the full max health over 120 ticks
                    float healPerTick = maxHealth / 120.0f;
                    // Heals one 120th of max health per tick, filling a bar from empty in 120
                    // ticks. Example: max 30 heals 0.25 per tick.
                    this.player.method_6025(healPerTick);
                }
            }
        }

        // Shock Absorption (Shield Regen Logic)
        if (this.currentQuirk.contains("shock_absorption")) {
            // The shield is six fifty-fifths of max health. Max health 55 gives a shield of 6 and
            // a shatter threshold of 1; max 30 gives about 3.27 and 0.545.
            float expectedMax = this.player.method_6063() * (6.0f / 55.0f);
            // Recomputed only when max health has changed, and shieldCurrent is trimmed down to
            // the new cap so it never exceeds it.
            if (this.shieldMax != expectedMax) {
                this.shieldMax = expectedMax;
                this.shatterThreshold = this.shieldMax / 6.0f;
                if (this.shieldCurrent > this.shieldMax) this.shieldCurrent = this.shieldMax;
            }

            // Regeneration waits for the cooldown and then runs only while the player is at full
            // health.
            if (this.shieldCooldown > 0) {
                this.shieldCooldown--;
            } else if (this.shieldCurrent < this.shieldMax && this.player.method_6032() >= this.player.method_6063()) {
                int tickInterval = hasSuperRegen ? 1 : 5; // Fast tick if Super Regen is active

                // Gated on the player's tick counter field_6012. Normally 1% of shieldMax every 5
                // ticks, so 500 ticks from empty to full; with super regeneration, shieldMax/120
                // every tick, so 120 ticks.
                if (this.player.field_6012 % tickInterval == 0) {
                    float regenAmount = hasSuperRegen ? (this.shieldMax / 120.0f) : (this.shieldMax * 0.01f);
                    this.shieldCurrent += regenAmount;
                    if (this.shieldCurrent > this.shieldMax) this.shieldCurrent = this.shieldMax;
                    this.sync();
                }
            }
        }
        // Aging Logic
        if (isUaStudent && !this.fastForwardingAge) return;

        // A student who is not fast-forwarding has already returned above, so this point is
        // reached only when ageing applies. At 1800 ticks per server tick, a month passes in 5
        // ticks and a year in 60.
        int ticksPerMonth = 9000; // 7.5 real-life minutes per month (90 mins per year)

        // When fast-forwarding, advance 1800 ticks every tick
        this.ageTicks += this.fastForwardingAge ? 1800 : 1;

        // The counter is reset to 0 rather than reduced by 9000, so any overshoot is dropped.
        // Example: 8999 plus a fast-forward step of 1800 reaches 10799, then becomes 0.
        if (this.ageTicks >= ticksPerMonth) {
            this.ageTicks = 0;
            this.months++;

            // Run the stockpile growth logic every month
            if (this.currentQuirk.contains("stockpile")) {
                // Every stockpile entry grows, not just the first, although updateScale reads only
                // the first one.
                class_2499 quirkList = this.quirkData.method_10554("Quirks", 10);
                for (int i = 0; i < quirkList.size(); i++) {
                    class_2487 q = quirkList.method_10602(i);
                    // monthsHeld rises first, so the yearly test sees 12, 24 and so on. Example:
                    // power 1.0 becomes 1.04 at month 12. A singularity also gains ×1.112 in each
                    // of its first 18 months, about 3.57 after 12 months and about 3.72 once the
                    // yearly 4% is applied.
                    if (q.method_10558("id").equals("stockpile")) {
                        int held = q.method_10550("monthsHeld") + 1;
                        double power = q.method_10574("power");

                        q.method_10569("monthsHeld", held);

                        if (this.isSingularity && held <= 18) {
                            power *= 1.112;
                        }

                        // Apply yearly growth every 12 months
                        if (held > 0 && held % 12 == 0) {
                            // Years 1 through 20 grow 4%; from year 21 the yearly step is 2.5%.
                            int yearsHeld = held / 12;
                            if (yearsHeld <= 20) {
                                power *= 1.04; // +4% growth
                            } else {
                                power *= 1.025; // +2.5% growth after 20 years
                            }
                        }

                        // Power never exceeds 5,000,000, and the capped value is what gets
                        // announced and stored.
                        power = Math.min(5000000.0, power);

                        // The player is told only on the yearly months, with power rounded to a
                        // whole number.
                        if (held > 0 && held % 12 == 0) {
                            this.player.method_7353(class_2561.method_43470("§eYour Stockpile power has grown to: " + Math.round(power)), false);
                        }

                        q.method_10549("power", power);
                    }
                }
            }

            // One sync per month covers the month counter and any stockpile growth.
            this.sync(); // Sync data to the client every month

            // At 12 months the year rolls over: age rises, size and stats are recomputed and
            // lifespan is checked. Afterwards tryManifestQuirk runs every month, after any age
            // change, so a player who turns 4 manifests in that same tick.
            if (this.months >= 12) {
                this.months = 0;
                this.age++;

                this.updateScale();

                // Give the player feedback if they are fast forwarding
                if (this.fastForwardingAge) {
                    this.player.method_7353(class_2561.method_43470("§d[Fast-Forward] §fCurrent Age: " + this.age), true);
                }

                this.checkLifeSpan();
            }
            // Run the quirk check every month so new quirks can be awakened when they turn 4
            this.tryManifestQuirk();
        }
    }

    /**
     * Counts the pregnancy down and, when it reaches 0 or below, produces either a villager baby
     * or a queued player. The timer must be above 0 for anything to happen, so a finished
     * pregnancy stays idle until a new timer is set.
     */
    private void handleGestation() {
        if (this.pregnancyTimer > 0) {
            // The literal "villager" target selects the villager branch and also skips the
            // player-presence check below.
            boolean isVillagerBaby = "villager".equals(this.targetUnbornPlayer);

            // Check if the targeted unborn player still exists ONLY if it's not a villager birth
            if (!this.targetUnbornPlayer.isEmpty() && !isVillagerBaby) {
                // While a specific unborn player is targeted, the pregnancy ends as soon as that
                // player is no longer found online. A target that is not a valid UUID is ignored
                // and the countdown goes on.
                try {
                    class_3222 unborn = this.player.method_5682().method_3760().method_14602(UUID.fromString(this.targetUnbornPlayer));
                    if (unborn == null) {
                        this.pregnancyTimer = 0;
                        this.targetUnbornPlayer = "";
                        this.player.method_7353(class_2561.method_43470("§cThe soul has faded away. Your pregnancy has ended."), false);
                        this.sync();
                        return;
                    }
                } catch (IllegalArgumentException e) {
                    // Ignore invalid UUID strings
                }
            }

            // Use the same fast-forward tick logic as the aging system
            this.pregnancyTimer -= (this.fastForwardingAge ? 1800 : 1);

            // The countdown has already been reduced by 1, or by 1800 when fast-forwarding, so a
            // fast-forwarded pregnancy can end below zero; any value of 0 or less finishes it.
            if (this.pregnancyTimer <= 0) {
                // --- VILLAGER BIRTH LOGIC ---
                if (isVillagerBaby) {
                    // The world is cast to class_3218; this branch runs only from serverTick's
                    // server-side call.
                    class_3218 world = (class_3218) this.player.method_37908();
                    // Creation may yield null. In that case no baby appears, but the timer is
                    // still cleared and the birth message is still sent below.
                    class_1646 baby = class_1299.field_6077.method_5883(world);
                    if (baby != null) {
                        baby.method_7217(true);
                        baby.method_5814(this.player.method_23317(), this.player.method_23318(), this.player.method_23321());
                        world.method_8649(baby);

                        // The baby stores its own genetics in the villager component rather than
                        // this class.
                        IVillagerDravedexData babyData = DravedexComponents.VILLAGER_DATA.get(baby);
                        // A 50/50 coin flip from the world random source decides the gender.
                        babyData.setGender(world.field_9229.method_43056() ? Gender.MALE : Gender.FEMALE);
                        babyData.setMomUUID(this.player.method_5845());
                        babyData.setMomName(this.player.method_5477().getString());
                        babyData.setFamilyName(this.familyName);

                        // The partner is looked up among online players first, then in each loaded
                        // world by UUID, so the partner can be a villager. A malformed UUID leaves
                        // the partner null.
                        class_1297 genericPartner = null;
                        if (this.partnerUUID != null && !this.partnerUUID.isEmpty()) {
                            try {
                                genericPartner = this.player.method_5682().method_3760().method_14602(UUID.fromString(this.partnerUUID));
                                if (genericPartner == null) {
                                    for (class_3218 w : this.player.method_5682().method_3738()) {
                                        genericPartner = w.method_14190(UUID.fromString(this.partnerUUID));
                                        if (genericPartner != null) break;
                                    }
                                }
                            } catch (IllegalArgumentException e) {}
                        }

                        if (genericPartner != null) {
                            babyData.setDadUUID(genericPartner.method_5845());
                            if (genericPartner instanceof class_3222 p) babyData.setDadName(p.method_5477().getString());
                            else if (genericPartner instanceof class_1646 v) babyData.setDadName(v.method_16914() ? v.method_5797().getString() : "Villager");

                            // Defaults used when the partner is neither a player nor a villager:
                            // "none" quirks, NONE mutations, O blood, Rh positive and scale 6.
                            String dadQ1 = "none", dadQ2 = "none";
                            MutationType1 dadM1_1 = MutationType1.NONE, dadM1_2 = MutationType1.NONE;
                            MutationType2 dadM2_1 = MutationType2.NONE, dadM2_2 = MutationType2.NONE;
                            BloodABO dadAbo1 = BloodABO.O, dadAbo2 = BloodABO.O;
                            boolean dadRh1 = true, dadRh2 = true;
                            int dadScaleTrait = 6;

                            if (genericPartner instanceof class_3222 p1) {
                                IPlayerDravedexData pData = DravedexComponents.PLAYER_DATA.get(p1);
                                dadQ1 = pData.getQuirkAlleleMom(); dadQ2 = pData.getQuirkAlleleDad();
                                dadM1_1 = pData.getMut1AlleleMom(); dadM1_2 = pData.getMut1AlleleDad();
                                dadM2_1 = pData.getMut2AlleleMom(); dadM2_2 = pData.getMut2AlleleDad();
                                dadAbo1 = pData.getBloodAboAlleleMom(); dadAbo2 = pData.getBloodAboAlleleDad();
                                dadRh1 = pData.getBloodRhAlleleMom(); dadRh2 = pData.getBloodRhAlleleDad();
                                dadScaleTrait = pData.getGrowthScale();
                            } else if (genericPartner instanceof class_1646 v) {
                                IVillagerDravedexData vData = DravedexComponents.VILLAGER_DATA.get(v);
                                dadQ1 = vData.getQuirkAlleleMom(); dadQ2 = vData.getQuirkAlleleDad();
                                dadM1_1 = vData.getMut1AlleleMom(); dadM1_2 = vData.getMut1AlleleDad();
                                dadM2_1 = vData.getMut2AlleleMom(); dadM2_2 = vData.getMut2AlleleDad();
                                dadAbo1 = vData.getBloodAboAlleleMom(); dadAbo2 = vData.getBloodAboAlleleDad();
                                dadRh1 = vData.getBloodRhAlleleMom(); dadRh2 = vData.getBloodRhAlleleDad();
                                dadScaleTrait = vData.getGrowthScale();
                            }

                            // For each gene the baby takes one of the mother's two alleles and one
                            // of the partner's two, each by its own coin flip.
                            babyData.setMut1AlleleMom(world.field_9229.method_43056() ? this.mut1AlleleMom : this.mut1AlleleDad);
                            babyData.setMut1AlleleDad(world.field_9229.method_43056() ? dadM1_1 : dadM1_2);
                            babyData.setMut2AlleleMom(world.field_9229.method_43056() ? this.mut2AlleleMom : this.mut2AlleleDad);
                            babyData.setMut2AlleleDad(world.field_9229.method_43056() ? dadM2_1 : dadM2_2);
                            babyData.setBloodAboAlleleMom(world.field_9229.method_43056() ? this.bloodAboAlleleMom : this.bloodAboAlleleDad);
                            babyData.setBloodAboAlleleDad(world.field_9229.method_43056() ? dadAbo1 : dadAbo2);
                            babyData.setBloodRhAlleleMom(world.field_9229.method_43056() ? this.bloodRhAlleleMom : this.bloodRhAlleleDad);
                            babyData.setBloodRhAlleleDad(world.field_9229.method_43056() ? dadRh1 : dadRh2);

                            // Quirk alleles follow the same one-from-each-parent rule; which quirk
                            // they express is left to GeneticsHelper below.
                            babyData.setQuirkAlleleMom(world.field_9229.method_43056() ? this.quirkAlleleMom : this.quirkAlleleDad);
                            babyData.setQuirkAlleleDad(world.field_9229.method_43056() ? dadQ1 : dadQ2);

                            // Active Mutation 1
                            if (babyData.getMut1AlleleMom() != MutationType1.NONE && babyData.getMut1AlleleMom() == babyData.getMut1AlleleDad()) {
                                // A matching pair that is not NONE becomes active. Otherwise there
                                // is a 5% roll for a spontaneous SHORT or FRAIL (50/50), written
                                // into both alleles so that the baby carries a matching pair from
                                // then on.
                                babyData.setActiveMutationType1(babyData.getMut1AlleleMom());
                            } else if (world.field_9229.method_43057() < 0.05f) {
                                MutationType1 spontaneous = world.field_9229.method_43056() ? MutationType1.SHORT : MutationType1.FRAIL;
                                babyData.setActiveMutationType1(spontaneous);
                                babyData.setMut1AlleleMom(spontaneous); babyData.setMut1AlleleDad(spontaneous);
                            } else babyData.setActiveMutationType1(MutationType1.NONE);

                            // Active Mutation 2
                            if (babyData.getMut2AlleleMom() != MutationType2.NONE && babyData.getMut2AlleleMom() == babyData.getMut2AlleleDad()) {
                                // Same rule as mutation 1: a matching pair that is not NONE is
                                // active, otherwise a 5% spontaneous roll.
                                babyData.setActiveMutationType2(babyData.getMut2AlleleMom());
                            } else if (world.field_9229.method_43057() < 0.05f) {
                                // The spontaneous type is picked evenly from these three options.
                                MutationType2[] m2Options = {MutationType2.PIG_HEAD, MutationType2.WOLF_HEAD, MutationType2.SPIDER_HEAD};
                                MutationType2 spontaneous = m2Options[world.field_9229.method_43048(m2Options.length)];
                                babyData.setActiveMutationType2(spontaneous);
                                babyData.setMut2AlleleMom(spontaneous); babyData.setMut2AlleleDad(spontaneous);
                            } else babyData.setActiveMutationType2(MutationType2.NONE);

                            // Examples: A with B gives "AB", A with O gives "A", B with B gives
                            // "B", O with O gives "O".
                            String aboLabel = "O";
                            BloodABO aMom = babyData.getBloodAboAlleleMom(); BloodABO aDad = babyData.getBloodAboAlleleDad();
                            if ((aMom == BloodABO.A && aDad == BloodABO.B) || (aMom == BloodABO.B && aDad == BloodABO.A)) aboLabel = "AB";
                            else if (aMom == BloodABO.A || aDad == BloodABO.A) aboLabel = "A";
                            else if (aMom == BloodABO.B || aDad == BloodABO.B) aboLabel = "B";
                            // Rh is positive when either allele is true, so "-" needs both to be
                            // false. Example: A and O with Rh true and false give "A+".
                            babyData.setBloodType(aboLabel + ((babyData.getBloodRhAlleleMom() || babyData.getBloodRhAlleleDad()) ? "+" : "-"));

                            // Roll bands: below 0.2 the mother's growthScale, below 0.4 the
                            // partner's, below 0.6 one of the mother's parents' scales, below 0.8
                            // one of the partner's parents' scales, and otherwise an average with
                            // variance.
                            double scaleRoll = world.field_9229.method_43058();
                            int childScale;
                            if (scaleRoll < 0.20) childScale = this.growthScale;
                            else if (scaleRoll < 0.40) childScale = dadScaleTrait;
                            else if (scaleRoll < 0.60) childScale = world.field_9229.method_43056() ? this.momScale : this.dadScale;
                            else if (scaleRoll < 0.80) {
                                // This reads the partner component again; a partner that is not a
                                // player is looked up through the villager component.
                                int partnerMomScale = genericPartner instanceof class_3222 ? DravedexComponents.PLAYER_DATA.get(genericPartner).getMomScale() : DravedexComponents.VILLAGER_DATA.get(genericPartner).getMomScale();
                                int partnerDadScale = genericPartner instanceof class_3222 ? DravedexComponents.PLAYER_DATA.get(genericPartner).getDadScale() : DravedexComponents.VILLAGER_DATA.get(genericPartner).getDadScale();
                                childScale = world.field_9229.method_43056() ? partnerMomScale : partnerDadScale;
                            } else {
                                childScale = (this.growthScale + dadScaleTrait) / 2;
                                int variance = world.field_9229.method_43056() ? 1 : -1;
                                if (babyData.getGender() == Gender.FEMALE) variance -= 1; else variance += 1;
                                childScale = Math.max(1, Math.min(11, childScale + variance));
                            }

                            // Averaged case example: mother 6 and partner 9 give 7. The coin gives
                            // ±1, then a female gets −1 and a male +1, so a female lands on 7 or 5
                            // and a male on 9 or 7, clamped to 1..11.
                            babyData.setGrowthScale(childScale);
                            babyData.setMomScale(this.growthScale);
                            babyData.setDadScale(dadScaleTrait);

                            // A villager's inherited quirk becomes active at once: the evaluated
                            // id is written to both dormant and current, and it is marked as
                            // manifested even when the result is "none".
                            String evaluatedDormant = GeneticsHelper.evaluateDormantQuirk(babyData.getQuirkAlleleMom(), babyData.getQuirkAlleleDad());
                            if (!evaluatedDormant.equals("none")) {
                                babyData.setDormantQuirk(evaluatedDormant); babyData.setCurrentQuirk(evaluatedDormant); babyData.setManifestedQuirk(true);
                            } else {
                                babyData.setDormantQuirk("none"); babyData.setCurrentQuirk("none"); babyData.setManifestedQuirk(true);
                            }
                        } else {
                            // With no partner found, the villager component rolls its own
                            // genetics.
                            babyData.rollFreshGenetics();
                        }

                        // The baby's size is applied and its component synced after all genetic
                        // setters have run.
                        babyData.updateScale();
                        babyData.sync();
                    }
                    // These steps run even if the villager could not be created.
                    this.pregnancyTimer = 0;
                    this.targetUnbornPlayer = "";
                    this.player.method_7353(class_2561.method_43470("§aYou gave birth to a healthy baby villager!"), false);
                    this.sync();
                    return;
                }

                // Player birth: a named target is looked up by UUID; with no target, a random
                // online player in the unborn queue is chosen with this player's random source.
                class_3222 child = null;

                if (!this.targetUnbornPlayer.isEmpty()) {
                    try {
                        child = this.player.method_5682().method_3760().method_14602(UUID.fromString(this.targetUnbornPlayer));
                    } catch (IllegalArgumentException e) {
                        // Ignore invalid UUID strings
                    }
                } else {
                    List<class_3222> queue = new ArrayList<>();
                    for (class_3222 p : this.player.method_5682().method_3760().method_14571()) {
                        if (DravedexComponents.PLAYER_DATA.get(p).isInUnbornQueue()) {
                            queue.add(p);
                        }
                    }
                    if (!queue.isEmpty()) {
                        child = queue.get(this.player.method_59922().method_43048(queue.size()));
                    }
                }

                if (child != null) {
                    IPlayerDravedexData childData = DravedexComponents.PLAYER_DATA.get(child);
                    class_1297 genericPartner = null;
                    if (this.partnerUUID != null && !this.partnerUUID.isEmpty()) {
                        try {
                            genericPartner = this.player.method_5682().method_3760().method_14602(UUID.fromString(this.partnerUUID));
                            if (genericPartner == null) {
                                for (class_3218 w : this.player.method_5682().method_3738()) {
                                    genericPartner = w.method_14190(UUID.fromString(this.partnerUUID)); if (genericPartner != null) break;
                                }
                            }
                        } catch (IllegalArgumentException e) {}
                    }

                    // Same inheritance rules as the villager branch, drawn from this player's
                    // random source. Here the child's existing gender, not a new roll, decides the
                    // variance.
                    if (genericPartner != null) {
                        String dadQ1 = "none", dadQ2 = "none"; MutationType1 dadM1_1 = MutationType1.NONE, dadM1_2 = MutationType1.NONE; MutationType2 dadM2_1 = MutationType2.NONE, dadM2_2 = MutationType2.NONE;
                        BloodABO dadAbo1 = BloodABO.O, dadAbo2 = BloodABO.O; boolean dadRh1 = true, dadRh2 = true; int dadScaleTrait = 6;
                        // The partner's UUID is taken from the found entity, not copied from
                        // partnerUUID.
                        String activeDadUUID = genericPartner.method_5845();

                        if (genericPartner instanceof class_3222 p) {
                            IPlayerDravedexData pData = DravedexComponents.PLAYER_DATA.get(p);
                            dadQ1 = pData.getQuirkAlleleMom(); dadQ2 = pData.getQuirkAlleleDad(); dadM1_1 = pData.getMut1AlleleMom(); dadM1_2 = pData.getMut1AlleleDad(); dadM2_1 = pData.getMut2AlleleMom(); dadM2_2 = pData.getMut2AlleleDad(); dadAbo1 = pData.getBloodAboAlleleMom(); dadAbo2 = pData.getBloodAboAlleleDad(); dadRh1 = pData.getBloodRhAlleleMom(); dadRh2 = pData.getBloodRhAlleleDad(); dadScaleTrait = pData.getGrowthScale();
                            childData.setDadName(p.method_5477().getString());
                        } else if (genericPartner instanceof class_1646 v) {
                            IVillagerDravedexData vData = DravedexComponents.VILLAGER_DATA.get(v);
                            dadQ1 = vData.getQuirkAlleleMom(); dadQ2 = vData.getQuirkAlleleDad(); dadM1_1 = vData.getMut1AlleleMom(); dadM1_2 = vData.getMut1AlleleDad(); dadM2_1 = vData.getMut2AlleleMom(); dadM2_2 = vData.getMut2AlleleDad(); dadAbo1 = vData.getBloodAboAlleleMom(); dadAbo2 = vData.getBloodAboAlleleDad(); dadRh1 = vData.getBloodRhAlleleMom(); dadRh2 = vData.getBloodRhAlleleDad(); dadScaleTrait = vData.getGrowthScale();
                            childData.setDadName(v.method_16914() ? v.method_5797().getString() : "Villager");
                        }

                        // Family links and the family name are set only when a partner was found.
                        childData.setMomUUID(this.player.method_5845());
                        childData.setMomName(this.player.method_5477().getString());
                        childData.setFamilyName(this.familyName);
                        childData.setDadUUID(activeDadUUID);

                        childData.setMut1AlleleMom(this.player.method_59922().method_43056() ? this.mut1AlleleMom : this.mut1AlleleDad); childData.setMut1AlleleDad(this.player.method_59922().method_43056() ? dadM1_1 : dadM1_2);
                        childData.setMut2AlleleMom(this.player.method_59922().method_43056() ? this.mut2AlleleMom : this.mut2AlleleDad); childData.setMut2AlleleDad(this.player.method_59922().method_43056() ? dadM2_1 : dadM2_2);
                        childData.setBloodAboAlleleMom(this.player.method_59922().method_43056() ? this.bloodAboAlleleMom : this.bloodAboAlleleDad); childData.setBloodAboAlleleDad(this.player.method_59922().method_43056() ? dadAbo1 : dadAbo2);
                        childData.setBloodRhAlleleMom(this.player.method_59922().method_43056() ? this.bloodRhAlleleMom : this.bloodRhAlleleDad); childData.setBloodRhAlleleDad(this.player.method_59922().method_43056() ? dadRh1 : dadRh2);
                        childData.setQuirkAlleleMom(this.player.method_59922().method_43056() ? this.quirkAlleleMom : this.quirkAlleleDad); childData.setQuirkAlleleDad(this.player.method_59922().method_43056() ? dadQ1 : dadQ2);

                        // Mutation rules match the villager branch: a matching pair that is not
                        // NONE is active, or a 5% spontaneous roll fills both alleles.
                        if (childData.getMut1AlleleMom() != MutationType1.NONE && childData.getMut1AlleleMom() == childData.getMut1AlleleDad()) childData.setActiveMutationType1(childData.getMut1AlleleMom());
                        else if (this.player.method_59922().method_43057() < 0.05f) { MutationType1 spontaneous = this.player.method_59922().method_43056() ? MutationType1.SHORT : MutationType1.FRAIL; childData.setActiveMutationType1(spontaneous); childData.setMut1AlleleMom(spontaneous); childData.setMut1AlleleDad(spontaneous); }
                        else childData.setActiveMutationType1(MutationType1.NONE);

                        if (childData.getMut2AlleleMom() != MutationType2.NONE && childData.getMut2AlleleMom() == childData.getMut2AlleleDad()) childData.setActiveMutationType2(childData.getMut2AlleleMom());
                        else if (this.player.method_59922().method_43057() < 0.05f) { MutationType2[] m2Options = {MutationType2.PIG_HEAD, MutationType2.WOLF_HEAD, MutationType2.SPIDER_HEAD}; MutationType2 spontaneous = m2Options[this.player.method_59922().method_43048(m2Options.length)]; childData.setActiveMutationType2(spontaneous); childData.setMut2AlleleMom(spontaneous); childData.setMut2AlleleDad(spontaneous); }
                        else childData.setActiveMutationType2(MutationType2.NONE);

                        String aboLabel = "O";
                        BloodABO aMom = childData.getBloodAboAlleleMom(); BloodABO aDad = childData.getBloodAboAlleleDad();
                        if ((aMom == BloodABO.A && aDad == BloodABO.B) || (aMom == BloodABO.B && aDad == BloodABO.A)) aboLabel = "AB";
                        else if (aMom == BloodABO.A || aDad == BloodABO.A) aboLabel = "A";
                        else if (aMom == BloodABO.B || aDad == BloodABO.B) aboLabel = "B";
                        String rhLabel = (childData.getBloodRhAlleleMom() || childData.getBloodRhAlleleDad()) ? "+" : "-";
                        childData.setBloodType(aboLabel + rhLabel);

                        double scaleRoll = this.player.method_59922().method_43058();
                        int childScale;
                        if (scaleRoll < 0.20) childScale = this.growthScale;
                        else if (scaleRoll < 0.40) childScale = dadScaleTrait;
                        else if (scaleRoll < 0.60) childScale = this.player.method_59922().method_43056() ? this.momScale : this.dadScale;
                        else if (scaleRoll < 0.80) {
                            int partnerMomScale = genericPartner instanceof class_3222 ? DravedexComponents.PLAYER_DATA.get(genericPartner).getMomScale() : DravedexComponents.VILLAGER_DATA.get(genericPartner).getMomScale();
                            int partnerDadScale = genericPartner instanceof class_3222 ? DravedexComponents.PLAYER_DATA.get(genericPartner).getDadScale() : DravedexComponents.VILLAGER_DATA.get(genericPartner).getDadScale();
                            childScale = this.player.method_59922().method_43056() ? partnerMomScale : partnerDadScale;
                        } else {
                            childScale = (this.growthScale + dadScaleTrait) / 2;
                            int variance = this.player.method_59922().method_43056() ? 1 : -1;
                            if (childData.getGender() == Gender.FEMALE) variance -= 1; else variance += 1;
                            childScale = Math.max(1, Math.min(11, childScale + variance));
                        }
                        childData.setGrowthScale(childScale);
                        childData.setMomScale(this.growthScale);
                        childData.setDadScale(dadScaleTrait);
                        // The evaluated quirk goes only to dormantQuirk; tryManifestQuirk below
                        // decides what becomes active at age 0.
                        childData.setDormantQuirk(GeneticsHelper.evaluateDormantQuirk(childData.getQuirkAlleleMom(), childData.getQuirkAlleleDad()));
                    } else {
                        // Without a partner, only the growth scale is copied from the mother;
                        // every other genetic field of the child is left as it was.
                        childData.setGrowthScale(this.growthScale);
                    }

                    // Order matters: setAge(0) recomputes size and syncs, quirkManifested must be
                    // false or tryManifestQuirk returns at once, and currentQuirk is cleared so
                    // that only ids passing the age or mutation test appear. At age 0 that means
                    // mutation ids only.
                    childData.setInUnbornQueue(false);
                    childData.setAge(0);
                    childData.setManifestedQuirk(false);
                    childData.setCurrentQuirk("none");
                    childData.tryManifestQuirk();

                    // The child is moved to the mother's world and position with yaw and pitch 0,
                    // then given game mode field_9215.
                    child.method_14251((class_3218) this.player.method_37908(), this.player.method_23317(), this.player.method_23318(), this.player.method_23321(), 0.0f, 0.0f);
                    child.method_7336(class_1934.field_9215);
                    this.player.method_7353(class_2561.method_43470("§dYou have given birth!"), false);
                    child.method_7353(class_2561.method_43470("§aYou have been born into the world!"), false);
                } else {
                    // With no child found, the pregnancy still ends, because the timer is already
                    // at or below 0.
                    this.player.method_7353(class_2561.method_43470("§cNo soul was found in the void. You suffered a phantom pregnancy."), false);
                }

                // The target is cleared in both outcomes; the timer left at 0 or below stops
                // handleGestation from running again.
                this.targetUnbornPlayer = "";
                this.sync();
            }
        }
    }

    /**
     * At age 100 or more the player is killed through method_5768 and told why, unless method_7337
     * or method_7325 returns true for them.
     */
    private void checkLifeSpan() { if (this.age >= 100 && !this.player.method_7337() && !this.player.method_7325()) { this.player.method_5768(); this.player.method_7353(class_2561.method_43470("§cYour body has succumbed to old age."), false); } }

    /**
     * Sets the scale attribute from calculateScaleForAge, then resizes max health and attack
     * damage while keeping the current health fraction.
     */
    @Override
    public void updateScale() {
        // Example: scale 6 at age 0 gives 0.30, which by default means max health 9 and attack
        // 0.45. At age 17 it gives 1.0, which means 30 and 1.5.
        double currentScale = calculateScaleForAge(this.age, this.growthScale, this.activeMutationType1);
        class_1324 scaleAttr = this.player.method_5996(class_5134.field_47760);
        if (scaleAttr != null) { scaleAttr.method_6192(currentScale); this.player.method_18382(); }

        // Health and damage change only if both attributes are present; scale is applied
        // independently of them.
        class_1324 dmgAttr = this.player.method_5996(class_5134.field_23721);
        class_1324 healthAttr = this.player.method_5996(class_5134.field_23716);

        if (dmgAttr != null && healthAttr != null) {
            // The old fraction is captured before the base changes. A zero old maximum counts as
            // full health.
            float oldMax = (float) healthAttr.method_6201();
            float currentHealth = this.player.method_6032();
            float healthPct = oldMax > 0 ? (currentHealth / oldMax) : 1.0f;

            double newMaxHealth = 30.0 * currentScale;
            double newAttackDamage = 1.5 * currentScale;

            // Apply Stockpile Linked Stats Override
            if (this.currentQuirk.contains("stockpile")) {
                // Power comes from the first stockpile entry in quirkData, or 1.0 if none is
                // found.
                double quirkPower = 1.0;
                class_2499 quirks = this.quirkData.method_10554("Quirks", 10);
                for (int i = 0; i < quirks.size(); i++) {
                    class_2487 q = quirks.method_10602(i);
                    if (q.method_10558("id").equals("stockpile")) {
                        quirkPower = q.method_10574("power");
                        break;
                    }
                }

                // Both flags come from the string set returned by method_5752: "power_active" here
                // and "injured_prodigy" below.
                boolean powerActive = this.player.method_5752().contains("power_active");

                // A prodigy needs growth scale 9 or more and nature "Heroic" in any letter case. A
                // prodigy's numbers take precedence over the singularity branch.
                boolean isProdigy = this.growthScale >= 9 && this.nature.equalsIgnoreCase("Heroic");
                boolean isInjured = this.player.method_5752().contains("injured_prodigy");

                double effectivePower = quirkPower;

                // Prodigy Stockpile gets a 25-fold boost to its power base
                if (isProdigy) {
                    effectivePower *= 25.0;
                }

                // Health is effectivePower × healthMultiplier. At power 1.0 an ordinary holder gets
                // 15. A prodigy gets 25 × 275 = 6875, or 5 × 550 = 2750 when tagged
                // injured_prodigy. An inactive singularity gets 0.00125, which the floor below
                // lifts to 1.
                double healthMultiplier = 15.0;

                if (isProdigy) {
                    if (isInjured) {
                        healthMultiplier = 550.0;
                        effectivePower *= 0.2;
                    } else {
                        healthMultiplier = 275.0;
                    }
                } else if (this.isSingularity) {
                    // Singularity gets a tiny health multiplier unless its power is active
                    healthMultiplier = powerActive ? 6.0 : (15.0 / 12000.0);
                }

                // The override replaces the age-based health completely, so size no longer affects
                // a stockpile holder's health.
                newMaxHealth = effectivePower * healthMultiplier;
                // Damage equals the effective power only while power is active, and is 1.0
                // otherwise. Example: an ordinary holder with power 2.0 and power active gets
                // health 30 and damage 2.0.
                newAttackDamage = powerActive ? effectivePower : 1.0;
            }

            // The floor of 1 applies on every path, including the age-based one.
            newMaxHealth = Math.max(1.0, newMaxHealth);

            dmgAttr.method_6192(newAttackDamage);
            healthAttr.method_6192(newMaxHealth);

            // Health keeps its proportion. Example: 15 of 30 becomes 30 of 60.
            this.player.method_6033((float)(newMaxHealth * healthPct));
        }
    }

    /**
     * Returns the scale for an age. SHORT has its own curve: 0.2 plus 0.05 per year up to age 5,
     * then 0.03 per year up to age 10, levelling off at 0.6 with no old-age loss.
     */
    public static double calculateScaleForAge(int targetAge, int scaleId, IPlayerDravedexData.MutationType1 mut1) {
        if (mut1 == IPlayerDravedexData.MutationType1.SHORT) {
            double s = 0.2;
            if (targetAge > 0) s += Math.min(targetAge, 5) * 0.05;
            if (targetAge > 5) s += Math.min(targetAge - 5, 5) * 0.030;
            return s;
        }

        // Per-scale DNA baselines
        double base = 0.30;
        // Each scale id sets a base and a yearly adjustment that is added to every growth phase.
        double yearlyMod = 0.0;

        switch (scaleId) {
            case 1 -> { base = 0.23; yearlyMod = -0.007; } // Very Short
            case 2 -> { base = 0.250; yearlyMod = -0.005; } // Short
            case 3 -> { base = 0.26; yearlyMod = -0.004; } // Fairly Short
            case 4 -> { base = 0.270; yearlyMod = -0.003; } // Slightly Short
            case 5 -> { base = 0.285; yearlyMod = -0.0015; } // Just below average
            case 6 -> { base = 0.30; yearlyMod = 0.000; }  // Regular (Average baseline)
            case 7 -> { base = 0.315; yearlyMod = 0.0015; } // Slightly Tall
            case 8 -> { base = 0.330; yearlyMod = 0.003; } // Fairly Tall
            case 9 -> { base = 0.34; yearlyMod = 0.004; } // Tall
            case 10 -> { base = 0.35; yearlyMod = 0.005; } // Very Tall
            case 11 -> { base = 0.38; yearlyMod = 0.008; } // Towering
            default -> { base = 0.30; yearlyMod = 0.000; }
        }

        // Growth phases cover ages 1–5, 6–12, 13–16 and 17, after which the curve is flat. Scale 6
        // reaches 1.0 at 17; scale 11 reaches about 1.216 and scale 1 about 0.811.
        double s = base;
        if (targetAge > 0) s += Math.min(targetAge, 5) * (0.05 + yearlyMod);
        if (targetAge > 5) s += Math.min(targetAge - 5, 7) * (0.03 + yearlyMod);
        if (targetAge > 12) s += Math.min(targetAge - 12, 4) * (0.05 + yearlyMod);
        if (targetAge > 16) s += Math.min(targetAge - 16, 1) * (0.04 + yearlyMod);

        // FRAIL after 65 loses 0.04 per year for up to 10 years (−0.4 by 75). That branch then
        // replaces the age-90 decline, which otherwise removes 0.01 per year from 90, up to −0.1
        // by 99.
        if (mut1 == IPlayerDravedexData.MutationType1.FRAIL && targetAge > 65) s -= Math.min(targetAge - 65, 10) * 0.04;
        else if (targetAge >= 90) s -= Math.min(targetAge - 89, 10) * 0.010;

        return s;
    }

    /**
     * Fills every field from the tag. Missing keys fall back to the defaults here or to the tag
     * getter's own defaults, so an absent string reads as empty. Enum names go through valueOf,
     * which throws on an unknown name.
     */
    public void readFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        this.quirkAlleleMom = tag.method_10545("QuirkAlleleMom") ? tag.method_10558("QuirkAlleleMom") : "none";
        this.quirkAlleleDad = tag.method_10545("QuirkAlleleDad") ? tag.method_10558("QuirkAlleleDad") : "none";

        // Enum fields not present in the tag keep whatever value they already had, unlike the
        // scale and string fields above, which are reset to defaults.
        if (tag.method_10545("Mut1AlleleMom")) this.mut1AlleleMom = MutationType1.valueOf(tag.method_10558("Mut1AlleleMom"));
        if (tag.method_10545("Mut1AlleleDad")) this.mut1AlleleDad = MutationType1.valueOf(tag.method_10558("Mut1AlleleDad"));
        if (tag.method_10545("Mut2AlleleMom")) this.mut2AlleleMom = MutationType2.valueOf(tag.method_10558("Mut2AlleleMom"));
        if (tag.method_10545("Mut2AlleleDad")) this.mut2AlleleDad = MutationType2.valueOf(tag.method_10558("Mut2AlleleDad"));

        if (tag.method_10545("BloodAboMom")) this.bloodAboAlleleMom = BloodABO.valueOf(tag.method_10558("BloodAboMom"));
        if (tag.method_10545("BloodAboDad")) this.bloodAboAlleleDad = BloodABO.valueOf(tag.method_10558("BloodAboDad"));
        if (tag.method_10545("BloodRhMom")) this.bloodRhAlleleMom = tag.method_10577("BloodRhMom");
        if (tag.method_10545("BloodRhDad")) this.bloodRhAlleleDad = tag.method_10577("BloodRhDad");

        this.momScale = tag.method_10545("MomScale") ? tag.method_10550("MomScale") : 6;
        this.dadScale = tag.method_10545("DadScale") ? tag.method_10550("DadScale") : 6;

        if (tag.method_10545("ActiveMut1")) this.activeMutationType1 = MutationType1.valueOf(tag.method_10558("ActiveMut1"));
        if (tag.method_10545("ActiveMut2")) this.activeMutationType2 = MutationType2.valueOf(tag.method_10558("ActiveMut2"));

        if (tag.method_10545("Gender")) this.gender = Gender.valueOf(tag.method_10558("Gender"));

        // Booleans and numbers here are read with no presence check, so absent keys read as the
        // getter's defaults.
        this.onboardingCompleted = tag.method_10577("OnboardingCompleted");
        this.inUnbornQueue = tag.method_10577("InUnbornQueue");
        this.fastForwardingAge = tag.method_10577("FastForwardingAge");
        this.hasAdminPowers = tag.method_10577("HasAdminPowers");
        this.reincarnationTime = tag.method_10537("ReincarnationTime");
        this.age = tag.method_10550("Age");
        this.months = tag.method_10550("Months");
        this.ageTicks = tag.method_10550("AgeTicks");
        this.isUaStudent = tag.method_10577("IsUaStudent");
        this.growthScale = tag.method_10545("GrowthScale") ? tag.method_10550("GrowthScale") : 6;
        this.nature = tag.method_10545("Nature") ? tag.method_10558("Nature") : "Neutral";

        this.role = tag.method_10545("Role") ? tag.method_10558("Role") : "Citizen";
        this.bloodType = tag.method_10545("BloodType") ? tag.method_10558("BloodType") : "Unknown";
        this.alignment = tag.method_10545("Alignment") ? tag.method_10558("Alignment") : "Neutral";
        this.medicallyTested = tag.method_10577("MedicallyTested");
        // An absent partner key reads as empty, which handleGestation treats as no partner.
        this.partnerUUID = tag.method_10558("PartnerUUID");
        this.pregnancyTimer = tag.method_10550("PregnancyTimer");
        this.targetUnbornPlayer = tag.method_10558("TargetUnbornPlayer");

        this.momUUID = tag.method_10558("MomUUID");
        this.dadUUID = tag.method_10558("DadUUID");
        this.familyName = tag.method_10558("FamilyName");
        this.momName = tag.method_10558("MomName");
        this.dadName = tag.method_10558("DadName");
        this.partnerName = tag.method_10558("PartnerName");

        this.currentQuirk = tag.method_10545("CurrentQuirk") ? tag.method_10558("CurrentQuirk") : "none";
        this.dormantQuirk = tag.method_10545("DormantQuirk") ? tag.method_10558("DormantQuirk") : "none";
        this.quirkManifested = tag.method_10577("QuirkManifested");
        // Without a QuirkData key, the existing compound is kept.
        if (tag.method_10545("QuirkData")) this.quirkData = tag.method_10562("QuirkData");
        this.isSingularity = tag.method_10577("IsSingularity");

        this.shieldMax = tag.method_10583("ShieldMax");
        this.shieldCurrent = tag.method_10583("ShieldCurrent");
        this.shatterThreshold = tag.method_10583("ShatterThreshold");
        this.shieldCooldown = tag.method_10550("ShieldCooldown");
        this.regenCooldown = tag.method_10550("RegenCooldown");

        this.monitorUsername = tag.method_10558("MonitorUsername");
        this.monitorPassword = tag.method_10558("MonitorPassword");
        this.monitorBackground = tag.method_10545("MonitorBackground") ? tag.method_10558("MonitorBackground") : "desktop_bg";

        // Each list is cleared before refilling, so reading the same tag again, as each sync
        // packet does, does not duplicate entries.
        this.registeredNomuTanks.clear();
        if (tag.method_10545("RegisteredNomuTanks")) {
            for (long l : tag.method_10565("RegisteredNomuTanks")) this.registeredNomuTanks.add(class_2338.method_10092(l));
        }

        this.registeredFuelTanks.clear();
        if (tag.method_10545("RegisteredFuelTanks")) {
            for (long l : tag.method_10565("RegisteredFuelTanks")) this.registeredFuelTanks.add(class_2338.method_10092(l));
        }

        this.registeredQuirkSplicers.clear();
        if (tag.method_10545("RegisteredQuirkSplicers")) {
            for (long l : tag.method_10565("RegisteredQuirkSplicers")) this.registeredQuirkSplicers.add(class_2338.method_10092(l));
        }

        this.suspendedTanks.clear();
        if (tag.method_10545("SuspendedTanks")) {
            for (long l : tag.method_10565("SuspendedTanks")) this.suspendedTanks.add(class_2338.method_10092(l));
        }

        // Nomu tank and fuel tank positions alternate
        this.tankPairs.clear();
        // Positions alternate as nomu tank then fuel tank; a trailing odd element is ignored.
        if (tag.method_10545("TankPairs")) {
            long[] pairs = tag.method_10565("TankPairs");
            for (int i = 0; i + 1 < pairs.length; i += 2) this.tankPairs.put(class_2338.method_10092(pairs[i]), class_2338.method_10092(pairs[i + 1]));
        }

        // Attributes are recomputed on the server only, before the quirk cleanup below. The
        // cleanup keeps the first stockpile entry, which is also the one updateScale reads, so the
        // result does not change.
        if (!player.method_37908().method_8608()) updateScale();

        // --- Remove duplicate quirk entries ---
        if (this.quirkData.method_10545("Quirks")) {
            // Keeps the first entry for each id, as a copy, and drops entries with an empty id.
            class_2499 rawList = this.quirkData.method_10554("Quirks", 10);
            class_2499 cleanedList = new class_2499();
            Set<String> seen = new HashSet<>();

            for (int i = 0; i < rawList.size(); i++) {
                class_2487 q = rawList.method_10602(i);
                String id = q.method_10558("id");
                if (!id.isEmpty() && seen.add(id)) {
                    cleanedList.add(q.method_10553());
                }
            }
            this.quirkData.method_10566("Quirks", cleanedList);
        }

        // --- FLATTEN & DEDUPLICATE active quirks string ---
        // Safely strips out "none" if there are other valid quirks
        if (this.currentQuirk != null && !this.currentQuirk.isEmpty()) {
            // Normalises the active list. Example: "none,a,a" becomes "a", while "none" or ",,"
            // become "none".
            Set<String> activeSet = new LinkedHashSet<>(Arrays.asList(this.currentQuirk.split(",")));
            activeSet.remove("none");
            activeSet.remove("");
            this.currentQuirk = activeSet.isEmpty() ? "none" : String.join(",", activeSet);
        }
    }

    /**
     * Writes every field unconditionally. Enums are stored by name(), matching valueOf in
     * readFromNbt.
     */
    @Override
    public void writeToNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        tag.method_10582("QuirkAlleleMom", this.quirkAlleleMom);
        tag.method_10582("QuirkAlleleDad", this.quirkAlleleDad);

        tag.method_10582("Mut1AlleleMom", this.mut1AlleleMom.name());
        tag.method_10582("Mut1AlleleDad", this.mut1AlleleDad.name());
        tag.method_10582("Mut2AlleleMom", this.mut2AlleleMom.name());
        tag.method_10582("Mut2AlleleDad", this.mut2AlleleDad.name());

        tag.method_10582("BloodAboMom", this.bloodAboAlleleMom.name());
        tag.method_10582("BloodAboDad", this.bloodAboAlleleDad.name());
        tag.method_10556("BloodRhMom", this.bloodRhAlleleMom);
        tag.method_10556("BloodRhDad", this.bloodRhAlleleDad);
        tag.method_10569("MomScale", this.momScale);
        tag.method_10569("DadScale", this.dadScale);

        tag.method_10582("ActiveMut1", this.activeMutationType1.name());
        tag.method_10582("ActiveMut2", this.activeMutationType2.name());

        tag.method_10582("Gender", this.gender.name());

        tag.method_10556("OnboardingCompleted", this.onboardingCompleted);
        tag.method_10556("InUnbornQueue", this.inUnbornQueue);
        tag.method_10556("FastForwardingAge", this.fastForwardingAge);
        tag.method_10556("HasAdminPowers", this.hasAdminPowers);
        tag.method_10544("ReincarnationTime", this.reincarnationTime);
        tag.method_10569("Age", this.age);
        tag.method_10569("Months", this.months);
        tag.method_10569("AgeTicks", this.ageTicks);
        tag.method_10556("IsUaStudent", this.isUaStudent);
        tag.method_10569("GrowthScale", this.growthScale);
        tag.method_10582("Nature", this.nature);
        tag.method_10582("Role", this.role);
        tag.method_10582("BloodType", this.bloodType);
        tag.method_10582("Alignment", this.alignment);
        tag.method_10556("MedicallyTested", this.medicallyTested);
        tag.method_10582("PartnerUUID", this.partnerUUID);
        tag.method_10569("PregnancyTimer", this.pregnancyTimer);
        tag.method_10582("TargetUnbornPlayer", this.targetUnbornPlayer);

        tag.method_10582("MomUUID", this.momUUID);
        tag.method_10582("DadUUID", this.dadUUID);
        tag.method_10582("FamilyName", this.familyName);
        tag.method_10582("MomName", this.momName);
        tag.method_10582("DadName", this.dadName);
        tag.method_10582("PartnerName", this.partnerName);

        tag.method_10582("CurrentQuirk", this.currentQuirk);
        tag.method_10582("DormantQuirk", this.dormantQuirk);
        tag.method_10556("QuirkManifested", this.quirkManifested);
        tag.method_10566("QuirkData", this.quirkData);
        tag.method_10556("IsSingularity", this.isSingularity);

        tag.method_10548("ShieldMax", this.shieldMax);
        tag.method_10548("ShieldCurrent", this.shieldCurrent);
        tag.method_10548("ShatterThreshold", this.shatterThreshold);
        tag.method_10569("ShieldCooldown", this.shieldCooldown);
        tag.method_10569("RegenCooldown", this.regenCooldown);

        tag.method_10582("MonitorUsername", this.monitorUsername);
        tag.method_10582("MonitorPassword", this.monitorPassword);
        tag.method_10582("MonitorBackground", this.monitorBackground);

        // Positions are packed into one long each and unpacked again with class_2338.method_10092
        // on read.
        long[] nomuArray = new long[this.registeredNomuTanks.size()];
        // Each block position is stored as one packed long through method_10063.
        for (int i = 0; i < this.registeredNomuTanks.size(); i++) nomuArray[i] = this.registeredNomuTanks.get(i).method_10063();
        tag.method_10564("RegisteredNomuTanks", nomuArray);

        long[] fuelArray = new long[this.registeredFuelTanks.size()];
        for (int i = 0; i < this.registeredFuelTanks.size(); i++) fuelArray[i] = this.registeredFuelTanks.get(i).method_10063();
        tag.method_10564("RegisteredFuelTanks", fuelArray);

        long[] splicerArray = new long[this.registeredQuirkSplicers.size()];
        for (int i = 0; i < this.registeredQuirkSplicers.size(); i++) splicerArray[i] = this.registeredQuirkSplicers.get(i).method_10063();
        tag.method_10564("RegisteredQuirkSplicers", splicerArray);

        long[] suspendedArray = new long[this.suspendedTanks.size()];
        for (int i = 0; i < this.suspendedTanks.size(); i++) suspendedArray[i] = this.suspendedTanks.get(i).method_10063();
        tag.method_10564("SuspendedTanks", suspendedArray);

        // Two longs per pair, key then value. HashMap iteration order is unspecified, but each key
        // stays next to its value, which is what readFromNbt relies on.
        long[] pairArray = new long[this.tankPairs.size() * 2];
        int pairIndex = 0;
        for (Map.Entry<class_2338, class_2338> pair : this.tankPairs.entrySet()) {
            pairArray[pairIndex++] = pair.getKey().method_10063();
            pairArray[pairIndex++] = pair.getValue().method_10063();
        }
        tag.method_10564("TankPairs", pairArray);
    }

    /**
     * Other players' clients are sent everything but the monitor password.
     */
    @Override
    public void writeSyncPacket(class_9129 buf, class_3222 recipient) {
        // Serialises the full state with the buffer's registry lookup, so the packet carries the
        // same keys as saved data.
        class_2487 tag = new class_2487();
        this.writeToNbt(tag, buf.method_56349());
        // The recipient is compared by reference with the owning player; only the owner keeps the
        // password.
        if (recipient != this.player) tag.method_10551("MonitorPassword");
        buf.method_10794(tag);
    }

    @Override
    public void sync() {
        // Each call asks the player-data component key to sync this player; no change tracking is
        // done here.
        DravedexComponents.PLAYER_DATA.sync(this.player);
    }
}
