// Stand-in for the host game's BlockEntity: not the real game, only what this mod calls.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    protected class_1937 field_11863;
    private boolean dirty;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.cachedState = state;
    }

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

    public void method_5431() { dirty = true; }
    public boolean isDirty() { return dirty; }
    public class_2338 method_11016() { return field_11867; }
    public class_1937 method_10997() { return field_11863; }
    public void method_31662(class_1937 world) { this.field_11863 = world; }
    public class_2680 method_11010() { return cachedState; }
    public class_2591<?> method_11017() { return type; }
}
