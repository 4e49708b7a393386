/*
 * Holds one villager's inherited genetics, derived traits, family links and quirk combat state,
 * and saves and loads them as NBT. The inherited genetics are paired mom/dad alleles for quirk,
 * two mutation kinds, ABO and Rh blood, and size. rollFreshGenetics creates a full profile, and
 * readFromNbt uses it when a tag has no GeneticsInitialized key; otherwise readFromNbt restores
 * each field and tidies the quirk lists. updateScale turns growth scale and the first active
 * mutation into the villager's scale and max health, on the server only. serverTick reads the
 * comma-separated currentQuirk to drive super regeneration healing and the shock absorption
 * shield.
 */
package com.dravedex.senso.component;

import com.dravedex.senso.quirk.GeneticsHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_1324;
import net.minecraft.class_1646;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_5134;
import net.minecraft.class_7225;

import org.ladysnake.cca.api.v3.component.sync.AutoSyncedComponent;

/**
 * Dravedex genetics and quirk state attached to one villager. Each public setter pushes a sync to
 * clients right away. rollFreshGenetics and readFromNbt assign fields directly, so a batch of
 * changes costs at most one sync.
 */
public class VillagerDravedexData implements IVillagerDravedexData, AutoSyncedComponent {

    /**
     * The owning villager, used for server-side checks, attributes, health and as the sync target.
     */
    private final class_1646 villager;
    /**
     * Set true only by rollFreshGenetics or by loading a saved true, and written as
     * GeneticsInitialized.
     */
    private boolean initialized = false;

    /**
     * Quirk alleles are free-form strings, with "none" meaning no allele; rollFreshGenetics passes
     * this pair to GeneticsHelper.evaluateDormantQuirk.
     */
    private String quirkAlleleMom = "none";
    private String quirkAlleleDad = "none";

    private IPlayerDravedexData.MutationType1 mut1AlleleMom = IPlayerDravedexData.MutationType1.NONE;
    private IPlayerDravedexData.MutationType1 mut1AlleleDad = IPlayerDravedexData.MutationType1.NONE;
    private IPlayerDravedexData.MutationType2 mut2AlleleMom = IPlayerDravedexData.MutationType2.NONE;
    private IPlayerDravedexData.MutationType2 mut2AlleleDad = IPlayerDravedexData.MutationType2.NONE;

    private IPlayerDravedexData.BloodABO bloodAboAlleleMom = IPlayerDravedexData.BloodABO.O;
    private IPlayerDravedexData.BloodABO bloodAboAlleleDad = IPlayerDravedexData.BloodABO.O;
    private boolean bloodRhAlleleMom = true;
    private boolean bloodRhAlleleDad = true;

    /**
     * Size values start at 6 and are also 6 when their keys are missing from a loaded tag.
     */
    private int momScale = 6;
    private int dadScale = 6;
    private IPlayerDravedexData.MutationType1 activeMutationType1 = IPlayerDravedexData.MutationType1.NONE;
    private IPlayerDravedexData.MutationType2 activeMutationType2 = IPlayerDravedexData.MutationType2.NONE;
    /**
     * Passed to calculateScaleForAge by updateScale, so changing it changes both size and max
     * health.
     */
    private int growthScale = 6;
    private String bloodType = "Unknown";
    private IPlayerDravedexData.Gender gender = IPlayerDravedexData.Gender.MALE;

    /**
     * Comma-separated list of active quirk ids, or "none". hasQuirk and serverTick both read it,
     * and readFromNbt removes duplicates and empty or "none" entries.
     */
    private String currentQuirk = "none";
    private String dormantQuirk = "none";
    private boolean quirkManifested = false;
    /**
     * May hold a "Quirks" list of compounds keyed by "id", which readFromNbt dedupes.
     */
    private class_2487 quirkData = new class_2487();

    /**
     * Shield state for shock absorption. serverTick derives shieldMax and shatterThreshold from
     * max health and refills shieldCurrent toward shieldMax.
     */
    private float shieldMax = 0;
    private float shieldCurrent = 0;
    private float shatterThreshold = 0;
    private int shieldCooldown = 0;
    private int regenCooldown = 0;

