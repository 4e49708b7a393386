// Stand-in for Fabric API's PayloadTypeRegistry: each direction keeps its codecs, and every payload
// crosses a netty buffer through them, so an unregistered type or a broken codec fails as in the game.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>("c2s");
    private static final PayloadTypeRegistry<class_9129> S2C = new PayloadTypeRegistry<>("s2c");

    private final String side;
    private final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry(String side) { this.side = side; }

    public static PayloadTypeRegistry<class_9129> playC2S() { return C2S; }
    public static PayloadTypeRegistry<class_9129> playS2C() { return S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.containsKey(id)) throw new IllegalArgumentException("Packet type " + id + " is already registered (" + side + ")");
        codecs.put(id, codec);
    }

    /** The payload types registered for this direction, for a look at what a mod registered. */
    public java.util.Set<class_8710.class_9154<?>> types() { return java.util.Collections.unmodifiableSet(codecs.keySet()); }

    /** Encodes the payload with its codec and decodes it again, as the wire would. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> T transfer(T payload) {
        class_9139<? super class_9129, T> codec = (class_9139<? super class_9129, T>) codecs.get(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered for " + side);
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        T decoded = codec.decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.method_56479().id() + " left " + buf.readableBytes() + " bytes unread");
        buf.release();
        return decoded;
    }
}
