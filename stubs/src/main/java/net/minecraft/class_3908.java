// Stand-in for the host game's NamedScreenHandlerFactory: not the real game, only what this mod calls.
package net.minecraft;

public interface class_3908 extends class_3915 {
}