    /**
     * Family links as strings, with "" meaning none.
     */
    private String momUUID = "";
    private String dadUUID = "";
    private String partnerUUID = "";
    private String familyName = "";
    private String momName = "";
    private String dadName = "";
    private String partnerName = "";

    public VillagerDravedexData(class_1646 villager) {
        this.villager = villager;
    }

    @Override public String getQuirkAlleleMom() { return quirkAlleleMom; }
    @Override public void setQuirkAlleleMom(String quirk) { this.quirkAlleleMom = quirk; sync(); }
    @Override public String getQuirkAlleleDad() { return quirkAlleleDad; }
    @Override public void setQuirkAlleleDad(String quirk) { this.quirkAlleleDad = quirk; sync(); }

    @Override public IPlayerDravedexData.MutationType1 getMut1AlleleMom() { return mut1AlleleMom; }
    @Override public void setMut1AlleleMom(IPlayerDravedexData.MutationType1 mut) { this.mut1AlleleMom = mut; sync(); }
    @Override public IPlayerDravedexData.MutationType1 getMut1AlleleDad() { return mut1AlleleDad; }
    @Override public void setMut1AlleleDad(IPlayerDravedexData.MutationType1 mut) { this.mut1AlleleDad = mut; sync(); }
    @Override public IPlayerDravedexData.MutationType2 getMut2AlleleMom() { return mut2AlleleMom; }
    @Override public void setMut2AlleleMom(IPlayerDravedexData.MutationType2 mut) { this.mut2AlleleMom = mut; sync(); }
    @Override public IPlayerDravedexData.MutationType2 getMut2AlleleDad() { return mut2AlleleDad; }
    @Override public void setMut2AlleleDad(IPlayerDravedexData.MutationType2 mut) { this.mut2AlleleDad = mut; sync(); }

    @Override public IPlayerDravedexData.BloodABO getBloodAboAlleleMom() { return bloodAboAlleleMom; }
    @Override public void setBloodAboAlleleMom(IPlayerDravedexData.BloodABO abo) { this.bloodAboAlleleMom = abo; sync(); }
    @Override public IPlayerDravedexData.BloodABO getBloodAboAlleleDad() { return bloodAboAlleleDad; }
    @Override public void setBloodAboAlleleDad(IPlayerDravedexData.BloodABO abo) { this.bloodAboAlleleDad = abo; sync(); }
    @Override public boolean getBloodRhAlleleMom() { return bloodRhAlleleMom; }
    @Override public void setBloodRhAlleleMom(boolean rhPositive) { this.bloodRhAlleleMom = rhPositive; sync(); }
    @Override public boolean getBloodRhAlleleDad() { return bloodRhAlleleDad; }
    @Override public void setBloodRhAlleleDad(boolean rhPositive) { this.bloodRhAlleleDad = rhPositive; sync(); }

    @Override public int getMomScale() { return momScale; }
    @Override public void setMomScale(int scale) { this.momScale = scale; sync(); }
    @Override public int getDadScale() { return dadScale; }
    @Override public void setDadScale(int scale) { this.dadScale = scale; sync(); }

    @Override public String getFamilyName() { return familyName; }
    @Override public void setFamilyName(String name) { this.familyName = name; sync(); }
    @Override public String getMomName() { return momName; }
    @Override public void setMomName(String name) { this.momName = name; sync(); }
    @Override public String getDadName() { return dadName; }
    @Override public void setDadName(String name) { this.dadName = name; sync(); }
    @Override public String getPartnerName() { return partnerName; }
    @Override public void setPartnerName(String name) { this.partnerName = name; sync(); }

    @Override public IPlayerDravedexData.MutationType1 getActiveMutationType1() { return activeMutationType1; }
    /**
     * This setter and setGrowthScale are the only setters that reapply size, since only
     * growthScale and this mutation feed calculateScaleForAge.
     */
    @Override public void setActiveMutationType1(IPlayerDravedexData.MutationType1 mut) { this.activeMutationType1 = mut; updateScale(); sync(); }
    @Override public IPlayerDravedexData.MutationType2 getActiveMutationType2() { return activeMutationType2; }
    @Override public void setActiveMutationType2(IPlayerDravedexData.MutationType2 mut) { this.activeMutationType2 = mut; sync(); }

