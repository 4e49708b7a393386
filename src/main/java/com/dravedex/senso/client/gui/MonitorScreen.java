/*
 * Shows one button that sends a ToggleTankDoorPayload for linkedTankPos, plus a header and an
 * optional status line. handleAccountResponse only stores its message, which the next draw shows
 * in 0xFF5555 below the centre, and its success flag is ignored.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.network.ToggleTankDoorPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class MonitorScreen extends class_437 {
    private final class_2338 linkedTankPos;
    /**
     * While this is empty no status line is drawn, and it stays empty until handleAccountResponse
     * runs.
     */
    private String accountStatusMessage = "";

    public MonitorScreen(class_2338 linkedTankPos) {
        super(class_2561.method_43470("Terminal UI"));
        this.linkedTankPos = linkedTankPos;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // --- 1. NOMU TANK DOOR TOGGLE ---
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Toggle Nomu Tank Doors"), button -> {
            // A null position makes the button do nothing, so no payload is sent without a
            // position.
            if (this.linkedTankPos != null) {
                ClientPlayNetworking.send(new ToggleTankDoorPayload(this.linkedTankPos));
            }
        }).method_46434(centerX - 100, centerY - 20, 200, 20).method_46431());
    }

    public void handleAccountResponse(boolean success, String message) {
        this.accountStatusMessage = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // --- 1. DRAW THE TERMINAL HEADER ---
        context.method_27534(this.field_22793, class_2561.method_43470("§bKyōdai Central Terminal"), this.field_22789 / 2, this.field_22790 / 2 - 60, 0xFFFFFF);

        if (!this.accountStatusMessage.isEmpty()) {
            context.method_27534(this.field_22793, class_2561.method_43470(this.accountStatusMessage), this.field_22789 / 2, this.field_22790 / 2 + 30, 0xFF5555);
        }
    }
}
