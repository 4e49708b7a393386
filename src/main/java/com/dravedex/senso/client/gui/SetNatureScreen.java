/*
 * Admin screen offering a fixed set of nature names as buttons arranged in two columns. Clicking
 * one sends that name under the "set_nature" action and closes the screen.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.network.AdminActionPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class SetNatureScreen extends class_437 {

    public SetNatureScreen() {
        super(class_2561.method_43470("Admin: Override Nature"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Each name is sent exactly as written here, in upper case.
        String[] natures = {"AGGRESSIVE", "INTENSE", "BRAVE", "HESITANT", "HOPEFUL", "UNSTABLE", "HEROIC", "POWERFUL", "GOLDEN", "MALICIOUS"};
        int buttonWidth = 140;
        int buttonHeight = 20;
        int startY = 45;

        for (int i = 0; i < natures.length; i++) {
            String nature = natures[i];
            // Even indices go in the left column and odd ones in the right; for example i = 3
            // gives col 1, row 1, so x = width/2 + 10 and y = 70.
            int col = i % 2;
            int row = i / 2;
            int x = (this.field_22789 / 2) + (col == 0 ? -150 : 10);
            // Ten names make five rows, so the last row sits at y 145.
            int y = startY + (row * 25);

            this.method_37063(class_4185.method_46430(class_2561.method_43470(nature), button -> {
                // The lambda captures this iteration's name, so each button sends its own value.
                ClientPlayNetworking.send(new AdminActionPayload("set_nature", nature));
                this.field_22787.method_1507(null); // Close on click
            }).method_46434(x, y, buttonWidth, buttonHeight).method_46431());
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xDD000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 18, 0xFF5555);
    }
}
