/*
 * Asks for a family name. Spawn In sends it to the server in an OnboardingResponsePayload, with
 * true as its first value, and closes the screen; Cancel returns to the parent screen without
 * sending anything.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.network.OnboardingResponsePayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class FamilyNameScreen extends class_437 {
    private final class_437 parent;
    private class_342 nameField;

    public FamilyNameScreen(class_437 parent) {
        super(class_2561.method_43470("Establish Your Bloodline"));
        this.parent = parent;
    }

    /**
     * Escape is disabled, so the player must either spawn in or cancel.
     */
    @Override
    public boolean method_25422() { return false; }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        this.nameField = new class_342(this.field_22793, centerX - 100, centerY - 20, 200, 20, class_2561.method_43470("Family Name"));
        // Limits typed input to 16 characters.
        this.nameField.method_1880(16);
        this.method_37063(this.nameField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Spawn In"), btn -> {
            String name = this.nameField.method_1882();
            // A blank or whitespace-only name does nothing and leaves the screen open; a valid
            // name is sent as typed, surrounding spaces included.
            if (!name.trim().isEmpty()) {
                ClientPlayNetworking.send(new OnboardingResponsePayload(true, name));
                this.field_22787.method_1507(null);
            }
        }).method_46434(centerX - 100, centerY + 10, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> {
            this.field_22787.method_1507(parent);
        }).method_46434(centerX - 100, centerY + 40, 200, 20).method_46431());
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // A fully opaque dark fill, unlike the translucent overlays of the other screens.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF151515);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        // The title is drawn 50 units forward in depth inside a push/pop pair, so it shows over
        // the background and the shift does not carry into later drawing.
        context.method_51448().method_22903();
        context.method_51448().method_46416(0.0F, 0.0F, 50.0F);

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 50, 0xFFFFAA);

        context.method_51448().method_22909();
    }
}
