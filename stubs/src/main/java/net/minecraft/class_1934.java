// Stand-in for the host game's GameMode enum: not the real game, only what this mod calls.
package net.minecraft;

public enum class_1934 { field_9215, field_9220, field_9216, field_9219 }
