// Stand-in for the host game's Text type: not the real game, only what this mod calls.
package net.minecraft;

public class class_2561 {
    private final String text;
    private class_124 formatting;

    protected class_2561(String text) { this.text = text; }

    public static class_2561 method_43470(String text) { return new class_2561(text); }
    public static class_2561 method_43473() { return new class_2561(""); }

    public String getString() { return text; }
    public class_124 getFormatting() { return formatting; }

    /** Formatted copy. */
    public class_2561 method_27692(class_124 formatting) {
        class_2561 t = new class_2561(text);
        t.formatting = formatting;
        return t;
    }

    @Override public String toString() { return text; }
    @Override public boolean equals(Object o) { return o instanceof class_2561 t && t.text.equals(text); }
    @Override public int hashCode() { return text.hashCode(); }
}
