// Stand-in for the host game's AbstractClientPlayerEntity: not the real game, only what this mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    /** The game mode the server lists for this player. */
    public class_1934 gameMode = class_1934.field_9215;

    protected class_742(class_638 world, GameProfile profile) { super(world, profile); }

    @Override public boolean method_7325() { return gameMode == class_1934.field_9219; }
    @Override public boolean method_7337() { return gameMode == class_1934.field_9220; }
}