    @Override public int getGrowthScale() { return growthScale; }
    /**
     * updateScale resets health to the new maximum, so changing growth scale also fully heals the
     * villager.
     */
    @Override public void setGrowthScale(int scale) { this.growthScale = scale; updateScale(); sync(); }
    @Override public String getBloodType() { return bloodType; }
    @Override public void setBloodType(String bloodType) { this.bloodType = bloodType; sync(); }

    @Override public String getCurrentQuirk() { return currentQuirk; }
    /**
     * Any quirk string containing "invisibility" as a substring, such as a list with several ids,
     * turns invisibility on. Nothing here turns it off when the quirk is removed.
     */
    @Override public void setCurrentQuirk(String quirk) {
        this.currentQuirk = quirk;
        if (quirk != null && quirk.contains("invisibility")) villager.method_5648(true);
        sync();
    }
    /**
     * Matches exact comma-separated entries. quirkId is lowercased but the entries are not trimmed
     * or lowercased. For example, "fire,ice" with "ICE" gives true, while "fire, ice" with "ice"
     * gives false because of the space.
     */
    @Override public boolean hasQuirk(String quirkId) {
        if (currentQuirk == null || currentQuirk.equalsIgnoreCase("none")) return false;
        return Arrays.asList(currentQuirk.split(",")).contains(quirkId.toLowerCase());
    }
    @Override public String getDormantQuirk() { return dormantQuirk; }
    @Override public void setDormantQuirk(String quirk) { this.dormantQuirk = quirk; sync(); }
    @Override public boolean hasManifestedQuirk() { return quirkManifested; }
    @Override public void setManifestedQuirk(boolean manifested) { this.quirkManifested = manifested; sync(); }
    @Override public class_2487 getQuirkData() { return quirkData; }
    /**
     * Stores the given tag itself, so later edits to that tag change this component's data without
     * a sync.
     */
    @Override public void setQuirkData(class_2487 tag) { this.quirkData = tag; sync(); }
    @Override public IPlayerDravedexData.Gender getGender() { return gender; }
    @Override public void setGender(IPlayerDravedexData.Gender gender) { this.gender = gender; sync(); }
    @Override public String getMomUUID() { return momUUID; }
    @Override public void setMomUUID(String uuid) { this.momUUID = uuid; sync(); }
    @Override public String getDadUUID() { return dadUUID; }
    @Override public void setDadUUID(String uuid) { this.dadUUID = uuid; sync(); }
    @Override public String getPartnerUUID() { return partnerUUID; }
    @Override public void setPartnerUUID(String uuid) { this.partnerUUID = uuid; sync(); }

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
    @Override public boolean isGeneticsInitialized() { return initialized; }

    /**
     * Reads this.gender when rolling, so gender must be set before this call. When reached through
     * readFromNbt, gender is still its default MALE.
     */
    @Override
    public void rollFreshGenetics() {
        GeneticsHelper.GeneticsProfile profile = GeneticsHelper.rollWildVillagerGenetics(this.gender);

        this.quirkAlleleMom = profile.quirkAlleleMom;
        this.quirkAlleleDad = profile.quirkAlleleDad;

        this.mut1AlleleMom = profile.mut1AlleleMom;
        this.mut1AlleleDad = profile.mut1AlleleDad;
        this.activeMutationType1 = profile.activeMut1;

        this.mut2AlleleMom = profile.mut2AlleleMom;
        this.mut2AlleleDad = profile.mut2AlleleDad;
        this.activeMutationType2 = profile.activeMut2;

        this.bloodAboAlleleMom = profile.bloodAboMom;
        this.bloodAboAlleleDad = profile.bloodAboDad;
        this.bloodRhAlleleMom = profile.bloodRhMom;
        this.bloodRhAlleleDad = profile.bloodRhDad;
        this.bloodType = profile.bloodType;

        this.growthScale = profile.growthScale;
        this.momScale = profile.momScale;
        this.dadScale = profile.dadScale;

        // Both branches mark the quirk as manifested. A dormant result becomes the current quirk
        // right away, and "none" clears both fields.
        String evaluatedDormant = GeneticsHelper.evaluateDormantQuirk(this.quirkAlleleMom, this.quirkAlleleDad);
        if (!evaluatedDormant.equals("none")) {
            this.dormantQuirk = evaluatedDormant;
            this.currentQuirk = this.dormantQuirk;
            this.quirkManifested = true;
        } else {
            this.dormantQuirk = "none";
            this.currentQuirk = "none";
            this.quirkManifested = true;
        }

        // The flag is set before updateScale and sync, so the synced data already counts as
        // initialized.
        this.initialized = true;
        updateScale();
        sync();
    }

