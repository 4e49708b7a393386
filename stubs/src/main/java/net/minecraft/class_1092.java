// Stand-in for the host game's BakedModelManager: not the real game, only what this mod calls.
package net.minecraft;

public class class_1092 {
}
