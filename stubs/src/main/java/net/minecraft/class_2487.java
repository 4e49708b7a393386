// Stand-in for the host game's NbtCompound: a map, not the real game, only what this mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    @Override public byte method_10711() { return 10; }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override public class_2520 method_10707() { return method_10553(); }

    public boolean method_33133() { return entries.isEmpty(); }
    public boolean method_10545(String key) { return entries.containsKey(key); }
    public class_2520 method_10580(String key) { return entries.get(key); }
    public void method_10551(String key) { entries.remove(key); }

    /** Type 99 matches any number, as in the game. */
    public boolean method_10573(String key, int type) {
        class_2520 e = entries.get(key);
        if (e == null) return false;
        return e.method_10711() == type || (type == 99 && e.method_10711() >= 1 && e.method_10711() <= 6);
    }

    public class_2520 method_10566(String key, class_2520 value) { return entries.put(key, value); }
    public void method_10582(String key, String v) { entries.put(key, class_2519.method_23256(v)); }
    public void method_10556(String key, boolean v) { entries.put(key, new NbtValue((byte) 1, (byte) (v ? 1 : 0))); }
    public void method_10569(String key, int v) { entries.put(key, new NbtValue((byte) 3, v)); }
    public void method_10544(String key, long v) { entries.put(key, new NbtValue((byte) 4, v)); }
    public void method_10548(String key, float v) { entries.put(key, new NbtValue((byte) 5, v)); }
    public void method_10549(String key, double v) { entries.put(key, new NbtValue((byte) 6, v)); }
    public void method_10564(String key, long[] v) { entries.put(key, new NbtValue((byte) 12, v)); }
    /**
     * Stores the UUID as a two-long array tagged 12, whereas the game writes it as an int array of
     * four ints, so this form and the two-long check in method_25928 do not match what the game
     * reads or writes.
     */
    public void method_25927(String key, UUID v) {
        entries.put(key, new NbtValue((byte) 12, new long[]{v.getMostSignificantBits(), v.getLeastSignificantBits()}));
    }

    private Number number(String key) {
        return entries.get(key) instanceof NbtValue v && v.value instanceof Number n ? n : 0;
    }

    public boolean method_10577(String key) { return number(key).byteValue() != 0; }
    public int method_10550(String key) { return number(key).intValue(); }
    public long method_10537(String key) { return number(key).longValue(); }
    public float method_10583(String key) { return number(key).floatValue(); }
    public double method_10574(String key) { return number(key).doubleValue(); }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    public long[] method_10565(String key) {
        return entries.get(key) instanceof NbtValue v && v.value instanceof long[] a ? a : new long[0];
    }

    public UUID method_25926(String key) {
        long[] a = method_10565(key);
        return a.length == 2 ? new UUID(a[0], a[1]) : new UUID(0L, 0L);
    }

    public boolean method_25928(String key) { return method_10565(key).length == 2; }

    /** The stored compound, or a detached empty one. */
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** The stored list when its elements have the type asked for (or it is empty), else a detached empty one. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.method_10601() == type)) return l;
        return new class_2499();
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    @Override public String toString() { return entries.toString(); }
}
