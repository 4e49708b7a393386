// Stand-in for the host game's TextFieldWidget: not the real game, only what this mod calls.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;
    private BiFunction<String, Integer, class_5481> renderTextProvider = (s, first) -> class_5481.method_30747(s, class_2583.field_24360);

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public String method_1882() { return text; }

    /** setText: cut to the max length, then the change listener hears it. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changed();
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
            changed();
        }
    }

    public void method_1863(Consumer<String> listener) { this.changedListener = listener; }
    public void method_1854(BiFunction<String, Integer, class_5481> provider) { this.renderTextProvider = provider; }

    /** A typed character is appended while the field is focused and visible, within the max length. */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!field_22764 || !focused || chr < ' ' || chr == 127) return false;
        if (text.length() < maxLength) {
            text = text + chr;
            changed();
        }
        return true;
    }

    private void changed() { if (changedListener != null) changedListener.accept(text); }

    /** The text as the render-text provider shows it. */
    @Override
    protected void renderWidget(class_332 context) {
        context.method_35720(textRenderer, renderTextProvider.apply(text, 0), method_46426() + 4, method_46427() + (method_25364() - 8) / 2, 0xE0E0E0);
    }
}
