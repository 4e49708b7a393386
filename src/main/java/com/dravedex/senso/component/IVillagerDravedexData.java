/*
 * Defines the villager counterpart of the player data, typed with the player interface's enums. It
 * keeps the same parental alleles, lineage names and UUIDs, expressed traits, quirk state and
 * shield values. It leaves out aging, console and lifecycle members. In their place it adds a
 * quirk check, a genetics-initialized flag with a call to roll new genetics, and a server tick
 * hook.
 */
package com.dravedex.senso.component;

import net.minecraft.class_2487;

import org.ladysnake.cca.api.v3.component.Component;

public interface IVillagerDravedexData extends Component {
    String getQuirkAlleleMom(); void setQuirkAlleleMom(String allele);
    String getQuirkAlleleDad(); void setQuirkAlleleDad(String allele);

    /**
     * The mutation, blood and gender types are the player interface's nested enums, so a value
     * read from one component can be written into the other without conversion.
     */
    IPlayerDravedexData.MutationType1 getMut1AlleleMom(); void setMut1AlleleMom(IPlayerDravedexData.MutationType1 mut);
    IPlayerDravedexData.MutationType1 getMut1AlleleDad(); void setMut1AlleleDad(IPlayerDravedexData.MutationType1 mut);

    IPlayerDravedexData.MutationType2 getMut2AlleleMom(); void setMut2AlleleMom(IPlayerDravedexData.MutationType2 mut);
    IPlayerDravedexData.MutationType2 getMut2AlleleDad(); void setMut2AlleleDad(IPlayerDravedexData.MutationType2 mut);

    IPlayerDravedexData.BloodABO getBloodAboAlleleMom(); void setBloodAboAlleleMom(IPlayerDravedexData.BloodABO type);
    IPlayerDravedexData.BloodABO getBloodAboAlleleDad(); void setBloodAboAlleleDad(IPlayerDravedexData.BloodABO type);

    boolean getBloodRhAlleleMom(); void setBloodRhAlleleMom(boolean rh);
    boolean getBloodRhAlleleDad(); void setBloodRhAlleleDad(boolean rh);

    int getMomScale(); void setMomScale(int scale);
    int getDadScale(); void setDadScale(int scale);

    String getFamilyName(); void setFamilyName(String name);
    String getMomName(); void setMomName(String name);
    String getDadName(); void setDadName(String name);
    String getPartnerName(); void setPartnerName(String name);

    IPlayerDravedexData.MutationType1 getActiveMutationType1(); void setActiveMutationType1(IPlayerDravedexData.MutationType1 mut);
    IPlayerDravedexData.MutationType2 getActiveMutationType2(); void setActiveMutationType2(IPlayerDravedexData.MutationType2 mut);
    int getGrowthScale(); void setGrowthScale(int scale);
    
    int getRegenCooldown(); 
    void setRegenCooldown(int cooldown);

    String getBloodType(); void setBloodType(String type);

    String getCurrentQuirk(); void setCurrentQuirk(String quirk);
    /**
     * hasQuirk takes the quirk name to test, whereas the player interface offers only the current
     * quirk getter.
     */
    boolean hasQuirk(String targetQuirk);

    String getDormantQuirk(); void setDormantQuirk(String quirk);
    boolean hasManifestedQuirk(); void setManifestedQuirk(boolean manifested);
    class_2487 getQuirkData(); void setQuirkData(class_2487 data);

    IPlayerDravedexData.Gender getGender(); void setGender(IPlayerDravedexData.Gender gender);

    String getMomUUID(); void setMomUUID(String uuid);
    String getDadUUID(); void setDadUUID(String uuid);
    String getPartnerUUID(); void setPartnerUUID(String uuid);

    // === COMBAT & FORCE SHIELD ===
    float getShieldMax(); void setShieldMax(float max);
    float getShieldCurrent(); void setShieldCurrent(float current);
    float getShatterThreshold(); void setShatterThreshold(float threshold);
    int getShieldCooldown(); void setShieldCooldown(int ticks);

    /**
     * The initialized flag has no setter in this interface, unlike the other boolean state here.
     */
    boolean isGeneticsInitialized();
    void rollFreshGenetics();

    void updateScale();
    /**
     * serverTick has no player counterpart, so per-tick villager work is driven through this
     * interface.
     */
    void serverTick();
    void sync();
}
