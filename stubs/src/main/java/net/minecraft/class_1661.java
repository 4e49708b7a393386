// Stand-in for the host game's PlayerInventory: 36 main slots, 4 armor, 1 offhand; not the real game.
package net.minecraft;

public class class_1661 extends class_1277 {
    public int field_7545;

    public class_1661() { super(41); }

    public class_1799 method_7391() { return method_5438(field_7545); }

    public boolean method_7379(class_1799 stack) {
        for (int i = 0; i < method_5439(); i++) if (!method_5438(i).method_7960() && method_5438(i).method_31574(stack.method_7909())) return true;
        return false;
    }

    /** Puts the stack in the first empty main slot. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < 36; i++) {
            if (method_5438(i).method_7960()) { method_5447(i, stack.method_7972()); stack.method_7939(0); return true; }
        }
        return false;
    }
}
