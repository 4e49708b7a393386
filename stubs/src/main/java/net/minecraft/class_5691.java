// Stand-in for the host game's dripstone Thickness enum: not the real game, only what this mod calls.
package net.minecraft;

public enum class_5691 {
    field_28064, field_28065, field_28066, field_28067, field_28068
}
