// Stand-in for the host game's PacketCodecs: not the real game, only what this mod calls.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public final class class_9135 {
    private class_9135() {}

    public static final class_9139<ByteBuf, Boolean> field_48547 = new class_9139<>() {
        @Override public Boolean decode(ByteBuf buf) { return buf.readBoolean(); }
        @Override public void encode(ByteBuf buf, Boolean v) { buf.writeBoolean(v); }
    };
    public static final class_9139<ByteBuf, Float> field_48552 = new class_9139<>() {
        @Override public Float decode(ByteBuf buf) { return buf.readFloat(); }
        @Override public void encode(ByteBuf buf, Float v) { buf.writeFloat(v); }
    };
    public static final class_9139<ByteBuf, Double> field_48553 = new class_9139<>() {
        @Override public Double decode(ByteBuf buf) { return buf.readDouble(); }
        @Override public void encode(ByteBuf buf, Double v) { buf.writeDouble(v); }
    };
    public static final class_9139<ByteBuf, Integer> field_49675 = new class_9139<>() {
        @Override public Integer decode(ByteBuf buf) { return buf.readInt(); }
        @Override public void encode(ByteBuf buf, Integer v) { buf.writeInt(v); }
    };
    /** Length-prefixed UTF-8, capped as the game caps strings. */
    public static final class_9139<ByteBuf, String> field_48554 = new class_9139<>() {
        // The prefix is a fixed four-byte int here, where the game writes a VarInt; encode checks
        // no length, while the game's codec throws on an over-long string.
        @Override public String decode(ByteBuf buf) {
            int n = buf.readInt();
            if (n < 0 || n > 32767 * 3) throw new IllegalArgumentException("String too long: " + n);
            byte[] b = new byte[n];
            buf.readBytes(b);
            return new String(b, StandardCharsets.UTF_8);
        }
        @Override public void encode(ByteBuf buf, String v) {
            byte[] b = v.getBytes(StandardCharsets.UTF_8);
            buf.writeInt(b.length);
            buf.writeBytes(b);
        }
    };
}
