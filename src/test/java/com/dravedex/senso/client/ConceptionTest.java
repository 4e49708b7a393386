/*
 * Tests the conception flow from the mother's screen through to the birth. boot makes Alex a
 * female player married to a male villager placed close by. conceptionScreen opens the
 * ParentConceptionScreen through the soul menu, a button on it sends the choice, and giveBirth
 * jumps the pregnancy timer to its last tick. The checks read the mother's data, the child's
 * player or villager data, and the last message Alex received. The refusal test sends
 * ConceiveChildPayload directly, so each server-side condition is checked without the screen.
 */
package com.dravedex.senso.client;

import static com.dravedex.senso.Setup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dravedex.senso.client.gui.ParentConceptionScreen;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.IPlayerDravedexData.Gender;
import com.dravedex.senso.component.IVillagerDravedexData;
import com.dravedex.senso.network.ConceiveChildPayload;
import java.util.UUID;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.host.Game;

/** Job 12: conception from the ParentConceptionScreen, the pregnancy timer and the birth in the player tick. */
class ConceptionTest {
    private Game game;
    private class_3222 alex;
    private IPlayerDravedexData mom;
    private class_1646 husband;
    private IVillagerDravedexData dad;

    @BeforeEach
    void boot() {
        game = inWorld();
        alex = game.player();
        mom = data(alex);
        mom.setGender(Gender.FEMALE);
        husband = class_1299.field_6077.method_5883(game.world());
        // The husband is placed in the world near the player so the nearby-partner condition
        // holds; the refusal test shows that an absent partner is rejected.
        husband.method_5814(3.5, 64, 0.5);
        game.world().method_8649(husband);
        dad = DravedexComponents.VILLAGER_DATA.get(husband);
        dad.setGender(Gender.MALE);
        // The marriage link that conception checks is the villager's UUID string stored as Alex's
        // partner.
        mom.setPartnerUUID(husband.method_5845());
        // The tick syncs the gender and partner settings before any screen is opened.
        game.tick();
    }

    /** Soul menu (M) → Lineage → "+", then the queue arrives from the server. */
    private class_437 conceptionScreen() {
        class_304.byId("key.dravedex.soul_menu").press();
        game.tick();
        game.client.field_1755.clickButton("Lineage");
        game.client.field_1755.clickButton("+");
        game.tick();
        // assertInstanceOf returns the screen already cast, so callers can click its buttons
        // straight away.
        return assertInstanceOf(ParentConceptionScreen.class, game.client.field_1755);
    }

    /** The nine months pass. */
    private void giveBirth() {
        // A full term is 81000 ticks; exactly one tick has passed since conception, so 80999 is
        // expected here.
        assertEquals(81000 - 1, mom.getPregnancyTimer()); // nine months, one tick gone
        // Setting the timer to 1 replaces 80999 ticks of waiting; the next tick brings it to the
        // end and the birth runs.
        mom.setPregnancyTimer(1);
        game.tick();
    }

    @Test
    void conceptionScreenDrawsItsTitle() {
        conceptionScreen();
        assertTrue(game.render().texts.contains("Select a Soul to Reincarnate"));
    }

    @Test
    void choosingAQueuedSoulConceivesAndTheBirthRebornsThemAsTheChild() {
        class_3222 bob = game.joinOther("Bob");
        IPlayerDravedexData child = data(bob);
        // Bob waits in the unborn queue at age 30, so the birth can be seen resetting him to age
        // 0.
        child.setInUnbornQueue(true);
        child.setAge(30);
        // Alex is moved so that Bob's x of 7.5 after the birth shows he was placed at his mother.
        alex.method_5814(7.5, 64, 7.5);

        conceptionScreen().clickButton("Select: Bob");
        assertNull(game.client.field_1755);
        game.tick();
        assertEquals(bob.method_5845(), mom.getTargetUnbornPlayer());
        giveBirth();
        assertEquals("§dYou have given birth!", last(alex));
        assertEquals(0, child.getAge());
        assertFalse(child.isInUnbornQueue());
        assertEquals("Alex", child.getMomName());
        assertEquals(husband.method_5845(), child.getDadUUID());
        assertEquals(class_1934.field_9215, bob.gameMode());
        assertEquals(7.5, bob.method_23317());
        // The target is cleared to "" after the birth.
        assertEquals("", mom.getTargetUnbornPlayer());
    }

