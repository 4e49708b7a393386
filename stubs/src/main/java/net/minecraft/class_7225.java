// Stand-in for the host game's RegistryWrapper: not the real game, only what this mod calls.
package net.minecraft;

public interface class_7225 {
    /** The lookup handed to NBT code; the stand-in has nothing to look up. */
    interface class_7874 {
        class_7874 EMPTY = new class_7874() {};
    }
}
