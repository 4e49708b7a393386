package com.dravedex.senso;

import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import java.util.List;
import net.minecraft.*;
import standin.host.Game;

/** The set-up the tests share: Alex in the world, what a player was told or sent, quirk lists, a block used. */
public final class Setup {
    private Setup() {}

    /** Boots the game with Alex joined: one tick run, the onboarding screen closed, Alex in survival. */
    public static Game inWorld() {
        Game game = Game.boot("Alex");
        game.tick();
        game.client.method_1507(null);
        game.player().method_7336(class_1934.field_9215);
        return game;
    }

    public static IPlayerDravedexData data(class_3222 player) { return DravedexComponents.PLAYER_DATA.get(player); }

    public static boolean told(class_1657 player, String text) { return player.messages.stream().anyMatch(m -> m.getString().contains(text)); }

    public static String last(class_1657 player) { return player.messages.get(player.messages.size() - 1).getString(); }

    /** The payloads of this type sent to the player. */
    public static <T> List<T> got(class_3222 player, Class<T> type) { return player.field_13987.received.stream().filter(type::isInstance).map(type::cast).toList(); }

    /** {Quirks: [{id: each id}]}, the stockpile entry with this power and months held. */
    public static class_2487 quirks(double power, int months, String... ids) {
        class_2499 list = new class_2499();
        for (String id : ids) {
            class_2487 q = new class_2487();
            q.method_10582("id", id);
            if (id.equals("stockpile")) { q.method_10549("power", power); q.method_10569("monthsHeld", months); }
            list.add(q);
        }
        class_2487 tag = new class_2487();
        tag.method_10566("Quirks", list);
        return tag;
    }

    /** The stockpile entry of a quirk list. */
    public static class_2487 stockpile(class_2487 quirkData) {
        return quirkData.method_10554("Quirks", 10).stream().map(class_2487.class::cast).filter(q -> q.method_10558("id").equals("stockpile")).findFirst().orElseThrow();
    }

    /** The player clicks the top face of the block at pos with the stack in the main hand. */
    public static void use(class_3222 player, class_1799 stack, class_2338 pos) {
        player.method_6122(class_1268.field_5808, stack);
        class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5), class_2350.field_11036, pos, false);
        player.field_13974.method_14262(player, player.method_37908(), stack, class_1268.field_5808, hit);
    }
}
