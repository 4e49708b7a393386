// Stand-in for the host game's ClientPlayerEntity: not the real game, only what this mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public class_746(class_638 world, GameProfile profile) { super(world, profile); }
}
