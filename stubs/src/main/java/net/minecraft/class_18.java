// Stand-in for the host game's PersistentState: not the real game, only what this mod calls.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup);

    public void method_80() { }

    /** How to make or load a state. */
    public record class_8645(Supplier<? extends class_18> constructor, BiFunction<class_2487, class_7225.class_7874, ? extends class_18> deserializer, Object type) { }
}
