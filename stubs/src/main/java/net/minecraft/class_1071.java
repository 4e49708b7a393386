// Stand-in for the host game's PlayerSkinProvider: not the real game, only what this mod calls.
// Offline, every profile gets the default skin.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1071 {
    public class_8685 method_52862(GameProfile profile) { return new class_8685(class_1068.method_4649()); }
}
