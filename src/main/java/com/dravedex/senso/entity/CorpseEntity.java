/*
 * A stationary body left in place of another entity, holding a 54-slot inventory that players open
 * in a menu titled with the source's name. Source UUID, name, villager flag and an extra compound
 * go through tracked data so both sides see them, while the inventory travels only through NBT.
 * Armor and hand slots are views onto fixed inventory slots, switched off for villager corpses.
 * Each tick reapplies health and rotation, and the damage, push, collision and naming overrides do
 * nothing.
 */
package com.dravedex.senso.entity;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_747;

import org.jetbrains.annotations.Nullable;

public class CorpseEntity extends class_1309 {

    private static final class_2940<Optional<UUID>> SOURCE_UUID = class_2945.method_12791(CorpseEntity.class, class_2943.field_13313);
    private static final class_2940<String> SOURCE_NAME = class_2945.method_12791(CorpseEntity.class, class_2943.field_13326);
    private static final class_2940<Boolean> IS_VILLAGER = class_2945.method_12791(CorpseEntity.class, class_2943.field_13323);
    private static final class_2940<class_2487> CUSTOM_MHA_DATA = class_2945.method_12791(CorpseEntity.class, class_2943.field_13318);

    public final class_1277 inventory = new class_1277(54);

    public CorpseEntity(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.method_5875(false); 
    }

    public static class_5132.class_5133 createCorpseAttributes() {
        return class_1309.method_26827()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Reapplied every tick, so any change made between ticks is undone.
        this.method_6033(100.0f);
        // Both angles are copied from method_36454 every tick so they stay locked to the corpse's
        // single rotation.
        this.field_6283 = this.method_36454(); 
        this.field_6241 = this.method_36454();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false; 
    }

    @Override
    public boolean method_5810() { 
        return false; 
    }
    
    @Override
    public void method_5697(class_1297 entity) { }

    @Override
    public boolean method_6086() { 
        return false; 
    }

    @Override
    protected void method_5632(double x, double y, double z) { }

    @Override
    public boolean method_5807() { 
        return false; 
    }

    @Override
    public boolean method_16914() { 
        return false; 
    }
    
    @Override
    public void method_5665(@Nullable class_2561 name) { }
    
    @Override
    public void method_5880(boolean visible) { 
        super.method_5880(false); 
    }
    
    @Override
    public class_2561 method_5797() { 
        return null; 
    }

    /**
     * The field_47760 base value is copied only when both entities have that attribute; otherwise
     * this corpse keeps its own.
     */
    public void copyVisualsFrom(class_1309 sourceEntity) {
        this.method_5648(sourceEntity.method_5767()); 
        class_1324 myScale = this.method_5996(class_5134.field_47760);
        class_1324 theirScale = sourceEntity.method_5996(class_5134.field_47760);
        
        if (myScale != null && theirScale != null) {
            myScale.method_6192(theirScale.method_6201());
        }
    }

