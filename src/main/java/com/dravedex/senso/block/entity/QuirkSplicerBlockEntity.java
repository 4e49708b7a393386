/*
 * Holds a splicer's stock of bottles and at most one organ stack, and saves both with the block
 * entity's data. Each mutator marks the entity as changed so the new values are written on the
 * next save. The write and read overrides must agree on the "StoredBottles" and "StoredOrgan"
 * keys.
 */
package com.dravedex.senso.block.entity;

import com.dravedex.senso.DravedexNoSenso;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

public class QuirkSplicerBlockEntity extends class_2586 {
    /**
     * Starts as the empty stack rather than null, so callers can test it for emptiness directly.
     */
    private class_1799 storedOrgan = class_1799.field_8037;
    private int storedBottles = 0;

    public QuirkSplicerBlockEntity(class_2338 pos, class_2680 state) {
        super(DravedexNoSenso.QUIRK_SPLICER_BLOCK_ENTITY, pos, state);
    }

    public void setOrgan(class_1799 organ) {
        // The given stack is kept by reference, so a caller that later changes that stack also
        // changes the stored organ.
        this.storedOrgan = organ;
        method_5431();
    }

    public class_1799 getOrgan() {
        return this.storedOrgan;
    }

    public void clearOrgan() {
        this.storedOrgan = class_1799.field_8037;
        method_5431();
    }

    public void addBottles(int amount) {
        this.storedBottles += amount;
        method_5431();
    }

    public void consumeBottles(int amount) {
        // The count is clamped at zero: with 3 stored, consuming 5 leaves 0, not -2.
        this.storedBottles = Math.max(0, this.storedBottles - amount);
        method_5431();
    }

    public int getBottleCount() {
        return this.storedBottles;
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        nbt.method_10569("StoredBottles", storedBottles);
        // An empty organ writes no key at all, and the read path below turns that back into the
        // empty stack.
        if (!storedOrgan.method_7960()) {
            nbt.method_10566("StoredOrgan", storedOrgan.method_57358(registryLookup));
        }
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        storedBottles = nbt.method_10550("StoredBottles");
        if (nbt.method_10545("StoredOrgan")) {
            // A tag that fails to decode also falls back to the empty stack, rather than leaving
            // the previous organ in place.
            storedOrgan = class_1799.method_57360(registryLookup, nbt.method_10580("StoredOrgan")).orElse(class_1799.field_8037);
        } else {
            storedOrgan = class_1799.field_8037;
        }
    }
}
