// Stand-in for the host game's numeric and array NBT elements: not the real game, only what this mod calls.
package net.minecraft;

/** A number, flag or long array kept in a compound under its NBT type id. */
final class NbtValue implements class_2520 {
    final byte type;
    final Object value;

    NbtValue(byte type, Object value) { this.type = type; this.value = value; }

    @Override public byte method_10711() { return type; }
    @Override public class_2520 method_10707() { return type == 12 ? new NbtValue(type, ((long[]) value).clone()) : this; }
    @Override public String toString() { return type == 12 ? java.util.Arrays.toString((long[]) value) : String.valueOf(value); }
    @Override public boolean equals(Object o) { return o instanceof NbtValue v && v.type == type && java.util.Objects.deepEquals(v.value, value); }
    @Override public int hashCode() { return type; }
}
