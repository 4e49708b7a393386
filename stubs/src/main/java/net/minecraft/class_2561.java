// Stand-in for the host game's Text type: not the real game, only what this mod calls.
package net.minecraft;

public class class_2561 {
    private final String text;

    protected class_2561(String text) { this.text = text; }

    public static class_2561 method_43470(String text) { return new class_2561(text); }
    public static class_2561 method_43473() { return new class_2561(""); }

    public String getString() { return text; }

    /** Formatted copy (the stand-in keeps no formatting). */
    public class_2561 method_27692(class_124 formatting) { return new class_2561(text); }

    @Override public String toString() { return text; }
    @Override public boolean equals(Object o) { return o instanceof class_2561 t && t.text.equals(text); }
    @Override public int hashCode() { return text.hashCode(); }
}
