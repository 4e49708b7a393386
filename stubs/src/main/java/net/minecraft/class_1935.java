// Stand-in for the host game's ItemConvertible: not the real game, only what this mod calls.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
