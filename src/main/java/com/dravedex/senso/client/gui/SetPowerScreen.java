/*
 * Admin screen with a single text field for a power value. Confirm parses it as a double and sends
 * that number in a power payload, then closes the screen. If parsing fails, it writes an error
 * into the field instead.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.network.AdminSetPowerPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class SetPowerScreen extends class_437 {
    private class_342 powerField;

    public SetPowerScreen() {
        super(class_2561.method_43470("Admin: Set Power"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        powerField = new class_342(this.field_22793, centerX - 50, centerY - 20, 100, 20, class_2561.method_43470("Power"));
        this.method_37063(powerField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Confirm"), button -> {
            String input = powerField.method_1882();
            try {
                // Unlike the age screen, the parsed number is sent, not the text;
                // Double.parseDouble also trims whitespace and accepts forms such as "1e3", "NaN"
                // and "Infinity".
                double pwr = Double.parseDouble(input);
                ClientPlayNetworking.send(new AdminSetPowerPayload(pwr));
                this.field_22787.method_1507(null);
            } catch (NumberFormatException e) {
                // The marker replaces the input and also fails parsing, so it must be cleared
                // before a new entry.
                powerField.method_1852("Invalid!");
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
