/*
 * Shows a fixed set of text pages one at a time. Previous and Next move a page index, and Back
 * returns to the screen this one was opened from. After every page change, updateButtons disables
 * whichever arrow would step past either end, which keeps the index inside the page array.
 * Rendering draws the same cycling hero or villain background as the customization screen, then
 * shifts the title, wrapped page text and page counter forward in depth so they draw over it.
 */
package com.dravedex.senso.client.gui;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public class DetailsScreen extends class_437 {
    /**
     * The screen shown again by Back, passed in at construction.
     */
    private final class_437 parent;
    /**
     * Ranges from 0 to pages.length - 1. It keeps its value when the screen is re-initialised,
     * e.g. after a resize, so the reader stays on the same page.
     */
    private int currentPage = 0;

    private static final class_2960 HERO_BG = class_2960.method_60655("dravedex_no_senso", "textures/screen/soul_bg_hero.png");
    private static final class_2960 VILLAIN_BG = class_2960.method_60655("dravedex_no_senso", "textures/screen/soul_bg_villain.png");
    private static final long CYCLE_TIME_MS = 60000L; // 60 seconds

    /**
     * Entries can be added or removed without other changes, since the buttons and page counter
     * read pages.length.
     */
    private final String[] pages = {
        "1. A Full-Scale Simulation\n\nThis mod is meant to be a complete simulation of the My Hero Academia world within Minecraft. You start your journey at age zero and live a full life through to the end. As you grow, you will discover whether you are Quirkless or have manifested an ability, eventually carving out your path as a Hero, Civilian, or Villain.",
        "2. Genetics & Quirks\n\nQuirks are heavily tied to genetics. Having in-game parents is the default and encouraged way to play, granting you the chance to inherit a combination of both parents' abilities (like Half-Cold Half-Hot). If you choose to start a new bloodline without parents, your starting quirk will be completely randomized, as will your other genetics like blood types and height.",
        "3. Roleplay vs. PvP\n\nThis mod thrives on large, RP-heavy servers. While PvP is a natural part of Heroes fighting Villains, pure toxicity or 'Kill on Sight' gameplay ruins the experience. Battles should be realistic—heroes aim to arrest, and villains aren't all just mindless murderers. Attacking others has massive lore consequences. It is RP focused to simulate mha as a whole.",
        "4. The Context\n\nThis mod was made by a single first-time developer. This means that you may at times feel the game is more ambition that delivery, but for now, that is to be expected until someone joins the effort. I am not versed in block or model creations, so until game testing is finished, the mod recycles models from the internet and other mods when necessary, but none of it is permanent.",
        "5. Tricky Aging\n\nAging should work differently if you become a Hero Student (for example). To prevent you from turning 100 before you graduate, natural aging pauses while you attend school. Your age will manually increase by one year only when you progress from a first-year to a second-year, and so on until your graduation. Other similar things may work the same way, like police school for example.",
        "6. For Server Admins\n\nMuch like other mods, this mod provides the framework, but relies on your server to curate the experience. We provide the tools, but server staff should manually host U.A. Entrance Exams, assign Pro Hero teachers, and trigger canon events to keep the RP completely in your community's hands! Anything that gives everyone a larger-scale experience is welcomed."
    };

    /**
     * Kept in fields so updateButtons can toggle them after init.
     */
    private class_4185 nextButton;
    private class_4185 prevButton;

    public DetailsScreen(class_437 parent) {
        super(class_2561.method_43470("Kyōdai no sensō - Core Mechanics"));
        this.parent = parent;
    }

    /**
     * Returning false keeps Escape from closing the screen, so Back is the way out.
     */
    @Override
    public boolean method_25422() { return false; }

    @Override
    protected void method_25426() {
        super.method_25426();
        
        int buttonWidth = 100;
        int buttonHeight = 20;
        int bottomY = this.field_22790 - 40;
        int centerX = this.field_22789 / 2;

        // Previous Button
        this.prevButton = class_4185.method_46430(class_2561.method_43470("<- Previous"), btn -> {
            // The guard repeats the disabled state, so a click at page 0 can never drive the index
            // negative.
            if (currentPage > 0) {
                currentPage--;
                updateButtons();
            }
        }).method_46434(centerX - 160, bottomY, buttonWidth, buttonHeight).method_46431();
        this.method_37063(prevButton);

        // Back Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back to Menu"), btn -> {
            this.field_22787.method_1507(parent);
        }).method_46434(centerX - 50, bottomY, buttonWidth, buttonHeight).method_46431());

        // Next Button
        this.nextButton = class_4185.method_46430(class_2561.method_43470("Next ->"), btn -> {
            if (currentPage < pages.length - 1) {
                currentPage++;
                updateButtons();
            }
        }).method_46434(centerX + 60, bottomY, buttonWidth, buttonHeight).method_46431();
        this.method_37063(nextButton);

        // Must run after both buttons exist. On page 0 it disables Previous; with six pages, Next
        // stays enabled until page index 5.
        updateButtons();
    }

    private void updateButtons() {
        // An inactive button is drawn greyed out and ignores clicks.
        prevButton.field_22763 = (currentPage > 0);
        nextButton.field_22763 = (currentPage < pages.length - 1);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        long time = class_156.method_658();
        // Same one-minute alternation as the customization screen: even minutes show hero, odd
        // minutes show villain.
        boolean showHero = (time / CYCLE_TIME_MS) % 2 == 0;
        class_2960 currentBg = showHero ? HERO_BG : VILLAIN_BG;

        // Stretch the background over the whole screen
        context.method_25290(currentBg, 0, 0, 0f, 0f, this.field_22789, this.field_22790, this.field_22789, this.field_22790);
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xD0000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        // Push, and the matching pop at the end, wrap the 50-unit depth shift below so it only
        // affects this screen's text and does not carry into later drawing.
        context.method_51448().method_22903();
        // Move details above background so text is visible
        context.method_51448().method_46416(0.0F, 0.0F, 50.0F);

        // Title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFAA);

        // Render current page text
        String currentText = pages[currentPage];
        int yOffset = 60;
        
        // Text wraps to the screen width minus 80 and is drawn from x 40, leaving 40-pixel margins
        // on both sides.
        for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(currentText), this.field_22789 - 80)) {
            context.method_35720(this.field_22793, line, 40, yOffset, 0xFFFFFF);
            // Each line advances by the font height plus 4 pixels of spacing.
            yOffset += this.field_22793.field_1811 + 4;
        }

        // Page indicator
        String pageIndicator = "Page " + (currentPage + 1) + " of " + pages.length;
        // Page numbers shown to the reader start at 1, so index 0 reads "Page 1 of 6".
        context.method_27534(this.field_22793, class_2561.method_43470(pageIndicator), this.field_22789 / 2, this.field_22790 - 70, 0xAAAAAA);

        context.method_51448().method_22909();
    }
}
