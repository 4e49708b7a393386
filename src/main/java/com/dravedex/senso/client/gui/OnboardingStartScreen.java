/*
 * Start menu with Play and Details buttons near the bottom. Each button opens the next screen with
 * this one as its parent. The background alternates between two textures, each shown for a full
 * minute. method_25422 returns false, so the screen cannot be dismissed that way and only the
 * buttons lead away from it.
 */
package com.dravedex.senso.client.gui;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class OnboardingStartScreen extends class_437 {

    private static final class_2960 HERO_BG = class_2960.method_60655("dravedex_no_senso", "textures/screen/soul_bg_hero.png");
    private static final class_2960 VILLAIN_BG = class_2960.method_60655("dravedex_no_senso", "textures/screen/soul_bg_villain.png");

    /**
     * Length of each background phase; one full hero-plus-villain cycle takes 120000 ms.
     */
    private static final long CYCLE_TIME_MS = 60000L;

    public OnboardingStartScreen() {
        super(class_2561.method_43470("Kyōdai no sensō - Start Menu"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int buttonWidth = 150;
        int buttonHeight = 20;
        // Left edge that centres a 150-wide button, e.g. width 400 gives 200 - 75 = 125.
        int centerX = this.field_22789 / 2 - buttonWidth / 2;
        int bottomY = this.field_22790 - 60;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Play"), (button) -> {
            this.field_22787.method_1507(new PersonalityHubScreen(this));
        }).method_46434(centerX, bottomY, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Details"), (button) -> {
            this.field_22787.method_1507(new DetailsScreen(this));
        }).method_46434(centerX, bottomY + 25, buttonWidth, buttonHeight).method_46431());
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {

        long time = class_156.method_658();
        // Example: at 150000 ms, 150000 / 60000 = 2, which is even, so hero shows; anywhere from
        // 60000 to 119999 gives 1 and shows villain.
        boolean showHero = (time / CYCLE_TIME_MS) % 2 == 0;
        class_2960 currentBg = showHero ? HERO_BG : VILLAIN_BG;

        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF000000);

        // The texture is drawn at screen width and height and also given those as its texture
        // size, so the whole image is stretched to fill the screen.
        context.method_25290(currentBg, 0, 0, 0.0F, 0.0F, this.field_22789, this.field_22790, this.field_22789, this.field_22790);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_51448().method_22903();
        // Pushing the matrix and moving it 50 along z draws the title in front of what came
        // before; the pop below keeps the offset from leaking into later drawing.
        context.method_51448().method_46416(0.0F, 0.0F, 50.0F);

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);

        context.method_51448().method_22909();
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
