// Stand-in for the host game's TrackedDataHandler: not the real game, only what this mod calls.
package net.minecraft;

import java.util.function.UnaryOperator;

public final class class_2941<T> {
    private final UnaryOperator<T> copier;
    class_2941(UnaryOperator<T> copier) { this.copier = copier; }
    public T method_12714(T value) { return copier.apply(value); }
    @SuppressWarnings("unchecked") Object copy(Object value) { return copier.apply((T) value); }
}
