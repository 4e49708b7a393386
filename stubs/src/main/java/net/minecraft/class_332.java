// Stand-in for the host game's DrawContext: not the real game, only what this mod calls.
// It draws nothing but keeps every text it is asked to draw, in order, and which of them a later fill covers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final int width, height;
    private final class_4587 matrices = new class_4587();
    /** The texts drawn, in order. */
    public final List<String> texts = new ArrayList<>();
    /** The texts a later fill was drawn over (the point they were drawn at lies inside it), whatever its colour. */
    public final List<String> covered = new ArrayList<>();
    private final List<int[]> drawnAt = new ArrayList<>();
    private boolean blurred;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }
    public int method_51443() { return height; }
    public class_4587 method_51448() { return matrices; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        for (int i = 0; i < texts.size(); i++) {
            int[] at = drawnAt.get(i);
            if (at[0] >= Math.min(x1, x2) && at[0] < Math.max(x1, x2) && at[1] >= Math.min(y1, y2) && at[1] < Math.max(y1, y2)) covered.add(texts.get(i));
        }
    }
    public void method_49601(int x, int y, int width, int height, int color) { }
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) { keep(text.getString(), centerX, y); }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        keep(text.getString(), x, y);
        return x + textRenderer.method_1727(text.getString());
    }

    public int method_35720(class_327 textRenderer, class_5481 text, int x, int y, int color) {
        keep(text.asString(), x, y);
        return x + textRenderer.method_1727(text.asString());
    }

    private void keep(String text, int x, int y) {
        texts.add(text);
        drawnAt.add(new int[]{x, y});
    }

    /** The screen background's blur of the world: as in newer games, it may run only once per frame. */
    void blur() {
        if (blurred) throw new IllegalStateException("Can only blur once per frame");
        blurred = true;
    }
}
