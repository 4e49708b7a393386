// Stand-in for the host game's UseAction enum: not the real game, only what this mod calls.
package net.minecraft;

public enum class_1839 { field_8952, field_8950, field_8946, field_8949, field_8953 }
