// Stand-in for the host game's block state Property: not the real game, only what this mod calls.
package net.minecraft;

import java.util.Collection;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) { this.name = name; }

    public abstract Collection<T> method_11898();

    @Override public String toString() { return name; }
}
