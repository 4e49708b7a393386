// Stand-in for the host game's SoundEvents holder: not the real game, only what this mod calls.
package net.minecraft;

/**
 * Each sound's id here is minecraft plus its field number, not the sound's named id in the game.
 */
public final class class_3417 {
    private class_3417() {}
    public static final class_3414 field_14627 = class_3414.of("s14627"), field_14703 = class_3414.of("s14703"), field_14779 = class_3414.of("s14779"),
            field_14788 = class_3414.of("s14788"), field_14834 = class_3414.of("s14834"), field_14840 = class_3414.of("s14840"),
            field_15026 = class_3414.of("s15026"), field_15045 = class_3414.of("s15045"), field_15081 = class_3414.of("s15081"),
            field_15095 = class_3414.of("s15095"), field_15126 = class_3414.of("s15126"), field_15134 = class_3414.of("s15134"),
            field_15213 = class_3414.of("s15213"), field_19198 = class_3414.of("s19198"), field_19199 = class_3414.of("s19199"),
            field_38830 = class_3414.of("s38830");
}
