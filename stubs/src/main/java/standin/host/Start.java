// Stand-in for the host's launcher: boots the integrated server with the mod, joins one player, and
// runs each line typed on standard input as that player's command, printing what the player gets and the
// screens the local client opens.
package standin.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

public final class Start {
    private Start() {}

    private static int messagesSeen, payloadsSeen;
    private static class_3222 watched;

    public static void main(String[] args) throws Exception {
        String name = args.length > 0 && !args[0].isBlank() ? args[0] : "Player";
        Game game = Game.boot(name);
        watch(game.player());
        System.out.println("[host] stand-in game started; " + name + " joined");
        tick(game);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.isBlank()) continue;
            class_3222 player = game.player();
            if (player == null) {
                System.out.println("[host] " + name + " rejoins");
                watch(game.joinLocal());
            } else {
                System.out.println("[host] " + name + " runs /" + line.replaceFirst("^/", ""));
                game.command(player, line);
            }
            tick(game);
        }
    }

    private static net.minecraft.class_437 shownScreen;

    /** Twenty ticks; after each, what the player got, and any screen the client opened with the texts it draws. */
    private static void tick(Game game) {
        for (int i = 0; i < 20; i++) {
            game.tick();
            report(game);
            net.minecraft.class_437 screen = game.client.field_1755;
            if (screen == shownScreen) continue;
            shownScreen = screen;
            System.out.println("[screen] " + (screen == null ? "closed" : screen.getClass().getSimpleName()));
            if (screen != null) for (String text : game.render().texts) System.out.println("[screen text] " + text);
        }
    }

    private static void watch(class_3222 player) { watched = player; messagesSeen = 0; payloadsSeen = 0; }

    private static void report(Game game) {
        if (watched == null) return;
        if (watched.field_13987.field_14140 != watched) watch(watched.field_13987.field_14140);
        class_3222 player = watched;
        for (; messagesSeen < player.messages.size(); messagesSeen++) System.out.println("[chat] " + player.messages.get(messagesSeen).getString());
        class_3244 handler = player.field_13987;
        for (; payloadsSeen < handler.received.size(); payloadsSeen++) System.out.println("[payload] " + handler.received.get(payloadsSeen));
        if (!handler.isConnected()) {
            System.out.println("[kick] " + handler.disconnectReason().getString());
            watched = null;
        }
    }
}
