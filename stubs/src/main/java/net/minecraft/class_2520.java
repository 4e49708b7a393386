// Stand-in for the host game's NbtElement: not the real game, only what this mod calls.
package net.minecraft;

public interface class_2520 {
    /** Type ids as the game numbers them: 1 byte .. 6 double, 8 string, 9 list, 10 compound, 12 long array. */
    byte method_10711();

    class_2520 method_10707();

    default String method_10714() { return toString(); }
}
