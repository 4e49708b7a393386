// Stand-in for the host game's TextRenderer: not the real game, only what this mod calls.
// Every character is 6 pixels wide and a line is 9 pixels high.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public final int field_1811 = 9;
    public final int field_1759 = 9;
    public final int field_1726 = 9;

    public int method_1727(String text) { return text.length() * 6; }

    /** Breaks the text at each newline, then at spaces so no line is wider than the width. */
    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                if (line.length() > 0 && method_1727(line + " " + word) > width) {
                    lines.add(class_5481.method_30747(line.toString(), class_2583.field_24360));
                    line.setLength(0);
                } else if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }
            lines.add(class_5481.method_30747(line.toString(), class_2583.field_24360));
        }
        return lines;
    }
}
