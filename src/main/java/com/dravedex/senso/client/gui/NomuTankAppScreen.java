/*
 * Control panel for the tanks and fuel nodes stored in the local player's component data. Tanks
 * are listed as buttons down the left side. Picking one, or cycling the fuel node, stores the
 * choice in a field and calls method_41843, which rebuilds the widgets so init runs again and
 * reads selectedTank and selectedFuelIndex. When a tank is selected, init adds a right-hand pane
 * whose buttons send door, suspend and fluid payloads for it. Render picks its status text from
 * the same fields: no tanks, nothing selected, or connected.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.network.ToggleTankDoorPayload;
import com.dravedex.senso.network.ToggleTankFluidPayload;
import com.dravedex.senso.network.ToggleTankSuspendPayload;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class NomuTankAppScreen extends class_437 {

    private IPlayerDravedexData data;
    private List<class_2338> tanks;
    private List<class_2338> fuelTanks;
    /**
     * Survives rebuilds because it is an instance field, and it decides whether init builds the
     * right-hand pane.
     */
    private class_2338 selectedTank = null;
    /**
     * Index into fuelTanks that wraps with modulo; it is not reset when the widgets are rebuilt.
     */
    private int selectedFuelIndex = 0;

    public NomuTankAppScreen() {
        super(class_2561.method_43470("Nomu Tank Network"));
    }

    @Override
    protected void method_25426() {
        // Read again on every rebuild, so the lists reflect the component's state at the moment of
        // the last init.
        this.data = DravedexComponents.PLAYER_DATA.get(this.field_22787.field_1724);
        this.tanks = data.getRegisteredNomuTanks();
        this.fuelTanks = data.getRegisteredFuelTanks();

        this.method_37063(class_4185.method_46430(class_2561.method_43470("X"), btn -> {
            this.field_22787.method_1507(new MonitorHomeScreen());
        }).method_46434(this.field_22789 - 30, 10, 20, 20).method_46431());

        // Tank rows start at y = 40 and step by 25, so the third tank sits at y = 90.
        int yOffset = 40;
        for (class_2338 pos : tanks) {
            String tankName = "Nomu Tank [" + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260() + "]";
            this.method_37063(class_4185.method_46430(class_2561.method_43470(tankName), btn -> {
                selectedTank = pos;
                // Rebuilding makes init run with selectedTank set, which adds the control pane.
                method_41843();
            }).method_46434(20, yOffset, 150, 20).method_46431());
            yOffset += 25;
        }

        // The right pane starts at x = 200, past the divider drawn in the background at x = 180.
        if (selectedTank != null) {
            int rightPaneX = 200;
            
            // Fluid controls exist only when at least one fuel node is registered; otherwise
            // render shows a warning at y = 65 instead.
            if (!fuelTanks.isEmpty()) {
                // Captured by the fill/drain lambda, so that button sends the node that was shown
                // when the widgets were last built.
                class_2338 activeFuel = fuelTanks.get(selectedFuelIndex);
                this.method_37063(class_4185.method_46430(class_2561.method_43470("Fuel Node: [" + activeFuel.method_10263() + ", " + activeFuel.method_10264() + ", " + activeFuel.method_10260() + "]"), btn -> {
                    // Example with three nodes: index 2 becomes (2 + 1) % 3 = 0, wrapping back to
                    // the first node.
                    selectedFuelIndex = (selectedFuelIndex + 1) % fuelTanks.size();
                    method_41843();
                }).method_46434(rightPaneX, 60, 150, 20).method_46431());

                this.method_37063(class_4185.method_46430(class_2561.method_43470("Fill / Drain Fluids"), btn -> {
                    ClientPlayNetworking.send(new ToggleTankFluidPayload(selectedTank, activeFuel));
                }).method_46434(rightPaneX, 90, 150, 20).method_46431());
            }

            this.method_37063(class_4185.method_46430(class_2561.method_43470("Toggle Blast Doors"), btn -> {
                ClientPlayNetworking.send(new ToggleTankDoorPayload(selectedTank));
            }).method_46434(rightPaneX, 120, 150, 20).method_46431());

            this.method_37063(class_4185.method_46430(class_2561.method_43470("Suspend/Release Entity"), btn -> {
                ClientPlayNetworking.send(new ToggleTankSuspendPayload(selectedTank));
            }).method_46434(rightPaneX, 150, 150, 20).method_46431());
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF1A1A24);
        // Draws a 2-pixel-wide vertical strip from y = 40 to 40 pixels above the bottom,
        // separating the tank list from the control pane.
        context.method_25294(180, 40, 182, this.field_22790 - 40, 0xFF555577); 
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_27535(this.field_22793, class_2561.method_43470("§bNomu Tank Management System"), 20, 20, 0xFFFFFF);

        // Exactly one of the three status branches is drawn, checked in order: no tanks at all, no
        // selection, or a selected tank.
        if (tanks.isEmpty()) {
            context.method_27535(this.field_22793, class_2561.method_43470("§cNo tanks linked to this account."), 20, 45, 0xFFFFFF);
            context.method_27535(this.field_22793, class_2561.method_43470("§7Use the Virtual Link Tool on a tank to register it."), 20, 60, 0xFFFFFF);
        } else if (selectedTank == null) {
            context.method_27535(this.field_22793, class_2561.method_43470("Select a tank from the list to view controls."), 200, 40, 0xAAAAAA);
        } else {
            context.method_27535(this.field_22793, class_2561.method_43470("§aStatus: Connected"), 200, 40, 0xFFFFFF);
            
            if (fuelTanks.isEmpty()) {
                context.method_27535(this.field_22793, class_2561.method_43470("§cWARNING: No Fuel Nodes Linked."), 200, 65, 0xFFFFFF);
            }
        }
    }
}
