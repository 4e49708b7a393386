// Stand-in for the host game's RaycastContext: not the real game, only what this mod calls.
package net.minecraft;

public class class_3959 {
    final class_243 start, end;
    final class_3960 shapeType;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start; this.end = end; this.shapeType = shapeType;
    }

    public class_243 method_17750() { return start; }
    public class_243 method_17747() { return end; }

    /** Which block shape the ray tests. */
    public enum class_3960 { field_17558, field_17559 }

    /** Whether fluids stop the ray. */
    public enum class_242 { field_1348, field_1345, field_1347 }
}
