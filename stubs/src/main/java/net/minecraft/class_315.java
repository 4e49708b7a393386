// Stand-in for the host game's GameOptions: not the real game, only what this mod calls.
package net.minecraft;

public class class_315 {
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, "key.categories.gameplay");
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, "key.categories.gameplay");

    // The game's own keys a mod's default key could clash with: the hotbar slots on 1-9 and the command key "/".
    {
        for (int slot = 1; slot <= 9; slot++) new class_304("key.hotbar." + slot, class_3675.class_307.field_1668, 48 + slot, "key.categories.inventory");
        new class_304("key.command", class_3675.class_307.field_1668, 47, "key.categories.multiplayer");
    }
}
