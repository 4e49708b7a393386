// Stand-in for the host game's DamageSource: not the real game, only what this mod calls.
package net.minecraft;

import java.util.Set;

public class class_1282 {
    private final String name;
    private final class_1297 source, attacker;
    private final Set<class_6862<?>> tags;

    public class_1282(String name, class_1297 source, class_1297 attacker, Set<class_6862<?>> tags) {
        this.name = name; this.source = source; this.attacker = attacker; this.tags = tags;
    }

    public class_1297 method_5526() { return source; }
    public class_1297 method_5529() { return attacker; }
    public boolean method_48789(class_6862<?> tag) { return tags.contains(tag); }
    @Override public String toString() { return "DamageSource(" + name + ")"; }
}
