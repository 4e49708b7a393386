// Stand-in for the host game's Entity: not the real game, only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static int nextId = 1;

    private final class_1299<?> type;
    private class_1937 world;
    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    protected final class_2945 field_6011;
    protected final class_5819 field_5974 = new class_5819();
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private class_238 boundingBox;
    private float yaw, pitch;
    public float field_5982, field_6004;
    public int field_6012;
    public boolean field_5960, field_6037;
    private final Set<String> commandTags = new HashSet<>();
    private class_2561 customName;
    private boolean customNameVisible, invisible, invulnerable, sneaking;
    private boolean removed;
    /** Components attached by the component API, by key. */
    public final Map<Object, Object> components = new HashMap<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.field_6011 = builder.method_56916();
        method_5814(0, 0, 0);
    }

    protected abstract void method_5693(class_2945.class_9222 builder);
    protected abstract void method_5749(class_2487 nbt);
    protected abstract void method_5652(class_2487 nbt);

    public void method_5773() { method_5670(); }
    public void method_5670() { field_5982 = yaw; field_6004 = pitch; field_6012++; }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public MinecraftServer method_5682() { return world == null ? null : world.method_8503(); }
    /**
     * Always returns an empty lookup here, where the game returns the world's registry manager.
     */
    public class_7225.class_7874 method_56673() { return class_7225.class_7874.EMPTY; }
    public int method_5628() { return id; }
    public void method_5838(int id) { this.id = id; }
    public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    public String method_5845() { return uuid.toString(); }
    public class_5819 method_59922() { return field_5974; }
    public class_2945 method_5841() { return field_6011; }

    /**
     * Without a custom name this gives the type id as literal text, where the game gives the
     * type's translatable name.
     */
    public class_2561 method_5477() { return customName != null ? customName : class_2561.method_43470(type.toString()); }
    public class_2561 method_5797() { return customName; }
    public boolean method_16914() { return customName != null; }
    public void method_5665(class_2561 name) { this.customName = name; }
    public void method_5880(boolean visible) { this.customNameVisible = visible; }
    public boolean method_5807() { return customNameVisible; }

    public class_243 method_19538() { return pos; }
    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }
    public class_2338 method_24515() { return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350); }
    public float method_5751() { return type.method_17686() * 0.85f; }
    public class_243 method_33571() { return pos.method_1031(0, method_5751(), 0); }

    public void method_5814(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
        float w = type.method_17685() / 2, h = type.method_17686();
        this.boundingBox = new class_238(x - w, y, z - w, x + w, y + h, z + w);
    }

    public void method_33574(class_243 p) { method_5814(p.field_1352, p.field_1351, p.field_1350); }
    public void method_5808(double x, double y, double z, float yaw, float pitch) { method_5814(x, y, z); method_36456(yaw); method_36457(pitch); }
    public class_238 method_5829() { return boundingBox; }
    public void method_5857(class_238 box) { this.boundingBox = box; }
    public void method_18382() { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public float method_5791() { return yaw; }
    public void method_5847(float headYaw) { }
    public void method_5872(double dx, double dy) { yaw += (float) dx * 0.15f; pitch = class_3532.method_15363(pitch + (float) dy * 0.15f, -90, 90); }

    /** Unit vector of where the entity looks. */
    public class_243 method_5720() {
        double p = Math.toRadians(pitch), y = Math.toRadians(-yaw);
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { this.velocity = v; }
    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }
    public void method_5762(double x, double y, double z) { this.velocity = velocity.method_1031(x, y, z); }
    public double method_5858(class_1297 other) { return pos.method_1025(other.pos); }

    public Set<String> method_5752() { return commandTags; }
    public boolean method_5780(String tag) { return commandTags.size() < 1024 && commandTags.add(tag); }
    public boolean method_5738(String tag) { return commandTags.remove(tag); }

    public boolean method_5767() { return invisible; }
    public void method_5648(boolean v) { this.invisible = v; }
    public void method_5684(boolean v) { this.invulnerable = v; }
    public boolean method_5655() { return invulnerable; }
    /**
     * Ignores the flag, unlike the game, which stores the silent state in the entity's tracked
     * data.
     */
    public void method_5875(boolean v) { }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean v) { this.sneaking = v; }
    public boolean method_7325() { return false; }
    public void method_5646() { }
    public void method_41843() { }

    public boolean method_5805() { return !removed; }
    public boolean method_31481() { return removed; }
    public void method_31472() { removed = true; }
    public void method_5768() { method_31472(); }

    public boolean method_5643(class_1282 source, float amount) { return false; }
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    /** Two overlapping entities push each other apart, each only if it is pushable. */
    public void method_5697(class_1297 entity) {
        if (field_5960 || entity.field_5960) return;
        double dx = entity.method_23317() - method_23317(), dz = entity.method_23321() - method_23321();
        double f = Math.max(Math.abs(dx), Math.abs(dz));
        if (f < 0.01) return;
        f = Math.sqrt(f);
        double g = Math.min(1.0, 1.0 / f);
        dx = dx / f * g * 0.05; dz = dz / f * g * 0.05;
        if (method_5810()) method_5762(-dx, 0, -dz);
        if (entity.method_5810()) entity.method_5762(dx, 0, dz);
    }
    public boolean method_5810() { return false; }
    protected void method_5632(double x, double y, double z) { }

    /** Full save: position, tags and the subclass's data. */
    public class_2487 method_5647(class_2487 nbt) {
        // Writes id and separate X, Y and Z doubles, unlike the game's writeNbt, which saves
        // position as a Pos list along with motion and rotation, and leaves id to the methods that
        // save a whole entity.
        nbt.method_10582("id", String.valueOf(class_7923.field_41177.method_10221(type)));
        nbt.method_10549("X", pos.field_1352); nbt.method_10549("Y", pos.field_1351); nbt.method_10549("Z", pos.field_1350);
        nbt.method_25927("UUID", uuid);
        class_2499 tags = new class_2499();
        for (String t : commandTags) tags.add(class_2519.method_23256(t));
        nbt.method_10566("Tags", tags);
        org.ladysnake.cca.internal.EntityComponents.writeAll(this, nbt);
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        // Reads this stub's X, Y and Z keys rather than the game's Pos list, so only data saved by
        // this stub round-trips.
        method_5814(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"));
        if (nbt.method_25928("UUID")) uuid = nbt.method_25926("UUID");
        // Adds to the tags already held, where the game clears the tag set before reading them
        // back.
        class_2499 tags = nbt.method_10554("Tags", 8);
        for (int i = 0; i < tags.size(); i++) commandTags.add(tags.method_10608(i));
        org.ladysnake.cca.internal.EntityComponents.readAll(this, nbt);
        method_5749(nbt);
    }

    @Override public String toString() { return getClass().getSimpleName() + "[" + type + " #" + id + " " + pos + "]"; }
}