    /**
     * Runs every tick and returns early on the client. Its field changes are not followed by
     * sync().
     */
    @Override
    public void serverTick() {
        if (this.villager.method_37908().method_8608()) return;
        // The cooldown is counted down before the regen check, so a cooldown of 1 allows healing
        // on the same tick it reaches 0.
        if (this.regenCooldown > 0) this.regenCooldown--;

        // A substring test, unlike hasQuirk's exact match, so any id containing this text counts.
        boolean hasSuperRegen = currentQuirk.contains("super_regeneration");

        if (hasSuperRegen && this.regenCooldown <= 0) {
            float maxHealth = this.villager.method_6063();
            float currentHealth = this.villager.method_6032();

            if (currentHealth < maxHealth) {
                // Heals a fixed share of max health each tick. With 20 max health that is about
                // 0.167 per tick, so an empty bar refills in 120 ticks, or 6 seconds at 20 ticks
                // per second.
                float healPerTick = maxHealth / 120.0f;
                this.villager.method_6025(healPerTick);
            }
        }

        if (currentQuirk.contains("shock_absorption")) {
            // The shield cap follows max health. For example, 22 max health gives a shield of
            // about 2.4 and a shatter threshold of 2.4 / 6 = 0.4.
            float expectedMax = this.villager.method_6063() * 0.10909091f;
            // Exact float comparison, so any change to max health recomputes both values. If the
            // cap shrinks, the current shield is clamped down to it.
            if (this.shieldMax != expectedMax) {
                this.shieldMax = expectedMax;
                this.shatterThreshold = expectedMax / 6.0f;
                if (this.shieldCurrent > this.shieldMax) this.shieldCurrent = this.shieldMax;
            }
            // While the cooldown runs, the shield does not regenerate at all. It refills only
            // after the cooldown hits 0 and health is full.
            if (this.shieldCooldown > 0) {
                this.shieldCooldown--;
            } else {
                if (this.shieldCurrent < this.shieldMax && this.villager.method_6032() >= this.villager.method_6063()) {
                    // With super regeneration the shield gains shieldMax/120 every tick, filling
                    // in 120 ticks. Otherwise it gains 1% every fifth tick of villager age,
                    // filling in 500 ticks.
                    int tickInterval = hasSuperRegen ? 1 : 5;
                    if (this.villager.field_6012 % tickInterval == 0) {
                        float regenAmount = hasSuperRegen ? (this.shieldMax / 120.0f) : (this.shieldMax * 0.01f);
                        this.shieldCurrent += regenAmount;
                        if (this.shieldCurrent > this.shieldMax) this.shieldCurrent = this.shieldMax;
                    }
                }
            }
        }
    }

