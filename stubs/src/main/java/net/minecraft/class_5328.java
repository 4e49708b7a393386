// Stand-in for the host game's ItemUsage helper: not the real game, only what this mod calls.
package net.minecraft;

public final class class_5328 {
    private class_5328() {}

    /** Starts using the held item; it finishes after its use time. */
    public static class_1271<class_1799> method_29282(class_1937 world, class_1657 player, class_1268 hand) {
        player.method_6019(hand);
        return class_1271.method_22428(player.method_5998(hand));
    }
}
