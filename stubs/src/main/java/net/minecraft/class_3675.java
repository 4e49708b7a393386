// Stand-in for the host game's InputUtil: not the real game, only what this mod calls.
package net.minecraft;

public final class class_3675 {
    private class_3675() {}

    /** Kind of input a key binding listens to. */
    public enum class_307 { field_1668, field_1672 }
}
