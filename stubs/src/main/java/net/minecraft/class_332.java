// Stand-in for the host game's DrawContext: not the real game, only what this mod calls.
// It draws nothing but keeps every text it is asked to draw, in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final int width, height;
    private final class_4587 matrices = new class_4587();
    /** The texts drawn, in order. */
    public final List<String> texts = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public class_4587 method_51448() { return matrices; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) { }
    public void method_49601(int x, int y, int width, int height, int color) { }
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) { texts.add(text.getString()); }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        texts.add(text.getString());
        return x + textRenderer.method_1727(text.getString());
    }

    public int method_35720(class_327 textRenderer, class_5481 text, int x, int y, int color) {
        texts.add(text.asString());
        return x + textRenderer.method_1727(text.asString());
    }
}
