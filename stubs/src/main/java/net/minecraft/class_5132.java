// Stand-in for the host game's DefaultAttributeContainer: not the real game, only what this mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    final Map<class_6880<class_1320>, Double> defaults;

    private class_5132(Map<class_6880<class_1320>, Double> defaults) { this.defaults = defaults; }

    public static class_5133 method_26861() { return new class_5133(); }

    /** Fresh attribute instances for one entity. */
    public Map<class_6880<class_1320>, class_1324> createInstances() {
        Map<class_6880<class_1320>, class_1324> m = new LinkedHashMap<>();
        defaults.forEach((a, v) -> m.put(a, new class_1324(a, v)));
        return m;
    }

    /** Builder. */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_6880<class_1320> attribute, double value) { values.put(attribute, value); return this; }
        public class_5133 method_26867(class_6880<class_1320> attribute) { return method_26868(attribute, attribute.comp_349().method_6169()); }
        /**
         * The builder still takes adds after building in this stub, while the game's builder
         * throws once it has built.
         */
        public class_5132 method_26866() { return new class_5132(new LinkedHashMap<>(values)); }
    }
}
