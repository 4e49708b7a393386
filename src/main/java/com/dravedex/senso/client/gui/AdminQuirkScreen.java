/*
 * Client screen with a column of buttons, each sending one fixed quirk command string to the
 * server in an AdminSetQuirkPayload and then closing the screen. The server decides what each
 * string does; nothing here changes local state. Rendering draws a translucent dark overlay, then
 * the buttons, then the centered title.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.network.AdminSetQuirkPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class AdminQuirkScreen extends class_437 {
    public AdminQuirkScreen() {
        super(class_2561.method_43470("Admin Quirk Configuration"));
    }

    @Override
    protected void method_25426() {
        // Each button is 20 tall and the next starts 25 lower, leaving a 5-pixel gap, so the seven
        // buttons span y 40 to 210.
        int y = 40;
        // Buttons are 200 wide and placed at half the screen width minus 100, which centers them.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Clear All Quirks"), btn -> {
            ClientPlayNetworking.send(new AdminSetQuirkPayload("none"));
            // Passing null closes the screen once the request has been sent.
            this.field_22787.method_1507(null);
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
        
        y += 25;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add Stockpile"), btn -> {
            ClientPlayNetworking.send(new AdminSetQuirkPayload("add_stockpile"));
            this.field_22787.method_1507(null);
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
        
        y += 25;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add Super Regen"), btn -> {
            ClientPlayNetworking.send(new AdminSetQuirkPayload("add_super_regeneration"));
            this.field_22787.method_1507(null);
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
        
        y += 25;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add Transfer"), btn -> {
            ClientPlayNetworking.send(new AdminSetQuirkPayload("add_transfer"));
            this.field_22787.method_1507(null);
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
        
        y += 25;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add Invisibility"), btn -> {
            ClientPlayNetworking.send(new AdminSetQuirkPayload("add_invisibility"));
            this.field_22787.method_1507(null);
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
        
        y += 25;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add Shock Absorption"), btn -> {
            ClientPlayNetworking.send(new AdminSetQuirkPayload("add_shock_absorption"));
            this.field_22787.method_1507(null);
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
        
        y += 25;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add Spearlike Bones"), btn -> {
            ClientPlayNetworking.send(new AdminSetQuirkPayload("add_spearlike_bones"));
            this.field_22787.method_1507(null);
        }).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // 0xD0000000 is black with alpha 0xD0, so the world behind stays faintly visible.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xD0000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The overlay is drawn first so the buttons drawn by the superclass land on top of it.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        // The title is drawn last, centered at y 15 above the first button.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);
    }
}