    @Override
    public Iterable<class_1799> method_5661() { 
        // Villager corpses report no armor and an empty stack in each slot, and method_5673
        // ignores writes, so their items never appear as worn.
        if (isVillager()) return Collections.emptyList();
        return List.of(inventory.method_5438(36), inventory.method_5438(37), inventory.method_5438(38), inventory.method_5438(39));
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        if (isVillager()) return class_1799.field_8037;
        // Slots map into the inventory as field_6169 at 39 down to field_6166 at 36, field_6173 at
        // 0 and field_6171 at 40; method_5661 lists 36 to 39. Other slots read empty and their
        // writes are dropped.
        return switch (slot) {
            case field_6169 -> inventory.method_5438(39); 
            case field_6174 -> inventory.method_5438(38); 
            case field_6172 -> inventory.method_5438(37); 
            case field_6166 -> inventory.method_5438(36); 
            case field_6173 -> inventory.method_5438(0);  
            case field_6171 -> inventory.method_5438(40); 
            default -> class_1799.field_8037;
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (isVillager()) return;
        switch (slot) {
            case field_6169 -> inventory.method_5447(39, stack); 
            case field_6174 -> inventory.method_5447(38, stack); 
            case field_6172 -> inventory.method_5447(37, stack); 
            case field_6166 -> inventory.method_5447(36, stack); 
            case field_6173 -> inventory.method_5447(0, stack);  
            case field_6171 -> inventory.method_5447(40, stack); 
        }
    }

    @Override
    public class_1306 method_6068() { 
        return class_1306.field_6183; 
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Defaults of no UUID, empty name, not a villager and an empty compound are what gets
        // saved if nothing is ever set.
        builder.method_56912(SOURCE_UUID, Optional.empty());
        builder.method_56912(SOURCE_NAME, "");
        builder.method_56912(IS_VILLAGER, false);
        builder.method_56912(CUSTOM_MHA_DATA, new class_2487());
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // The menu opens only on the server, over this.inventory itself, so moves in it change the
        // corpse's items; field_5812 is returned on both sides. An unset name gives the title "'s
        // Remains".
        if (!this.method_37908().method_8608()) { 
            player.method_17355(new class_747(
                (syncId, playerInventory, playerEntity) -> class_1707.method_19247(syncId, playerInventory, this.inventory),
                class_2561.method_43470(this.getSourceName() + "'s Remains")
            ));
        }
        return class_1269.field_5812;
    }

    public void setSourceUuid(UUID uuid) { 
        this.field_6011.method_12778(SOURCE_UUID, Optional.of(uuid)); 
    }

    public Optional<UUID> getSourceUuid() { 
        return this.field_6011.method_12789(SOURCE_UUID); 
    }

    public void setSourceName(String name) { 
        this.field_6011.method_12778(SOURCE_NAME, name); 
    }

    public String getSourceName() { 
        return this.field_6011.method_12789(SOURCE_NAME); 
    }

    public void setIsVillager(boolean isVillager) { 
        this.field_6011.method_12778(IS_VILLAGER, isVillager); 
    }

    public boolean isVillager() { 
        return this.field_6011.method_12789(IS_VILLAGER); 
    }

    public class_2487 getCustomMhaData() { 
        return this.field_6011.method_12789(CUSTOM_MHA_DATA); 
    }

    public void setCustomMhaData(class_2487 data) { 
        this.field_6011.method_12778(CUSTOM_MHA_DATA, data); 
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        
        // Only SourceUUID is guarded by a presence check; SourceName and IsVillager are read
        // unconditionally.
        if (nbt.method_10545("SourceUUID")) this.setSourceUuid(nbt.method_25926("SourceUUID"));
        this.setSourceName(nbt.method_10558("SourceName"));
        this.setIsVillager(nbt.method_10577("IsVillager"));
        
        if (nbt.method_10545("Inventory")) {
            // Type 10 selects compound entries. Each carries its Slot index; indices outside 0..53
            // are skipped, and slots absent from the list keep what they already held.
            class_2499 invList = nbt.method_10554("Inventory", 10);
            for (int i = 0; i < invList.size(); i++) {
                class_2487 itemTag = invList.method_10602(i);
                int slot = itemTag.method_10550("Slot");
                if (slot >= 0 && slot < this.inventory.method_5439()) {
                    this.inventory.method_5447(slot, class_1799.method_57359(this.method_56673(), itemTag));
                }
            }
        }
        
        if (nbt.method_10545("CustomMhaData")) {
            this.setCustomMhaData(nbt.method_10562("CustomMhaData"));
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        
        this.getSourceUuid().ifPresent(uuid -> nbt.method_25927("SourceUUID", uuid));
        nbt.method_10582("SourceName", this.getSourceName());
        nbt.method_10556("IsVillager", this.isVillager());
        
        class_2499 invList = new class_2499();
        // Only non-empty stacks are written, each tagged with its slot index so reading can put it
        // back in place.
        for (int i = 0; i < this.inventory.method_5439(); i++) {
            class_1799 stack = this.inventory.method_5438(i);
            if (!stack.method_7960()) {
                class_2487 itemTag = new class_2487();
                itemTag.method_10569("Slot", i);
                invList.add(stack.method_57376(this.method_56673(), itemTag));
            }
        }
        nbt.method_10566("Inventory", invList);
        
        // Always written, but read back only when the key is present.
        nbt.method_10566("CustomMhaData", this.getCustomMhaData());
    }
}
