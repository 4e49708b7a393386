// Stand-in for the host game's ClickableWidget: not the real game, only what this mod calls.
package net.minecraft;

public abstract class class_339 {
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    /** Set by the screen when a click lands on this widget. */
    boolean focused;
    private final int x, y, width, height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    public class_2561 method_25369() { return message; }
    public void method_25355(class_2561 message) { this.message = message; }
    public void method_25350(float alpha) { }

    /** Drawn only while visible. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) renderWidget(context);
    }

    protected abstract void renderWidget(class_332 context);

    /** Taken when active, visible, the left button, and inside the bounds. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || !field_22764 || button != 0) return false;
        if (mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onClick();
        return true;
    }

    protected void onClick() { }

    public boolean method_25400(char chr, int modifiers) { return false; }
}