    @Test
    void aBabyVillagerInheritsFromBothParents() {
        // The distinct scales, 3 and 9, show which parent each of the baby's values came from.
        mom.setGrowthScale(3);
        dad.setGrowthScale(9);
        // With all four Rh alleles false, the baby's blood type must be negative, which is checked
        // by its "-" ending.
        mom.setBloodRhAlleleMom(false); mom.setBloodRhAlleleDad(false);
        dad.setBloodRhAlleleMom(false); dad.setBloodRhAlleleDad(false);
        conceptionScreen().clickButton("Conceive Baby Villager");
        game.tick();
        giveBirth();
        assertEquals("§aYou gave birth to a healthy baby villager!", last(alex));
        // The filter must exclude the adult husband so that the newborn is the only match, at
        // index 0.
        class_1646 baby = game.world().method_8390(class_1646.class, new class_238(-64, 0, -64, 64, 128, 64), class_1646::method_6109).get(0);
        IVillagerDravedexData b = DravedexComponents.VILLAGER_DATA.get(baby);
        assertEquals(alex.method_5845(), b.getMomUUID());
        assertEquals(husband.method_5845(), b.getDadUUID());
        assertEquals(3, b.getMomScale());
        assertEquals(9, b.getDadScale());
        assertTrue(b.getBloodType().endsWith("-"), b.getBloodType());
    }

    @Test
    void aRandomSoulFromAnEmptyVoidOrAVanishedChosenSoulLeavesNoChild() {
        // The void queue is empty, so the pregnancy has no soul to give birth to.
        conceptionScreen().clickButton("Random Soul from Void");
        game.tick();
        giveBirth();
        assertEquals("§cNo soul was found in the void. You suffered a phantom pregnancy.", last(alex));

        class_3222 bob = game.joinOther("Bob");
        data(bob).setInUnbornQueue(true);
        conceptionScreen().clickButton("Select: Bob");
        game.tick();
        // Bob leaves the server while he is the chosen soul; on the next tick the pregnancy ends
        // and the timer returns to 0.
        game.server.method_3760().remove(bob);
        game.tick();
        assertEquals("§cThe soul has faded away. Your pregnancy has ended.", last(alex));
        assertEquals(0, mom.getPregnancyTimer());
    }

    @Test
    void onlyAMarriedWomanWithAMalePartnerAroundConceives() {
        String wed = husband.method_5845();
        // Each row breaks one condition of the valid setup from boot, and the expected refusal
        // text names that condition.
        Object[][] cases = { // mother, partner, partner's gender → refusal
                {Gender.MALE, wed, Gender.MALE, "§cOnly the female partner can initiate the gestation cycle."},
                {Gender.FEMALE, "", Gender.MALE, "§cYou must be married to conceive a child."},
                {Gender.FEMALE, UUID.randomUUID().toString(), Gender.MALE, "§cYour partner must be nearby or online to initiate the gestation cycle."},
                {Gender.FEMALE, wed, Gender.FEMALE, "§cOnly opposite-gender couples can naturally conceive a child."},
        };
        for (Object[] c : cases) {
            mom.setGender((Gender) c[0]);
            mom.setPartnerUUID((String) c[1]);
            dad.setGender((Gender) c[2]);
            // The payload goes straight from the client with an empty argument, so only the
            // server's checks decide the outcome.
            ClientPlayNetworking.send(new ConceiveChildPayload(""));
            game.tick();
            assertEquals(c[3], last(alex));
            // A refused request must never start the timer.
            assertEquals(0, mom.getPregnancyTimer());
        }
    }
}
