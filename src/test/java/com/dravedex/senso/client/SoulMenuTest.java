/*
 * Tests the soul menu through the in-process game, opening it with the key bound to
 * "key.dravedex.soul_menu" via pressSoulMenuKey. Each test changes the player's component data,
 * opens the menu, renders a frame and checks the drawn texts and which buttons exist. One test
 * checks that the "+" conception button is drawn above the lineage panel rather than under it. The
 * other walks the ID card, lineage and quirk tabs before and after the player is tested and given
 * a partner.
 */
package com.dravedex.senso.client;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.client.gui.ParentConceptionScreen;
import com.dravedex.senso.client.gui.SoulMenuScreen;
import com.dravedex.senso.component.IPlayerDravedexData;
import java.util.List;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 10 (soul menu), which shows the client copy of the component (job 2). */
class SoulMenuTest {
    private static class_437 pressSoulMenuKey(Game game) {
        class_304 key = class_304.byId("key.dravedex.soul_menu");
        key.press();
        // The tick runs while the key is still held, so the client tick sees it pressed and opens
        // the menu.
        game.tick();
        key.release();
        return assertInstanceOf(SoulMenuScreen.class, game.client.field_1755);
    }

    @Test
    void conceiveButtonIsDrawnOverTheLineagePanel() {
        Game game = inWorld();
        // The "+" button only exists once a partner is set.
        data(game.player()).setPartnerUUID(game.joinOther("Eri").method_5845());
        pressSoulMenuKey(game).clickButton("Lineage");
        class_332 frame = game.render();
        // covered holds the texts drawn over by something else; the supplier prints it only if the
        // assertion fails.
        assertTrue(frame.texts.contains("+") && !frame.covered.contains("+"), frame.covered::toString);
    }

    @Test
    void soulMenuKeyShowsIdCardLineageAndTheQuirkTabOnceTested() {
        Game game = inWorld();
        IPlayerDravedexData data = data(game.player());
        data.setFamilyName("Kane");
        data.setMomName("Inko");
        class_437 menu = pressSoulMenuKey(game);
        List<String> texts = game.render().texts;
        assertTrue(texts.contains("§7NAME: §fAlex Kane") && texts.contains("§7QUIRK: §8[Requires Medical Test]"), texts::toString);
        // clickButton throws when no button has that label, so this shows the tab is absent.
        assertThrows(IllegalArgumentException.class, () -> menu.clickButton("Quirk Soul"), "untested: no quirk tab");
        menu.clickButton("Lineage");
        texts = game.render().texts;
        assertTrue(texts.containsAll(List.of("§dInko", "§bUnknown", "§eAlex Kane", "§8No current bonds.")), texts::toString);
        assertThrows(IllegalArgumentException.class, () -> menu.clickButton("+"), "no partner: no conception");

        // Closing the menu makes the next key press build a fresh screen from the changed data.
        game.client.method_1507(null);
        data.setQuirkData(quirks(1, 0, "stockpile"));
        data.setCurrentQuirk("stockpile");
        data.setMedicallyTested(true);
        data.setPartnerUUID(game.joinOther("Eri").method_5845());
        class_437 tested = pressSoulMenuKey(game);
        assertTrue(game.render().texts.contains("§7QUIRK: §bSTOCKPILE"));
        tested.clickButton("Quirk Soul");
        assertTrue(game.render().texts.contains("§e> STOCKPILE"));
        tested.clickButton("Lineage");
        assertTrue(game.render().texts.contains("§c\u2764\ufe0f Partner"));
        tested.clickButton("+");
        // With a partner set, "+" replaces the menu with the conception screen.
        assertInstanceOf(ParentConceptionScreen.class, game.client.field_1755);
    }
}
