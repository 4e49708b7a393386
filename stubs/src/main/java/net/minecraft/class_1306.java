// Stand-in for the host game's Arm enum: not the real game, only what this mod calls.
package net.minecraft;

public enum class_1306 { field_6182, field_6183 }
