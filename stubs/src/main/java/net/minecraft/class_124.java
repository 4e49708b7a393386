// Stand-in for the host game's Formatting enum: not the real game, only what this mod calls.
package net.minecraft;

public enum class_124 {
    field_1076, field_1061, field_1065, field_1054, field_1060, field_1068
}