    /**
     * Does nothing on the client. On the server, the scale comes from a fixed age of 17,
     * growthScale and the first active mutation.
     */
    @Override
    public void updateScale() {
        if (this.villager.method_37908().method_8608()) return;

        double currentScale = PlayerDravedexData.calculateScaleForAge(17, this.growthScale, this.activeMutationType1);

        class_1324 scaleAttr = this.villager.method_5996(class_5134.field_47760);
        if (scaleAttr != null) {
            // The scale base is set before the dimensions are recalculated, so the hitbox matches
            // the new size.
            scaleAttr.method_6192(currentScale);
            this.villager.method_18382();
        }

        class_1324 healthAttr = this.villager.method_5996(class_5134.field_23716);
        if (healthAttr != null) {
            // Max health is 20 times the scale, so a scale of 1.2 gives 24. Health is then set to
            // that full value.
            double newMaxHealth = 20.0 * currentScale;
            healthAttr.method_6192(newMaxHealth);
            this.villager.method_6033((float) newMaxHealth);
        }
    }

    /**
     * Used both for saved data and for client sync packets, because sync() relies on the default
     * Cardinal Components packet built from writeToNbt.
     */
    public void readFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        // A tag without this key gets a fresh roll and returns early, ignoring every other key in
        // it.
        if (!tag.method_10545("GeneticsInitialized")) {
            rollFreshGenetics();
            return;
        }

        this.initialized = tag.method_10577("GeneticsInitialized");
        this.quirkAlleleMom = tag.method_10558("QuirkAlleleMom");
        this.quirkAlleleDad = tag.method_10558("QuirkAlleleDad");

        // Enum fields are read with valueOf. A stored name that no longer matches a constant
        // throws IllegalArgumentException, and a missing key keeps the field's current value.
        if (tag.method_10545("Mut1AlleleMom")) this.mut1AlleleMom = IPlayerDravedexData.MutationType1.valueOf(tag.method_10558("Mut1AlleleMom"));
        if (tag.method_10545("Mut1AlleleDad")) this.mut1AlleleDad = IPlayerDravedexData.MutationType1.valueOf(tag.method_10558("Mut1AlleleDad"));
        if (tag.method_10545("Mut2AlleleMom")) this.mut2AlleleMom = IPlayerDravedexData.MutationType2.valueOf(tag.method_10558("Mut2AlleleMom"));
        if (tag.method_10545("Mut2AlleleDad")) this.mut2AlleleDad = IPlayerDravedexData.MutationType2.valueOf(tag.method_10558("Mut2AlleleDad"));

        if (tag.method_10545("BloodAboMom")) this.bloodAboAlleleMom = IPlayerDravedexData.BloodABO.valueOf(tag.method_10558("BloodAboMom"));
        if (tag.method_10545("BloodAboDad")) this.bloodAboAlleleDad = IPlayerDravedexData.BloodABO.valueOf(tag.method_10558("BloodAboDad"));
        this.bloodRhAlleleMom = tag.method_10577("BloodRhMom");
        this.bloodRhAlleleDad = tag.method_10577("BloodRhDad");

        // Ints with a presence check fall back to 6. Reads without a check take the tag's own
        // default for a missing key.
        this.momScale = tag.method_10545("MomScale") ? tag.method_10550("MomScale") : 6;
        this.dadScale = tag.method_10545("DadScale") ? tag.method_10550("DadScale") : 6;

        if (tag.method_10545("ActiveMut1")) this.activeMutationType1 = IPlayerDravedexData.MutationType1.valueOf(tag.method_10558("ActiveMut1"));
        if (tag.method_10545("ActiveMut2")) this.activeMutationType2 = IPlayerDravedexData.MutationType2.valueOf(tag.method_10558("ActiveMut2"));
        if (tag.method_10545("Gender")) this.gender = IPlayerDravedexData.Gender.valueOf(tag.method_10558("Gender"));

        this.growthScale = tag.method_10545("GrowthScale") ? tag.method_10550("GrowthScale") : 6;
        this.bloodType = tag.method_10545("BloodType") ? tag.method_10558("BloodType") : "Unknown";

        this.currentQuirk = tag.method_10545("CurrentQuirk") ? tag.method_10558("CurrentQuirk") : "none";
        this.dormantQuirk = tag.method_10545("DormantQuirk") ? tag.method_10558("DormantQuirk") : "none";
        this.quirkManifested = tag.method_10577("QuirkManifested");
        if (tag.method_10545("QuirkData")) this.quirkData = tag.method_10562("QuirkData");

