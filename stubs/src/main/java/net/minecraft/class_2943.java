// Stand-in for the host game's TrackedDataHandlerRegistry: not the real game, only what this mod calls.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public final class class_2943 {
    private class_2943() {}
    public static final class_2941<Integer> field_13327 = new class_2941<>(v -> v);
    public static final class_2941<Float> field_13320 = new class_2941<>(v -> v);
    public static final class_2941<Boolean> field_13323 = new class_2941<>(v -> v);
    public static final class_2941<String> field_13326 = new class_2941<>(v -> v);
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>(v -> v);
    public static final class_2941<class_2487> field_13318 = new class_2941<>(class_2487::method_10553);
}
