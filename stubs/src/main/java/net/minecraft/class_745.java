// Stand-in for the host game's OtherClientPlayerEntity: not the real game, only what this mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_745 extends class_742 {
    public class_745(class_638 world, GameProfile profile) { super(world, profile); }
}