        this.momUUID = tag.method_10545("MomUUID") ? tag.method_10558("MomUUID") : "";
        this.dadUUID = tag.method_10545("DadUUID") ? tag.method_10558("DadUUID") : "";
        this.partnerUUID = tag.method_10558("PartnerUUID");
        this.familyName = tag.method_10558("FamilyName");
        this.momName = tag.method_10558("MomName");
        this.dadName = tag.method_10558("DadName");
        this.partnerName = tag.method_10558("PartnerName");

        this.shieldMax = tag.method_10583("ShieldMax");
        this.shieldCurrent = tag.method_10583("ShieldCurrent");
        this.shatterThreshold = tag.method_10583("ShatterThreshold");
        this.shieldCooldown = tag.method_10550("ShieldCooldown");
        this.regenCooldown = tag.method_10550("RegenCooldown");

        // Applies the loaded size and health on the server. Clients receiving a sync skip this
        // step.
        if (!this.villager.method_37908().method_8608()) updateScale();

        // Rebuilds the Quirks list (type 10, compound entries), keeping the first copy of each
        // non-empty id and dropping blank ones. For example, ids [a, b, a, ""] become [a, b].
        if (quirkData.method_10545("Quirks")) {
            class_2499 rawList = quirkData.method_10554("Quirks", 10);
            class_2499 cleanedList = new class_2499();
            Set<String> seen = new HashSet<>();
            for (int i = 0; i < rawList.size(); i++) {
                class_2487 q = rawList.method_10602(i);
                String id = q.method_10558("id");
                // Each kept entry is copied, so the cleaned list does not share compounds with the
                // list it replaces.
                if (!id.isEmpty() && seen.add(id)) cleanedList.add(q.method_10553());
            }
            quirkData.method_10566("Quirks", cleanedList);
        }

        if (this.currentQuirk != null && !this.currentQuirk.isEmpty()) {
            // LinkedHashSet keeps the first-seen order while dropping repeats. For example,
            // "none,fire,,fire,ice" becomes "fire,ice", and a list of only "none" or blank entries
            // becomes "none".
            Set<String> activeSet = new LinkedHashSet<>(Arrays.asList(this.currentQuirk.split(",")));
            activeSet.remove("none");
            activeSet.remove("");
            this.currentQuirk = activeSet.isEmpty() ? "none" : String.join(",", activeSet);
        }
    }

    /**
     * Writes every field under the same keys readFromNbt reads. Enums are stored by name() so
     * valueOf can restore them.
     */
    @Override
    public void writeToNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        tag.method_10556("GeneticsInitialized", this.initialized);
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
        tag.method_10569("GrowthScale", this.growthScale);
        tag.method_10582("BloodType", this.bloodType);
        tag.method_10582("CurrentQuirk", this.currentQuirk);
        tag.method_10582("DormantQuirk", this.dormantQuirk);
        tag.method_10556("QuirkManifested", this.quirkManifested);
        // Puts the live quirkData compound rather than a copy.
        tag.method_10566("QuirkData", this.quirkData);
        tag.method_10582("MomUUID", this.momUUID);
        tag.method_10582("DadUUID", this.dadUUID);
        tag.method_10582("PartnerUUID", this.partnerUUID);
        tag.method_10582("FamilyName", this.familyName);
        tag.method_10582("MomName", this.momName);
        tag.method_10582("DadName", this.dadName);
        tag.method_10582("PartnerName", this.partnerName);
        tag.method_10548("ShieldMax", this.shieldMax);
        tag.method_10548("ShieldCurrent", this.shieldCurrent);
        tag.method_10548("ShatterThreshold", this.shatterThreshold);
        tag.method_10569("ShieldCooldown", this.shieldCooldown);
        tag.method_10569("RegenCooldown", this.regenCooldown);
    }

    /**
     * Sends this component's state for the villager to clients. Every public setter calls it, as
     * do rollFreshGenetics and the readFromNbt path that rolls fresh genetics.
     */
    @Override
    public void sync() {
        DravedexComponents.VILLAGER_DATA.sync(this.villager);
    }

}
