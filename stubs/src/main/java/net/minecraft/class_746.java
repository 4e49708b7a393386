// Stand-in for the host game's ClientPlayerEntity: not the real game, only what this mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    public class_746(class_1937 world, GameProfile profile) { super(world, profile); }

    @Override public boolean method_7337() { return false; }
}
