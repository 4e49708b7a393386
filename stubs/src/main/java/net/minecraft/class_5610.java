// Stand-in for the host game's ModelPartData: not the real game, only what this mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5610 {
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5603 transform) { this.transform = transform; }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(transform);
        children.put(name, child);
        return child;
    }

    /** Builds the part tree, each part posed by its transform. */
    public class_630 method_32112() {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, data) -> parts.put(name, data.method_32112()));
        class_630 part = new class_630(parts);
        part.field_3657 = transform.pivotX(); part.field_3656 = transform.pivotY(); part.field_3655 = transform.pivotZ();
        part.field_3654 = transform.pitch(); part.field_3675 = transform.yaw(); part.field_3674 = transform.roll();
        return part;
    }
}
