// Stand-in for Fabric API's KeyBindingHelper.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    /** The binding joins the game's key list (its constructor already listed it) and is handed back. */
    public static class_304 registerKeyBinding(class_304 keyBinding) { return keyBinding; }
}
