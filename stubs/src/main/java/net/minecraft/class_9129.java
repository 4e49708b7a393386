// Stand-in for the host game's RegistryByteBuf: a plain growing netty heap buffer, not the real game.
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class class_9129 extends UnpooledHeapByteBuf {
    /** NBT rides beside the bytes as copies: the stand-in has no binary NBT format. */
    private final java.util.ArrayDeque<class_2487> tags = new java.util.ArrayDeque<>();

    public class_9129() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

    public class_7225.class_7874 method_56349() { return class_7225.class_7874.EMPTY; }
    public void method_10794(class_2520 tag) { tags.add((class_2487) tag.method_10707()); }
    public class_2487 method_10798() { return tags.poll(); }
}
