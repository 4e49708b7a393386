// Stand-in for the host game's Uuids helper: not the real game, only what this mod calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.UUID;

public final class class_4844 {
    private class_4844() {}
    public static final class_9139<ByteBuf, UUID> field_48453 = new class_9139<>() {
        @Override public UUID decode(ByteBuf buf) { return new UUID(buf.readLong(), buf.readLong()); }
        @Override public void encode(ByteBuf buf, UUID v) { buf.writeLong(v.getMostSignificantBits()); buf.writeLong(v.getLeastSignificantBits()); }
    };
}
