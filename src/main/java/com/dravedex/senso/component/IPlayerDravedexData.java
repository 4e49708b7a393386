/*
 * Defines the per-player data held in a component. It covers mother and father alleles for quirks,
 * two mutation kinds, blood group and Rh, along with parental scales and lineage. It also holds
 * the expressed traits, quirk state, aging counters, console settings with registered block
 * positions, lifecycle flags and force-shield values. The enums declared here are reused by the
 * villager component, so both describe genetics in the same terms. Every member is declared
 * without a body, so behavior such as manifesting a quirk, rescaling or syncing belongs to the
 * implementation.
 */
package com.dravedex.senso.component;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2487;

import org.ladysnake.cca.api.v3.component.Component;

public interface IPlayerDravedexData extends Component {

    /**
     * These enums are shared with IVillagerDravedexData, so adding, removing or reordering constants
     * changes both components at once.
     */
    enum MutationType1 { NONE, SHORT, FRAIL }
    /**
     * NONE is the first constant in both mutation enums, so ordinal zero stands for no mutation in
     * either.
     */
    enum MutationType2 { NONE, PIG_HEAD, WOLF_HEAD, SPIDER_HEAD }
    enum Gender { MALE, FEMALE }
    /**
     * Blood group holds only A, B and O here, and the Rh factor is kept apart as one boolean per
     * parent.
     */
    enum BloodABO { A, B, O }

    // === GENETICS / DNA PIPELINE ===
    String getQuirkAlleleMom();
    void setQuirkAlleleMom(String allele);
    
    String getQuirkAlleleDad();
    void setQuirkAlleleDad(String allele);

    /**
     * Each inherited trait is stored twice, once from the mother and once from the father, while
     * the expressed result lives separately in the active mutation fields below.
     */
    MutationType1 getMut1AlleleMom(); void setMut1AlleleMom(MutationType1 mut);
    MutationType1 getMut1AlleleDad(); void setMut1AlleleDad(MutationType1 mut);

    MutationType2 getMut2AlleleMom(); void setMut2AlleleMom(MutationType2 mut);
    MutationType2 getMut2AlleleDad(); void setMut2AlleleDad(MutationType2 mut);

    BloodABO getBloodAboAlleleMom(); void setBloodAboAlleleMom(BloodABO type);
    BloodABO getBloodAboAlleleDad(); void setBloodAboAlleleDad(BloodABO type);
    boolean getBloodRhAlleleMom(); void setBloodRhAlleleMom(boolean rh);
    boolean getBloodRhAlleleDad(); void setBloodRhAlleleDad(boolean rh);

    int getMomScale(); void setMomScale(int scale);
    int getDadScale(); void setDadScale(int scale);

    String getMomUUID(); void setMomUUID(String uuid);
    String getDadUUID(); void setDadUUID(String uuid);

    String getFamilyName(); void setFamilyName(String name);
    String getMomName(); void setMomName(String name);
    String getDadName(); void setDadName(String name);
    String getPartnerName(); void setPartnerName(String name);

    MutationType1 getActiveMutationType1(); void setActiveMutationType1(MutationType1 mut);
    MutationType2 getActiveMutationType2(); void setActiveMutationType2(MutationType2 mut);
    
    int getGrowthScale(); void setGrowthScale(int scale);

    // === HUD/UI ===
    String getBloodType(); void setBloodType(String type);

    // === QUIRK LOGIC ===
    String getCurrentQuirk(); void setCurrentQuirk(String quirk);
    /**
     * A dormant quirk is stored beside the current one, with a separate flag recording whether
     * manifestation has happened.
     */
    String getDormantQuirk(); void setDormantQuirk(String quirk);
    boolean hasManifestedQuirk(); void setManifestedQuirk(boolean manifested);
    void tryManifestQuirk();
    class_2487 getQuirkData(); void setQuirkData(class_2487 data);

    // === BIRTH & AGING ===
    Gender getGender(); void setGender(Gender gender);
    
    String getNature();
    void setNature(String nature);

    int getAge(); void setAge(int age);
    int getMonths(); void setMonths(int months);
    int getAgeTicks(); void setAgeTicks(int ticks);
    
    boolean isFastForwardingAge(); void setFastForwardingAge(boolean fastForward);

    // === MONITOR & CONSOLE ===
    String getMonitorUsername(); void setMonitorUsername(String name);
    String getMonitorBackground(); void setMonitorBackground(String id);
    String getMonitorPassword(); void setMonitorPassword(String pwd);

    /**
     * Console block positions are kept per kind in lists, each kind with its own add and remove
     * calls.
     */
    List<class_2338> getRegisteredNomuTanks(); void addNomuTank(class_2338 pos);
    void removeNomuTank(class_2338 pos);
    
    List<class_2338> getRegisteredFuelTanks(); void addFuelTank(class_2338 pos);
    void removeFuelTank(class_2338 pos);

    List<class_2338> getRegisteredQuirkSplicers(); void addQuirkSplicer(class_2338 pos);
    void removeQuirkSplicer(class_2338 pos);

    /**
     * The lookup takes only the nomu tank position, so a pairing is always queried from the nomu
     * tank side.
     */
    class_2338 getPairedFuelTank(class_2338 nomuTank); void pairTanks(class_2338 nomuTank, class_2338 fuelTank);

    /**
     * Suspension has toggle and remove calls but no plain add, so a tank enters the suspended list
     * only through toggleSuspension.
     */
    List<class_2338> getSuspendedTanks(); void toggleSuspension(class_2338 pos);
    void removeSuspension(class_2338 pos);

    // === ROLES, STATUSES & LIFECYCLE ===
    boolean isOnboardingCompleted(); void setOnboardingCompleted(boolean completed);
    boolean isInUnbornQueue(); void setInUnbornQueue(boolean inQueue);
    boolean isUaStudent(); void setUaStudent(boolean student);
    boolean hasAdminPowers(); void setAdminPowers(boolean admin);

    long getReincarnationTime(); void setReincarnationTime(long time);
    String getRole(); void setRole(String role);
    String getAlignment(); void setAlignment(String alignment);
    boolean hasBeenMedicallyTested(); void setMedicallyTested(boolean tested);
    
    String getPartnerUUID(); void setPartnerUUID(String uuid);
    int getPregnancyTimer(); void setPregnancyTimer(int ticks);

    int getRegenCooldown();
    void setRegenCooldown(int cooldown);
    
    // === NURSERY DATA ===
    String getTargetUnbornPlayer(); void setTargetUnbornPlayer(String uuid);

    boolean isSingularity(); void setSingularity(boolean singularity);


    // === COMBAT & FORCE SHIELD ===
    float getShieldMax(); void setShieldMax(float max);
    float getShieldCurrent(); void setShieldCurrent(float current);
    float getShatterThreshold(); void setShatterThreshold(float threshold);
    int getShieldCooldown(); void setShieldCooldown(int ticks);

    // === LOGIC HOOKS ===
    void resetForNewLife();
    void updateScale();
    /**
     * updateScale and sync take no arguments, so they work only from the state this component
     * already holds.
     */
    void sync();
}
