// Stand-in for the host game's StatusEffectInstance: not the real game, only what this mod calls.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        this.type = type; this.duration = duration;
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) { this(type, duration, amplifier, false, true, true); }

    public class_6880<class_1291> method_5579() { return type; }

    /** One tick; true when it has run out. */
    boolean tick() { return --duration <= 0; }
}
