/*
 * Draws a desktop from a wallpaper whose texture name comes from IPlayerDravedexData, a dark strip
 * along the bottom, and three labelled icons. The Display and Splicer icons are covered by
 * invisible buttons. The tank icon has no button and is hit-tested by hand in method_25402, and
 * only when tanks are registered. Data is fetched from DravedexComponents again on each draw and
 * click, so a wallpaper chosen in MonitorBackgroundScreen shows on the next frame.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.DravedexComponents;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class MonitorHomeScreen extends class_437 {
    private static final class_2960 TANK_ICON = class_2960.method_60655("dravedex_no_senso", "textures/gui/nomu_app_icon.png");
    private static final class_2960 SPLICER_ICON = class_2960.method_60655("dravedex_no_senso", "textures/gui/splicer_app_icon.png");
    private static final class_2960 BG_ICON = class_2960.method_60655("dravedex_no_senso", "textures/gui/bg_app_icon.png");

    // Icons start 16px from the top left corner and are 32x32.
    private final int tankIconX = 16;
    private final int tankIconY = 16;
    /**
     * 52 past the tank icon is its 32 plus a 20 gap, so the splicer icon spans x 68 to 100.
     */
    private final int splicerIconX = 16+52;
    private final int splicerIconY = 16;
    private final int iconSize = 32;

    public MonitorHomeScreen() {
        super(class_2561.method_43470("Terminal Desktop"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // With an empty label and method_25350(0.0f), the texture drawn in method_25394 is what
        // shows. The area from 16,70, 32 across and 47 down, covers the Display icon at y 70 and
        // its label at y 106.
        class_4185 bgButton = this.method_37063(class_4185.method_46430(class_2561.method_43473(), btn -> {
            this.field_22787.method_1507(new MonitorBackgroundScreen());
        }).method_46434(16, 70, iconSize, 47).method_46431());
        bgButton.method_25350(0.0f);

        // Only the first linked splicer is opened; with none linked, the player gets the red error
        // message instead.
        class_4185 splicerBtn = this.method_37063(class_4185.method_46430(class_2561.method_43473(), btn -> {
            IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(this.field_22787.field_1724);
            List<class_2338> splicers = data.getRegisteredQuirkSplicers();

            if (!splicers.isEmpty()) {
                this.field_22787.method_1507(new QuirkSplicerAppScreen(splicers.get(0)));
            } else {
                this.field_22787.field_1724.method_7353(class_2561.method_43470("§c[Error] No Splicer linked to this network. Use a Virtual Link."), false);
            }
        }).method_46434(splicerIconX, splicerIconY, iconSize, 44).method_46431());
        splicerBtn.method_25350(0.0f);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The tank icon has no button, so its click area, 16 to 48 inclusive on both axes, is
        // tested here. A click at (48, 48) opens NomuTankAppScreen, while (49, 30) goes to super.
        // The area does nothing while no tanks are registered.
        IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(this.field_22787.field_1724);

        // Define the exact bounds of the icon on screen (16, 16 to 48, 48)
        if (!data.getRegisteredNomuTanks().isEmpty()) {
            if (mouseX >= tankIconX && mouseX <= tankIconX + iconSize &&
                    mouseY >= tankIconY && mouseY <= tankIconY + iconSize) {

                // Open the new App
                this.field_22787.method_1507(new NomuTankAppScreen());
                // Returning true skips super.method_25402, so no button gets this click.
                return true;
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Left empty, because the wallpaper in method_25394 covers the whole field_22789 by
     * field_22790 area.
     */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // --- 1. DRAW THE DYNAMIC WALLPAPER ---
        IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(this.field_22787.field_1724);
        // A stored name such as "desktop_bg" becomes textures/gui/desktop_bg.png.
        class_2960 activeBg = class_2960.method_60655("dravedex_no_senso", "textures/gui/" + data.getMonitorBackground() + ".png");

        context.method_25290(activeBg, 0, 0, 0.0F, 0.0F, this.field_22789, this.field_22790, this.field_22789, this.field_22790);

        // --- 2. THE FROSTED GLASS DOCK ---
        context.method_25294(0, this.field_22790 - 20, this.field_22789, this.field_22790, 0xDD000000);

        // --- 3. THE APPLICATIONS ---

        // A. Liquid Nitrogen Tank
        if (!data.getRegisteredNomuTanks().isEmpty()) {
            context.method_25290(TANK_ICON, tankIconX, tankIconY, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
            // Draw the label centered below the icon
            class_2561 label = class_2561.method_43470("Nomu Tanks");
            int textWidth = this.field_22793.method_1727("Nomu Tanks");
            // This centres the label under the icon; for a text width of 60, textX = 16 + 16 - 30
            // = 2.
            int textX = tankIconX + (iconSize / 2) - (textWidth / 2);
            context.method_27535(this.field_22793, label, textX, tankIconY + iconSize + 4, 0xFFFFFF);
        }

        // B. Quirk Splicer App
        context.method_25290(SPLICER_ICON, splicerIconX, splicerIconY, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);

        class_2561 label = class_2561.method_43470("Splicer");
        int textWidth = this.field_22793.method_1727("Splicer");
        int textX = splicerIconX + (iconSize / 2) - (textWidth / 2);
        // Both icons share y 16, so tankIconY + 36 puts this label 4 below the 32-high icon,
        // matching the tank label.
        context.method_27535(this.field_22793, label, textX, tankIconY + 36, 0xFFFFFF);

        //C. BG Icon
        context.method_25290(BG_ICON, tankIconX, tankIconY+54, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
        class_2561 bgLabel = class_2561.method_43470("Display");
        int bgTextWidth = this.field_22793.method_1727("Display");
        int bgTextX = tankIconX + (iconSize / 2) - (bgTextWidth / 2);
        context.method_27535(this.field_22793, bgLabel, bgTextX, tankIconY + 54 + iconSize + 4, 0xFFFFFF);

        // super runs last, so the invisible buttons are drawn over the icons.
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
