// Stand-in for the host game's ParticleEffect: not the real game, only what this mod calls.
package net.minecraft;

public interface class_2394 {
}
