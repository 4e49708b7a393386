// Stand-in for the host game's CommandRegistryAccess: not the real game, only what this mod calls.
package net.minecraft;

public interface class_7157 {
}
