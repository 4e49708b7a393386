/*
 * Gates the flow so the player must finish the personality evaluation before the Next button
 * works. The test button opens PersonalityTestScreen with a callback that stores the resulting
 * nature in static fields and calls method_25426 to lay the buttons out again. Because the fields
 * are static, the result carries over to new instances until resetTest clears it. Render stretches
 * an alternating background across the screen, dims it, then draws the title and wrapped welcome
 * text whose final paragraph depends on testCompleted.
 */
package com.dravedex.senso.client.gui;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public class PersonalityHubScreen extends class_437 {

    private final class_437 parent;

    private static final class_2960 HERO_BG = class_2960.method_60655("dravedex_no_senso", "textures/gui/soul_bg_hero.png");
    private static final class_2960 VILLAIN_BG = class_2960.method_60655("dravedex_no_senso", "textures/gui/soul_bg_villain.png");
    private static final long CYCLE_TIME_MS = 60000L;

    /**
     * Static, so a new PersonalityHubScreen opened later still sees the completed result.
     */
    private static boolean testCompleted = false;
    private static PersonalityTestScreen.Nature playerNature = null;

    private class_4185 nextButton;
    private class_4185 testButton;

    public PersonalityHubScreen(class_437 parent) {
        super(class_2561.method_43470("Quirk & Personality Evaluation"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int buttonWidth = 200;
        int buttonHeight = 20;
        int centerX = this.field_22789 / 2 - buttonWidth / 2;
        // Three buttons stack upward from the bottom, at height - 90, - 65 and - 40.
        int startY = this.field_22790 - 90;

        this.testButton = class_4185.method_46430(class_2561.method_43470("Take Personality Evaluation"), (button) -> {
            this.field_22787.method_1507(new PersonalityTestScreen(this, nature -> {
                testCompleted = true;
                playerNature = nature;
                // Running init again re-reads testCompleted, so the new test button is built
                // inactive and Next is built active.
                method_25426();
            }));
        }).method_46434(centerX, startY, buttonWidth, buttonHeight).method_46431();
        
        // The test button and Next are always in opposite states: only one of them is usable at a
        // time.
        this.testButton.field_22763 = !testCompleted;
        this.method_37063(this.testButton);

        this.nextButton = class_4185.method_46430(class_2561.method_43470("Next ->"), (button) -> {
            this.field_22787.method_1507(new SpawningScreen(this));
        }).method_46434(centerX, startY + 25, buttonWidth, buttonHeight).method_46431();
        
        this.nextButton.field_22763 = testCompleted;
        this.method_37063(this.nextButton);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("<- Back to Menu"), (button) -> {
            this.field_22787.method_1507(this.parent);
        }).method_46434(centerX, startY + 50, buttonWidth, buttonHeight).method_46431());
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        long time = class_156.method_658();
        boolean showHero = (time / CYCLE_TIME_MS) % 2 == 0;
        class_2960 currentBg = showHero ? HERO_BG : VILLAIN_BG;

        context.method_25290(currentBg, 0, 0, 0.0F, 0.0F, this.field_22789, this.field_22790, this.field_22789, this.field_22790);

        // The overlay is drawn after the texture so it dims the image instead of being hidden by
        // it.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xD0000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_51448().method_22903();
        context.method_51448().method_46416(0.0F, 0.0F, 50.0F);

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFAA);

        // playerNature.name() is only evaluated in the completed branch of the ternary, after the
        // callback has set the nature.
        String welcomeText = "Welcome to Kyōdai no sensō!\n\n" +
                "Before you enter the world, your psychological profile must be evaluated. " +
                "This is a mandatory evaluation that might affect tiny aspects of the game, but is mostly unnoticeable.\n\n" +
                (testCompleted 
                ? "§aEvaluation Complete! Your Nature: §l" + playerNature.name() + "§r\n§eYou may proceed to the next step." 
                : "§e[!] You must complete the Personality Evaluation before proceeding.");

        int marginX = 30;
        // Each wrapped line moves the text 11 pixels down.
        int lineSpacing = 9 + 2;
        int yOffset = 50;

        // Wraps to the screen width minus 30-pixel margins on both sides, e.g. width 400 gives
        // 340.
        var lines = this.field_22793.method_1728(class_2561.method_43470(welcomeText), this.field_22789 - (marginX * 2));
        for (class_5481 line : lines) {
            context.method_35720(this.field_22793, line, marginX, yOffset, 0xFFFFFF);
            yOffset += lineSpacing;
        }

        context.method_51448().method_22909();
    }

    @Override
    public boolean method_25422() {
        return false;
    }
    
    /**
     * Clears the shared result, but a screen that is already open keeps its button states until
     * its init runs again.
     */
    public static void resetTest() {
        testCompleted = false;
        playerNature = null;
    }
}
