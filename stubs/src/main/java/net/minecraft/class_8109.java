// Stand-in for the host game's DamageSources: not the real game, only what this mod calls.
package net.minecraft;

import java.util.Set;

public class class_8109 {
    public class_1282 method_48830() { return new class_1282("generic", null, null, Set.of()); }
    public class_1282 method_48829() { return new class_1282("genericKill", null, null, Set.of(class_8103.field_42250)); }
    public class_1282 method_48802(class_1657 attacker) { return new class_1282("player", attacker, attacker, Set.of()); }
    public class_1282 method_48812(class_1309 attacker) { return new class_1282("mob", attacker, attacker, Set.of()); }
    public class_1282 method_48818(class_1297 attacker) { return new class_1282("thorns", attacker, attacker, Set.of()); }
}
