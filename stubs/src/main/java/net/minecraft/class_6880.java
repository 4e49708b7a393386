// Stand-in for the host game's RegistryEntry: not the real game, only what this mod calls.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    static <T> class_6880<T> of(T value) { return () -> value; }
}
