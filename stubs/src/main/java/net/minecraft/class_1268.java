// Stand-in for the host game's Hand enum: not the real game, only what this mod calls.
package net.minecraft;

public enum class_1268 { field_5808, field_5810 }
