// Stand-in for the host game's RegistryKey: not the real game, only what this mod calls.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 id;
    private class_5321(class_2960 id) { this.id = id; }
    public static <T> class_5321<T> of(String path) { return new class_5321<>(class_2960.method_60655("minecraft", path)); }
    @Override public boolean equals(Object o) { return o instanceof class_5321<?> k && k.id.equals(id); }
    @Override public int hashCode() { return id.hashCode(); }
    @Override public String toString() { return "ResourceKey[" + id + "]"; }
}
