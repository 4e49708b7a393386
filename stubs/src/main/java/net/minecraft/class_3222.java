// Stand-in for the host game's ServerPlayerEntity: not the real game, only what this mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.server.MinecraftServer;

/**
 * Respawn copying carries over the inventory but no experience, where the game also keeps
 * experience when the player was alive or keepInventory is on, and always keeps the ender chest; a
 * move to another world only swaps entity lists and fires the change event.
 */
public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public class_3244 field_13987;
    public final class_3225 field_13974 = new class_3225(this);
    private class_1934 gameMode = class_1934.field_9215;
    private int experienceLevel;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.field_13995 = server;
        class_2338 spawn = world.method_43126();
        method_5814(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }
    @Override public MinecraftServer method_5682() { return field_13995; }

    public class_1934 gameMode() { return gameMode; }
    public boolean method_7336(class_1934 mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        method_31549().field_7477 = mode == class_1934.field_9220;
        return true;
    }
    @Override public boolean method_7325() { return gameMode == class_1934.field_9219; }
    @Override public boolean method_7337() { return gameMode == class_1934.field_9220; }

    public void method_14224(class_1297 entity) { }
    public void method_14252(int level) { this.experienceLevel = level; }
    public void method_14228(int points) { }
    public int experienceLevel() { return experienceLevel; }

    /** Moves the player, across worlds if need be. */
    public void method_14251(class_3218 target, double x, double y, double z, float yaw, float pitch) {
        class_3218 origin = method_51469();
        method_5808(x, y, z, yaw, pitch);
        if (target != origin) {
            origin.removeEntity(this);
            target.method_8649(this);
            ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, target);
        }
    }

    /** Attack: the Fabric attack event may take it over, as in the game. */
    @Override
    public void method_7324(class_1297 target) {
        class_1269 r = AttackEntityCallback.EVENT.invoker().interact(this, method_37908(), class_1268.field_5808, target, null);
        if (r != class_1269.field_5811) return;
        super.method_7324(target);
    }

    /** Right-click on an entity: the entity first, then the held item. */
    public class_1269 interact(class_1297 entity, class_1268 hand) {
        class_1269 r = entity.method_5688(this, hand);
        if (r.method_23665()) return r;
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && entity instanceof class_1309 living) return stack.method_7909().method_7847(stack, this, living, hand);
        return class_1269.field_5811;
    }

    @Override protected void method_5652(class_2487 nbt) { nbt.method_10569("playerGameType", gameMode.ordinal()); }
    @Override protected void method_5749(class_2487 nbt) { if (nbt.method_10545("playerGameType")) method_7336(class_1934.values()[nbt.method_10550("playerGameType")]); }

    /** Keeps what survives a respawn: the inventory when alive or with keepInventory. */
    public void method_14203(class_3222 old, boolean alive) {
        if (alive || method_51469().method_8450().method_8355(class_1928.field_19389)) {
            for (int i = 0; i < old.method_31548().method_5439(); i++) method_31548().method_5447(i, old.method_31548().method_5438(i));
        }
        method_5752().addAll(old.method_5752());
        net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, this, alive);
    }
}
