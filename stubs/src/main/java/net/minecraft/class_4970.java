// Stand-in for the host game's AbstractBlock: not the real game, only what this mod calls.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1077(); }
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return settings.collidable ? method_9530(state, world, pos, context) : class_259.method_1073();
    }
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    /** Block settings. */
    public static class class_2251 {
        float hardness;
        boolean collidable = true;

        public static class_2251 method_9637() { return new class_2251(); }
        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        /**
         * The resistance is dropped here, while the game's settings keep it as the block's blast
         * resistance.
         */
        public class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; return this; }
        /**
         * This call and the next (requiresTool, nonOpaque) record nothing in this stub, unlike the
         * game's settings, which keep both flags.
         */
        public class_2251 method_29292() { return this; }
        public class_2251 method_22488() { return this; }
        public class_2251 method_9634() { collidable = false; return this; }
        public class_2251 method_42327() { return this; }
        public class_2251 method_51177() { return this; }
    }
}
