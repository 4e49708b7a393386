// Stand-in for the host game's EntityModelLayers: not the real game, only what this mod calls.
package net.minecraft;

public final class class_5602 {
    private class_5602() {}
    public static final class_5601 field_27577 = layer("player", "main");
    public static final class_5601 field_27581 = layer("player_slim", "main");
    public static final class_5601 field_27579 = layer("player", "inner_armor");
    public static final class_5601 field_27580 = layer("player", "outer_armor");
    public static final class_5601 field_27675 = layer("villager", "main");

    private static class_5601 layer(String id, String name) { return new class_5601(class_2960.method_60655("minecraft", id), name); }

    /** The model each layer is baked from (the game's EntityModels). */
    static class_5609 model(class_5601 layer) {
        if (layer == field_27577 || layer == field_27581 || layer == field_27579 || layer == field_27580) return class_572.modelData();
        if (layer == field_27675) return class_620.modelData();
        throw new IllegalArgumentException("No model for layer " + layer);
    }
}
