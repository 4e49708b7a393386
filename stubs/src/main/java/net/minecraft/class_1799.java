// Stand-in for the host game's ItemStack: not the real game, only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { if (this != field_8037) this.count = count; }
    public void method_7934(int n) { method_7939(count - n); }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    /** Wears the stack; it breaks when the damage reaches the item's maximum. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (item == null || item.maxDamage <= 0) return;
        if (entity instanceof class_1657 p && p.method_7337()) return;
        damage += amount;
        if (damage >= item.maxDamage) { method_7934(1); damage = 0; }
    }

    public <T> T method_57379(class_9331<? super T> type, T value) {
        @SuppressWarnings("unchecked") T old = (T) components.put(type, value);
        return old;
    }

    /**
     * Only components set on this stack are seen. Unlike the game, the item's default components
     * are not merged in.
     */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }

    public boolean method_57826(class_9331<?> type) { return components.containsKey(type); }

    public class_2561 method_7964() {
        class_2561 name = method_57824(class_9334.field_49631);
        return name != null ? name : method_7909().method_7864(this);
    }

    /** Saves as id, count and components. */
    public class_2520 method_57358(class_7225.class_7874 lookup) { return method_57376(lookup, new class_2487()); }

    public class_2520 method_57376(class_7225.class_7874 lookup, class_2520 prefix) {
        if (method_7960()) throw new IllegalStateException("Cannot encode empty ItemStack");
        class_2487 nbt = (class_2487) prefix;
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        class_2487 comps = new class_2487();
        // Only damage, custom data and custom name are written or read back. The game's codec
        // handles every component that differs from the item's defaults.
        if (damage > 0) comps.method_10569("minecraft:damage", damage);
        class_9279 data = method_57824(class_9334.field_49628);
        if (data != null) comps.method_10566("minecraft:custom_data", data.method_57461());
        class_2561 name = method_57824(class_9334.field_49631);
        if (name != null) comps.method_10582("minecraft:custom_name", name.getString());
        if (!comps.method_33133()) nbt.method_10566("components", comps);
        return nbt;
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 lookup, class_2520 element) {
        if (!(element instanceof class_2487 nbt)) return Optional.empty();
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(nbt.method_10558("id")));
        if (item == null || nbt.method_10550("count") <= 0) return Optional.empty();
        class_1799 stack = new class_1799(item, nbt.method_10550("count"));
        class_2487 comps = nbt.method_10562("components");
        stack.damage = comps.method_10550("minecraft:damage");
        if (comps.method_10545("minecraft:custom_data")) stack.method_57379(class_9334.field_49628, class_9279.method_57456(comps.method_10562("minecraft:custom_data")));
        if (comps.method_10545("minecraft:custom_name")) stack.method_57379(class_9334.field_49631, class_2561.method_43470(comps.method_10558("minecraft:custom_name")));
        return Optional.of(stack);
    }

    public static class_1799 method_57359(class_7225.class_7874 lookup, class_2487 nbt) {
        return nbt.method_33133() ? field_8037 : method_57360(lookup, nbt).orElse(field_8037);
    }

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
