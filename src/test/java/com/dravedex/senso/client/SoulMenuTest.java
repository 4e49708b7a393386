package com.dravedex.senso.client;

import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.client.gui.ParentConceptionScreen;
import com.dravedex.senso.client.gui.SoulMenuScreen;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import java.util.List;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_304;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Jobs 2 (client copy of the component) and 10 (soul menu). */
class SoulMenuTest {
    /** The local player in the world, no screen open; its server-side data. */
    private static IPlayerDravedexData inWorld(Game game) {
        game.tick();
        game.client.method_1507(null);
        return DravedexComponents.PLAYER_DATA.get(game.player());
    }

    @Test
    void syncSendsTheWholeComponentToTheLocalClientCopy() {
        Game game = Game.boot("Alex");
        IPlayerDravedexData server = inWorld(game);
        IPlayerDravedexData client = DravedexComponents.PLAYER_DATA.get(game.client.field_1724);
        assertNotSame(server, client);
        server.setMonths(7); // does not sync by itself
        assertEquals(0, client.getMonths());
        server.setFamilyName("Kane");
        assertEquals("Kane", client.getFamilyName());
        assertEquals(7, client.getMonths());
    }

    private static class_437 pressSoulMenuKey(Game game) {
        class_304 key = class_304.byId("key.dravedex.soul_menu");
        key.press();
        game.tick();
        key.release();
        return assertInstanceOf(SoulMenuScreen.class, game.client.field_1755);
    }

    @Test
    void soulMenuKeyShowsIdCardLineageAndTheQuirkTabOnceTested() {
        Game game = Game.boot("Alex");
        IPlayerDravedexData data = inWorld(game);
        data.setFamilyName("Kane");
        data.setMomName("Inko");
        class_437 menu = pressSoulMenuKey(game);
        List<String> texts = game.render().texts;
        assertTrue(texts.contains("§7NAME: §fAlex Kane") && texts.contains("§7QUIRK: §8[Requires Medical Test]"), texts::toString);
        assertThrows(IllegalArgumentException.class, () -> menu.clickButton("Quirk Soul"), "untested: no quirk tab");
        menu.clickButton("Lineage");
        texts = game.render().texts;
        assertTrue(texts.containsAll(List.of("§dInko", "§bUnknown", "§eAlex Kane", "§8No current bonds.")), texts::toString);
        assertThrows(IllegalArgumentException.class, () -> menu.clickButton("+"), "no partner: no conception");

        game.client.method_1507(null);
        class_2499 quirks = new class_2499();
        class_2487 stockpile = new class_2487();
        stockpile.method_10582("id", "stockpile");
        quirks.add(stockpile);
        class_2487 quirkData = new class_2487();
        quirkData.method_10566("Quirks", quirks);
        data.setQuirkData(quirkData);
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
        assertInstanceOf(ParentConceptionScreen.class, game.client.field_1755);
    }
}
