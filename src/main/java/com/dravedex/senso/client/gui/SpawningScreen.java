/*
 * First step of joining a bloodline, offering a new bloodline, which opens FamilyNameScreen, or
 * the unborn queue, which opens UnbornQueueScreen. It passes itself to either screen as the
 * parent, and its back button returns to the screen it was given. Its only other job is drawing
 * the title and a wrapped explanation of the two choices.
 */
package com.dravedex.senso.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public class SpawningScreen extends class_437 {
    /**
     * The screen the back button returns to, as given by the caller.
     */
    private final class_437 parent;

    public SpawningScreen(class_437 parent) {
        super(class_2561.method_43470("Lineage Selection"));
        this.parent = parent;
    }

    @Override
    public boolean method_25422() {
        return false; // Allow game to keep ticking
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int buttonWidth = 220;
        int buttonHeight = 20;
        int centerX = this.field_22789 / 2 - buttonWidth / 2;
        // The buttons are anchored to the bottom edge and sit 90, 65 and 40 px above it.
        int startY = this.field_22790 - 90;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Start New Bloodline (No Parents)"),
          button -> this.field_22787.method_1507(new FamilyNameScreen(this))).method_46434(centerX, startY, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Enter Unborn Queue (Wait for Parents)"),
          button -> this.field_22787.method_1507(new UnbornQueueScreen(this))).method_46434(centerX, startY + 25, buttonWidth, buttonHeight).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("<- Back"),
          button -> this.field_22787.method_1507(this.parent)).method_46434(centerX, startY + 50, buttonWidth, buttonHeight).method_46431());
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF151515);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        // The pose is pushed and moved forward by 50 on z so the text draws in front of the
        // widgets, then popped at the end to leave later drawing unaffected.
        context.method_51448().method_22903();
        context.method_51448().method_46416(0.0F, 0.0F, 50.0F);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFAA);

        String desc = "How would you like to enter the world?\n\n" +
          "§cStarting a New Bloodline§r means your genetics will be completely randomized, but you control your family name.\n\n" +
          "§bEntering the Unborn Queue§r places you in line to be born to active players, inheriting their name and their genetics.";

        int yOffset = 50;
        // Wraps to the width minus 60, a 30 px margin on each side; the "\n\n" breaks in the text
        // add blank lines.
        for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(desc), this.field_22789 - 60)) {
            context.method_35720(this.field_22793, line, 30, yOffset, 0xFFFFFF);
            // Each line advances by the font height plus 2 px of spacing.
            yOffset += this.field_22793.field_1726 + 2;
        }
        context.method_51448().method_22909();
    }
}
