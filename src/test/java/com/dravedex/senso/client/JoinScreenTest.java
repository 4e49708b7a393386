/*
 * Checks that a player who has not yet onboarded sees OnboardingStartScreen on the first tick
 * after joining, and that its frame draws exactly its two buttons and title, in that order.
 */
package com.dravedex.senso.client;

import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.client.gui.OnboardingStartScreen;
import java.util.List;
import org.junit.jupiter.api.Test;
import standin.host.Game;

class JoinScreenTest {
    @Test
    void joiningBeforeOnboardingOpensTheStartScreen() {
        Game game = Game.boot("Alex");
        game.tick();
        assertInstanceOf(OnboardingStartScreen.class, game.client.field_1755);
        assertEquals(List.of("Play", "Details", "Kyōdai no sensō - Start Menu"), game.render().texts);
    }
}
