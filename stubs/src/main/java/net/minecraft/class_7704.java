// Stand-in for the host game's ItemGroup.Entries: not the real game, only what this mod calls.
package net.minecraft;

public interface class_7704 {
    void method_45421(class_1935 item);
}
