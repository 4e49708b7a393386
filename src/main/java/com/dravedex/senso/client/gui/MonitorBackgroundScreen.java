/*
 * Lets the player pick one of four wallpaper names. A pick writes the name into the local
 * IPlayerDravedexData and sends it in an UpdateMonitorBackgroundPayload. The X button opens a new
 * MonitorHomeScreen, which reads that name back each time it draws.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.network.UpdateMonitorBackgroundPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class MonitorBackgroundScreen extends class_437 {
    private IPlayerDravedexData data;

    public MonitorBackgroundScreen() {
        super(class_2561.method_43470("Wallpaper Settings"));
    }

    @Override
    protected void method_25426() {
        // data is looked up here, and the addBgButton lambdas read this.data when clicked, so they
        // rely on method_25426 having run first.
        this.data = DravedexComponents.PLAYER_DATA.get(this.field_22787.field_1724);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("X"), btn -> {
            this.field_22787.method_1507(new MonitorHomeScreen());
        }).method_46434(this.field_22789 - 30, 10, 20, 20).method_46431());

        int centerX = this.field_22789 / 2;
        int startY = 60;

        addBgButton("Dravedex OS Default", "desktop_bg", centerX, startY);
        addBgButton("Red Riot Core", "bg_riot", centerX, startY + 30);
        addBgButton("Aura of Heroism", "soul_bg_hero", centerX, startY + 60);
        addBgButton("Aura of Malice", "soul_bg_villain", centerX, startY + 90);
    }

    /**
     * fileName must name a texture under textures/gui/ in the dravedex_no_senso namespace, because
     * MonitorHomeScreen builds the path as "textures/gui/" + name + ".png"; for example, "bg_riot"
     * gives textures/gui/bg_riot.png.
     */
    private void addBgButton(String label, String fileName, int centerX, int y) {
        this.method_37063(class_4185.method_46430(class_2561.method_43470(label), btn -> {
            // The local copy changes at once, before any server reply, and the player stays on
            // this screen after picking.
            this.data.setMonitorBackground(fileName);
            ClientPlayNetworking.send(new UpdateMonitorBackgroundPayload(fileName));
        }).method_46434(centerX - 75, y, 150, 20).method_46431());
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF1A1A24); // Dark Settings Background
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, class_2561.method_43470("§bSelect Desktop Wallpaper"), this.field_22789 / 2, 30, 0xFFFFFF);

        super.method_25394(context, mouseX, mouseY, delta);
    }
}
