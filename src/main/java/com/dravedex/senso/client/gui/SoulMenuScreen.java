/*
 * Read-only player profile panel with up to three tabs: identity details, a parent and partner
 * tree, and a quirk list. The tab buttons only change currentTab, and render picks the content
 * from it each frame. The Quirk Soul tab button exists only if the player was medically tested
 * when the screen was built. The conceive button's visibility is recomputed on every tab change
 * from the current tab and the partner id.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.component.IPlayerDravedexData;

import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Draws everything from the IPlayerDravedexData given at construction. It sends nothing; its only
 * action is opening ParentConceptionScreen.
 */
public class SoulMenuScreen extends class_437 {
    private final IPlayerDravedexData data;
    /**
     * Set only by the tab buttons; a value of 2 is reachable only when the Quirk Soul button was
     * added.
     */
    private int currentTab = 0; // 0: ID Card, 1: Lineage, 2: Quirk Soul

    // Instance variables to hold button references for dynamic updates
    private class_4185 conceiveButton;

    public SoulMenuScreen(IPlayerDravedexData data) {
        super(class_2561.method_43470("Soul Menu"));
        this.data = data;
    }

    @Override
    protected void method_25426() {
        // Top-left corner of a 300 × 160 panel centred on screen; the tab buttons sit 90 px to its
        // left.
        int x = this.field_22789 / 2 - 150;
        int y = this.field_22790 / 2 - 80;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("ID Card"), b -> { currentTab = 0; updateButtonVisibility(); }).method_46434(x - 90, y, 80, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Lineage"), b -> { currentTab = 1; updateButtonVisibility(); }).method_46434(x - 90, y + 25, 80, 20).method_46431());

        // Checked once per widget build, so a change in test status shows up only after the screen
        // is rebuilt.
        if (data.hasBeenMedicallyTested()) {
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Quirk Soul"), b -> { currentTab = 2; updateButtonVisibility(); }).method_46434(x - 90, y + 50, 80, 20).method_46431());
        }

        // Button to open the conception screen from within the lineage view
        this.conceiveButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> {
            this.field_22787.method_1507(new ParentConceptionScreen());
        }).method_46434(this.field_22789 / 2 + 120, y + 25, 20, 20).method_46431());

        // Without this, the conceive button would stay visible on the ID Card tab until the first
        // tab click.
        updateButtonVisibility(); // Set initial state
    }

    /**
     * Reads the partner id from data on every call, so it reflects the data's current value.
     */
    private void updateButtonVisibility() {
        if (this.conceiveButton != null) {
            // Only visible on Lineage tab (1) AND if player has a partner
            this.conceiveButton.field_22764 = (this.currentTab == 1 && !data.getPartnerUUID().isEmpty());
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        // The panel is part of the background, so the widgets (the conceive button) draw over it.
        int boxX = this.field_22789 / 2 - 150, boxY = this.field_22790 / 2 - 80;
        context.method_25294(boxX, boxY, boxX + 300, boxY + 160, 0xDD222222);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // super paints the background override, including the panel fill, and the widgets; the
        // outline and text are drawn afterwards, on top.
        super.method_25394(context, mouseX, mouseY, delta);

        int boxX = this.field_22789 / 2 - 150, boxY = this.field_22790 / 2 - 80;
        // This call takes a width and height, so 300 × 160 matches the filled panel.
        context.method_49601(boxX, boxY, 300, 160, 0xFFFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470("SOUL MENU"), boxX + 150, boxY - 15, 0xFFFFFF);

        if (currentTab == 0) {
            // With an empty family name this leaves a trailing space; only the Lineage tab trims
            // it.
            String fullName = this.field_22787.field_1724.method_5477().getString() + " " + data.getFamilyName();
            context.method_27535(this.field_22793, class_2561.method_43470("§7NAME: §f" + fullName), boxX + 10, boxY + 20, 0xFFFFFF);
            context.method_27535(this.field_22793, class_2561.method_43470("§7AGE: §f" + data.getAge()), boxX + 10, boxY + 35, 0xFFFFFF);
            context.method_27535(this.field_22793, class_2561.method_43470("§7ALIGNMENT: §f" + data.getAlignment()), boxX + 10, boxY + 50, 0xFFFFFF);

            if (data.hasBeenMedicallyTested()) {
                context.method_27535(this.field_22793, class_2561.method_43470("§7BLOOD TYPE: §c" + data.getBloodType()), boxX + 10, boxY + 65, 0xFFFFFF);
                context.method_27535(this.field_22793, class_2561.method_43470("§7QUIRK: §b" + data.getCurrentQuirk().toUpperCase()), boxX + 10, boxY + 80, 0xFFFFFF);
            } else {
                context.method_27535(this.field_22793, class_2561.method_43470("§7BLOOD TYPE: §8[Requires Medical Test]"), boxX + 10, boxY + 65, 0xFFFFFF);
                context.method_27535(this.field_22793, class_2561.method_43470("§7QUIRK: §8[Requires Medical Test]"), boxX + 10, boxY + 80, 0xFFFFFF);
            }
        }
        else if (currentTab == 1) {
            context.method_27534(this.field_22793, class_2561.method_43470("§a--- Bloodline ---"), boxX + 150, boxY + 10, 0xFFFFFF);
            String momStr = data.getMomName().isEmpty() ? "Unknown" : data.getMomName();
            String dadStr = data.getDadName().isEmpty() ? "Unknown" : data.getDadName();
            String myName = this.field_22787.field_1724.method_5477().getString() + " " + data.getFamilyName();
            context.method_27534(this.field_22793, class_2561.method_43470("§d" + momStr), boxX + 75, boxY + 30, 0xFFFFFF);
            context.method_27534(this.field_22793, class_2561.method_43470("§b" + dadStr), boxX + 225, boxY + 30, 0xFFFFFF);

            // Connector lines: a 15 px drop under each parent, a horizontal bar joining them at y
            // + 55, and a stem from its midpoint down to the player's name.
            context.method_25294(boxX + 75, boxY + 40, boxX + 76, boxY + 55, 0xFF55FF55);
            context.method_25294(boxX + 225, boxY + 40, boxX + 226, boxY + 55, 0xFF55FF55);
            context.method_25294(boxX + 75, boxY + 55, boxX + 226, boxY + 56, 0xFF55FF55);
            context.method_25294(boxX + 150, boxY + 56, boxX + 151, boxY + 70, 0xFF55FF55);

            context.method_27534(this.field_22793, class_2561.method_43470("§e" + myName.trim()), boxX + 150, boxY + 75, 0xFFFFFF);

            // Visual feedback for the Partner Bond and Gestation timer
            if (!data.getPartnerUUID().isEmpty()) {
                // Shown only when a partner id is set; an empty partner name falls back to the
                // word "Partner".
                String partnerStr = data.getPartnerName().isEmpty() ? "Partner" : data.getPartnerName();
                context.method_25294(boxX + 150, boxY + 85, boxX + 151, boxY + 100, 0xFFFF5555);
                context.method_27534(this.field_22793, class_2561.method_43470("§c\u2764\ufe0f " + partnerStr), boxX + 150, boxY + 105, 0xFFFFFF);

                if (data.getPregnancyTimer() > 0) {
                    // Integer division by 9000, so 20000 shows "2m" and any positive value under
                    // 9000 shows "0m".
                    context.method_27534(this.field_22793, class_2561.method_43470("§eGestation: " + (data.getPregnancyTimer() / 9000) + "m"), boxX + 150, boxY + 120, 0xFFFFFF);
                }
            } else {
                context.method_27534(this.field_22793, class_2561.method_43470("§8No current bonds."), boxX + 150, boxY + 105, 0xFFFFFF);
            }

        }
        else if (currentTab == 2) {
            context.method_27535(this.field_22793, class_2561.method_43470("§b--- Quirk Skill Tree ---"), boxX + 90, boxY + 10, 0xFFFFFF);
            // Each entry of the "Quirks" list (element type 10) contributes its "id" string, drawn
            // 15 px apart; an empty list shows only the header.
            class_2499 qList = data.getQuirkData().method_10554("Quirks", 10);
            for (int i = 0; i < qList.size(); i++) {
                String qName = qList.method_10602(i).method_10558("id");
                context.method_27535(this.field_22793, class_2561.method_43470("§e> " + qName.toUpperCase()), boxX + 20, boxY + 30 + (i * 15), 0xFFFFFF);
            }
        }
    }
}
