// Stand-in for the host game's KeyBinding: not the real game, only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 {
    private static final Map<String, class_304> KEYS_BY_ID = new LinkedHashMap<>();
    /** As in the game, one binding owns each keyboard key: the last one made with it. */
    private static final Map<Integer, class_304> KEY_TO_BINDINGS = new HashMap<>();

    private final String translationKey;
    private final String category;
    private final int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
        KEYS_BY_ID.put(translationKey, this);
        if (type == class_3675.class_307.field_1668) KEY_TO_BINDINGS.put(code, this);
    }

    /** The binding with this translation key, e.g. "key.dravedex.soul_menu". */
    public static class_304 byId(String translationKey) {
        class_304 key = KEYS_BY_ID.get(translationKey);
        if (key == null) throw new IllegalArgumentException("No key binding " + translationKey + "; known: " + KEYS_BY_ID.keySet());
        return key;
    }

    /** wasPressed: takes one queued press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** isPressed: held down now. */
    public boolean method_1434() { return pressed; }

    /** The player presses the key: as in the game, it reaches key bindings only while no screen is open. */
    public void press() {
        if (class_310.method_1551().field_1755 != null) return;
        pressed = true;
        timesPressed++;
    }

    /** The player presses the keyboard key with this code: only the binding that owns it takes the press. */
    public static void pressKey(int code) {
        class_304 key = KEY_TO_BINDINGS.get(code);
        if (key != null) key.press();
    }

    /** The player lets go of the key. */
    public void release() { pressed = false; }

    /** Lets go of every key and forgets queued presses (the game does this when a screen opens). */
    public static void unpressAll() {
        for (class_304 key : KEYS_BY_ID.values()) { key.pressed = false; key.timesPressed = 0; }
    }

    @Override public String toString() { return translationKey + "(" + category + ":" + code + ")"; }
}
