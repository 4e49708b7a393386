// Stand-in for the host game's Properties holder: not the real game, only what this mod calls.
package net.minecraft;

import java.util.List;

public final class class_2741 {
    private class_2741() {}
    public static final class_2753 field_12481 = new class_2753("facing",
            List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));
    public static final class_2753 field_28062 = new class_2753("vertical_direction", List.of(class_2350.field_11036, class_2350.field_11033));
    public static final class_2754<class_5691> field_28063 = class_2754.method_11850("thickness", class_5691.class);
}
