// Stand-in for the host game's StatusEffect: not the real game, only what this mod calls.
package net.minecraft;

public class class_1291 {
    private final String name;
    public class_1291(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
