/*
 * Admin screen with a single text field for an age. Confirm accepts the text only if it parses as
 * an int, then sends it under the "set_age" action and closes the screen; otherwise it writes an
 * error into the field.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.network.AdminActionPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class SetAgeScreen extends class_437 {
    private class_342 ageField;

    public SetAgeScreen() {
        super(class_2561.method_43470("Admin: Override Age"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        ageField = new class_342(this.field_22793, centerX - 50, centerY - 20, 100, 20, class_2561.method_43470("Age"));
        this.method_37063(ageField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Confirm"), button -> {
            String input = ageField.method_1882();
            try {
                // The parse only validates the input; the original string is what gets sent.
                // Integer.parseInt does not trim, so " 30" is rejected.
                Integer.parseInt(input);
                ClientPlayNetworking.send(new AdminActionPayload("set_age", input));
                // Passing null as the new screen closes this one.
                this.field_22787.method_1507(null);
            } catch (NumberFormatException e) {
                // The marker replaces the user's text and also fails parsing, so it must be
                // cleared before a retry.
                ageField.method_1852("Invalid!");
            }
        }).method_46434(centerX - 50, centerY + 10, 100, 20).method_46431());
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xDD000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 40, 0xFF5555);
    }
}
