// Stand-in for the host game's PlayerEntity: not the real game, only what this mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    // Players carry attack damage (base 1) besides the living defaults, as in the game.
    static { DEFAULT_ATTRIBUTES.putIfAbsent(class_1299.field_6097, method_26827().method_26868(class_5134.field_23721, 1.0).method_26866()); }

    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1730 enderChest = new class_1730();
    private final class_1656 abilities = new class_1656();
    public class_1703 field_7512;
    /** Messages sent to this player: [text, overlay]. */
    public final List<class_2561> messages = new ArrayList<>();

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        method_5826(profile.getId());
    }

    public GameProfile method_7334() { return profile; }
    @Override public class_2561 method_5477() { return class_2561.method_43470(profile.getName()); }
    public class_1661 method_31548() { return inventory; }
    public class_1730 method_7274() { return enderChest; }
    public class_1656 method_31549() { return abilities; }
    public abstract boolean method_7337();

    @Override public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.method_5438(40);
            case field_6166 -> inventory.method_5438(36);
            case field_6172 -> inventory.method_5438(37);
            case field_6174 -> inventory.method_5438(38);
            case field_6169 -> inventory.method_5438(39);
            default -> class_1799.field_8037;
        };
    }

    @Override public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.method_5447(inventory.field_7545, stack);
            case field_6171 -> inventory.method_5447(40, stack);
            case field_6166 -> inventory.method_5447(36, stack);
            case field_6172 -> inventory.method_5447(37, stack);
            case field_6174 -> inventory.method_5447(38, stack);
            case field_6169 -> inventory.method_5447(39, stack);
            default -> { }
        }
    }

    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }

    /** Puts the stack in the inventory, or drops it. */
    public boolean method_7270(class_1799 stack) {
        // Unlike the game's giveItemStack, which only tries the inventory and returns false when
        // it is full, this stub drops the item into the world when no main slot is empty.
        if (inventory.method_7394(stack)) return true;
        method_37908().method_8649(new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), stack));
        return false;
    }

    public java.util.OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return java.util.OptionalInt.empty();
        // The sync id is always 1 here. In the game, the server player gives each new screen a
        // fresh id, and the base player class opens nothing.
        field_7512 = factory.createMenu(1, inventory, this);
        return java.util.OptionalInt.of(1);
    }

    /** Attacks the target as the game does: the attack event first, then damage. */
    public void method_7324(class_1297 target) {
        // Only attack damage is applied here. The game's attack also handles cooldown, critical
        // hits, knockback, enchantments and sweeping.
        if (target.method_5643(method_37908().method_48963().method_48802(this), (float) method_45325(class_5134.field_23721))) {
            field_6008 = 0;
        }
    }

    @Override public void method_5768() { method_5643(method_37908().method_48963().method_48829(), Float.MAX_VALUE); }
}
