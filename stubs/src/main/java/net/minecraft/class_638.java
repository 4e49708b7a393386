// Stand-in for the host game's ClientWorld: not the real game, only what this mod calls.
// It holds the client's copies of the entities the server shows the local player.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_1928 gameRules = new class_1928();

    public class_638() { super(true); }

    @Override public class_1928 method_8450() { return gameRules; }
}
