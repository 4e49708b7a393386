package com.dravedex.senso.client;

import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.client.gui.PersonalityHubScreen;
import com.dravedex.senso.client.gui.PersonalityTestScreen;
import com.dravedex.senso.client.gui.PersonalityTestScreen.Nature;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Rules of the personality evaluation (job 4): scoring, hidden patterns, tie-breaker, Back. */
class PersonalityTest {
    private static final String LETTERS = "AIBHPU"; // the six answerable natures, in enum order
    private final Game game = Game.boot("Alex");
    private final class_437 parent = new PersonalityHubScreen(null);
    private AtomicReference<Nature> result;
    private PersonalityTestScreen screen;
    private Map<String, Nature> key;

    /** Opens a fresh evaluation from the parent screen. */
    private void start() {
        result = new AtomicReference<>();
        screen = new PersonalityTestScreen(parent, result::set);
        key = answerKey(screen);
        game.client.method_1507(screen);
    }

    /** The key a player reads off the answers: each answer text (13 questions) → the nature it scores. */
    private static Map<String, Nature> answerKey(PersonalityTestScreen screen) {
        Map<String, Nature> key = new HashMap<>();
        try {
            List<Object> questions = new ArrayList<>((List<?>) field(screen, "questions"));
            questions.add(field(screen, "tieBreaker"));
            for (Object q : questions) ((Map<?, ?>) field(q, "answers")).forEach((n, text) -> key.put((String) text, (Nature) n));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return key;
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The natures of the answers on screen now, as letters in enum order. */
    private String offered() {
        Set<Nature> shown = game.render().texts.stream().map(key::get).filter(n -> n != null).collect(Collectors.toSet());
        return shown.stream().sorted().map(n -> String.valueOf(LETTERS.charAt(n.ordinal()))).collect(Collectors.joining());
    }

    /** Clicks, for each letter, the answer of that nature wherever the shuffle put it. */
    private void answer(String letters) {
        for (char c : letters.toCharArray()) {
            Nature n = Nature.values()[LETTERS.indexOf(c)];
            assertTrue(screen.clickButton(game.render().texts.stream().filter(t -> key.get(t) == n).findFirst().orElseThrow()));
        }
    }

    @Test
    void mostChosenNatureWinsAndPerfectSweepsRevealHiddenNatures() {
        Map<String, Nature> cases = Map.of(
                "BBBBBBPPPPPA", Nature.BRAVE, // one short of a sweep: plain scoring
                "BPBPBPBPBPBP", Nature.HEROIC,
                "AAAAAABBBBBB", Nature.POWERFUL,
                "BBBBHHHHPPPP", Nature.GOLDEN,
                "UUUUUUAAAAAA", Nature.MALICIOUS);
        cases.forEach((letters, expected) -> {
            start();
            assertEquals(LETTERS, offered());
            answer(letters);
            assertEquals(expected, result.get(), letters);
            assertSame(parent, game.client.field_1755);
        });
    }

    @Test
    void tiesAreDecidedByASuddenDeathQuestionAmongTheTiedNatures() {
        start();
        answer("IIIIIIHHHHHH");
        assertNull(result.get());
        assertTrue(game.render().texts.contains("SUDDEN DEATH TIE-BREAKER"));
        assertEquals("IH", offered());
        answer("H");
        assertEquals(Nature.HESITANT, result.get());
        assertSame(parent, game.client.field_1755);

        start();
        answer("AAAAIIIIUUUU"); // 4/4/4, but not the golden three
        assertEquals("AIU", offered());
        screen.clickButton("<- Back");
        assertNull(result.get(), "an abandoned evaluation gives no nature");
        assertSame(parent, game.client.field_1755);
    }
}
