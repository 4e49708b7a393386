// Stand-in for the host game's DirectionProperty: not the real game, only what this mod calls.
package net.minecraft;

import java.util.List;

public class class_2753 extends class_2754<class_2350> {
    public class_2753(String name, List<class_2350> values) { super(name, values); }
}
