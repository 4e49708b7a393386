// Stand-in for the host game's LivingEntity: health, attributes, effects, hands and the death path.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    /** Default attributes per entity type (the game's DefaultAttributeRegistry). */
    public static final Map<class_1299<?>, class_5132> DEFAULT_ATTRIBUTES = new HashMap<>();

    private final Map<class_6880<class_1320>, class_1324> attributes;
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead;
    private class_1268 activeHand;
    private int itemUseTimeLeft;
    public int field_6235, field_6008, field_6213;
    public float field_6241, field_6283;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = DEFAULT_ATTRIBUTES.get(type);
        this.attributes = defaults != null ? defaults.createInstances() : method_26827().method_26866().createInstances();
        this.health = method_6063();
    }

    public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724).method_26867(class_5134.field_47760);
    }

    @Override protected void method_5693(class_2945.class_9222 builder) { }
    @Override protected void method_5749(class_2487 nbt) { }
    @Override protected void method_5652(class_2487 nbt) { }

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }
    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 i = attributes.get(attribute);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + attribute.comp_349());
        return i.method_6194();
    }

    public float method_6032() { return health; }
    public void method_6033(float h) { this.health = class_3532.method_15363(h, 0, method_6063()); }
    public float method_6063() { class_1324 i = attributes.get(class_5134.field_23716); return i == null ? 20 : (float) i.method_6194(); }
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); }
    public boolean method_29504() { return health <= 0; }
    @Override public boolean method_5805() { return !method_31481() && health > 0; }
    public boolean method_6109() { return false; }
    public class_1306 method_6068() { return class_1306.field_6183; }
    public boolean method_6086() { return true; }
    @Override public boolean method_5810() { return method_5805() && !method_7325(); }

    /**
     * Replaces any effect of the same type, whereas the game first checks that the effect can
     * apply and merges it with an existing one.
     */
    public boolean method_6092(class_1293 effect) { effects.put(effect.method_5579(), effect); return true; }
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }
    public boolean method_6012() { boolean any = !effects.isEmpty(); effects.clear(); return any; }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public Iterable<class_1799> method_5661() {
        return List.of(method_6118(class_1304.field_6166), method_6118(class_1304.field_6172), method_6118(class_1304.field_6174), method_6118(class_1304.field_6169));
    }
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    public class_1799 method_6079() { return method_5998(class_1268.field_5810); }
    public boolean method_24518(class_1792 item) { return method_6047().method_31574(item) || method_6079().method_31574(item); }

    /** Starts using the item in the hand. */
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || activeHand != null) return;
        activeHand = hand;
        itemUseTimeLeft = stack.method_7909().method_7881(stack, this);
    }

    /**
     * Always sets upward speed to 0.4 and ignores knockback resistance, while the game scales
     * strength by resistance and lifts only an entity on the ground, by at most 0.4.
     */
    public void method_6005(double strength, double x, double z) {
        class_243 v = new class_243(x, 0, z).method_1029().method_1021(strength);
        method_18800(method_18798().field_1352 / 2 - v.field_1352, 0.4, method_18798().field_1350 / 2 - v.field_1350);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6235 > 0) field_6235--;
        if (field_6008 > 0) field_6008--;
        effects.values().removeIf(e -> e.tick());
        if (activeHand != null && --itemUseTimeLeft <= 0) {
            class_1268 hand = activeHand;
            activeHand = null;
            class_1799 stack = method_5998(hand);
            method_6122(hand, stack.method_7909().method_7861(stack, method_37908(), this));
        }
        if (!method_37908().method_8608() && !method_29504()) {
            for (class_1297 other : method_37908().method_8333(this, method_5829(), class_1297::method_5810)) other.method_5697(this);
        }
        if (!field_5960) method_33574(method_19538().method_1019(method_18798()));
        method_18799(method_18798().method_1021(0.6));
        if (method_29504() && ++field_6213 >= 20 && !(this instanceof class_1657)) method_31472();
    }

    public boolean method_5679(class_1282 source) { return method_5655() && !source.method_48789(class_8103.field_42250); }

    /** Damage: the Fabric allow-damage event, then health, then totem or death. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().method_8608() || method_5679(source) || method_29504()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        method_6033(health - amount);
        field_6235 = 10;
        if (method_29504() && !tryUseTotem(source)) method_6078(source);
        return true;
    }

    private boolean tryUseTotem(class_1282 source) {
        if (source.method_48789(class_8103.field_42250)) return false;
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = method_5998(hand);
            if (stack.method_31574(class_1802.field_8288)) {
                stack.method_7934(1);
                method_6033(1.0f);
                // Clears effects and stops, where the game's totem then also grants regeneration,
                // absorption and fire resistance.
                method_6012();
                return true;
            }
        }
        return false;
    }

    public void method_6078(class_1282 source) {
        if (method_31481() || dead) return;
        dead = true;
        if (method_37908() instanceof class_3218 world) drop(world, source);
    }

    /** Drops what the entity holds and wears. */
    protected void drop(class_3218 world, class_1282 source) {
        List<class_1799> drops = new ArrayList<>();
        for (class_1304 slot : class_1304.values()) if (!method_6118(slot).method_7960()) drops.add(method_6118(slot));
        for (class_1799 s : drops) world.method_8649(new class_1542(world, method_23317(), method_23318(), method_23321(), s.method_7972()));
        equipment.clear();
    }

    @Override public void method_5768() { method_5643(method_37908().method_48963().method_48829(), Float.MAX_VALUE); }
}
