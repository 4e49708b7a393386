// Stand-in for the host game's BlockEntity: not the real game, only what this mod calls.
package net.minecraft;

public abstract class class_2586 {
    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) { }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) { }
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) { }

    /** Full save, as a chunk save would write it. */
    public class_2487 method_38242(class_7225.class_7874 registryLookup) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registryLookup);
        return nbt;
    }

    /** Load, as a chunk load would read it. */
    public void method_58690(class_2487 nbt, class_7225.class_7874 registryLookup) { method_11014(nbt, registryLookup); }

    public void method_5431() { }
}
