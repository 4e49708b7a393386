// Stand-in for the host game's Screen: not the real game, only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** Called by setScreen: takes the client and size, then builds the widgets afresh. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    protected void method_25426() { }

    protected void method_41843() {
        method_37067();
        method_25426();
    }

    protected void method_37067() {
        children.clear();
        focused = null;
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    /** Background, then every child in the order added. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    /** The default background: blurs the world behind the screen (the stand-in draws nothing else). */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { context.blur(); }

    public void method_25393() { }

    public boolean method_25422() { return true; }

    public void method_25419() { field_22787.method_1507(null); }

    /** The first child (in insertion order) that takes the click gets focus and ends the search. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 child : new ArrayList<>(children)) {
            if (child.method_25402(mouseX, mouseY, button)) {
                if (focused != null) focused.focused = false;
                focused = children.contains(child) ? child : null;
                child.focused = focused == child;
                return true;
            }
        }
        return false;
    }

    /** A typed character goes to the focused child. */
    public boolean method_25400(char chr, int modifiers) { return focused != null && focused.method_25400(chr, modifiers); }

    /** Escape: closes the screen unless it refuses. */
    public void pressEscape() { if (method_25422()) method_25419(); }

    /** Clicks the middle of the visible button with this label, as a player would; false when the click was not taken. */
    public boolean clickButton(String label) {
        class_339 w = visible(class_4185.class, label);
        return method_25402(w.method_46426() + w.method_25368() / 2.0, w.method_46427() + w.method_25364() / 2.0, 0);
    }

    /** Clicks into the visible text field with this label, then types the text character by character. */
    public void type(String fieldLabel, String text) {
        class_339 w = visible(class_342.class, fieldLabel);
        method_25402(w.method_46426() + 1, w.method_46427() + 1, 0);
        for (char c : text.toCharArray()) method_25400(c, 0);
    }

    private class_339 visible(Class<? extends class_339> kind, String label) {
        List<String> seen = new ArrayList<>();
        for (class_339 child : children) {
            if (!kind.isInstance(child) || !child.field_22764) continue;
            if (child.method_25369().getString().equals(label)) return child;
            seen.add(child.method_25369().getString());
        }
        throw new IllegalArgumentException("No visible " + kind.getSimpleName() + " \"" + label + "\" on " + getClass().getSimpleName() + "; visible: " + seen);
    }
}
