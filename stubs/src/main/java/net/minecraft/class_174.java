// Stand-in for the host game's Criteria: not the real game, only what this mod calls.
package net.minecraft;

public final class class_174 {
    private class_174() {}
    public static final ConsumeItem field_1198 = new ConsumeItem();

    /** Advancement trigger; the stand-in has no advancements. */
    public static final class ConsumeItem {
        public void method_8821(class_3222 player, class_1799 stack) { }
    }
}
