// Stand-in for the host game's OrderedText: not the real game, only what this mod calls.
package net.minecraft;

public interface class_5481 {
    String asString();

    static class_5481 method_30747(String text, class_2583 style) { return () -> text; }
}
