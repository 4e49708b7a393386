/*
 * Lets the player pick one of the living entities passed in and sends the server a
 * TransferQuirkPayload carrying that entity's UUID. Init stacks one button per entity in a centred
 * column, with a confirm button at the bottom. Clicking an entity button stores its UUID in
 * selectedEntityId, then enables and relabels the confirm button. The confirm button sends the
 * payload and closes the screen. With an empty list, only a single button that closes the screen
 * is built.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.network.TransferQuirkPayload;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class NearbyEntitiesScreen extends class_437 {
    /**
     * Kept exactly as passed in; entity i's button sits at y = 40 + i * 25, so the third entity (i
     * = 2) lands at y = 90.
     */
    private final List<class_1309> nearbyEntities;
    private UUID selectedEntityId = null;
    /**
     * Created after all entity buttons in init; their lambdas only touch it when clicked, by which
     * time it is set.
     */
    private class_4185 confirmButton;

    public NearbyEntitiesScreen(List<class_1309> nearbyEntities) {
        super(class_2561.method_43470("Select Transfer Target"));
        this.nearbyEntities = nearbyEntities;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int startY = 40;
        
        if (nearbyEntities.isEmpty()) {
            this.method_37063(class_4185.method_46430(class_2561.method_43470("No targets nearby"), (btn) -> {
                this.field_22787.method_1507(null);
            }).method_46434(this.field_22789 / 2 - 100, startY, 200, 20).method_46431());
            // Returning here means confirmButton is never created when there are no targets.
            return;
        }

        for (int i = 0; i < nearbyEntities.size(); i++) {
            class_1309 entity = nearbyEntities.get(i);
            class_4185 entityButton = class_4185.method_46430(
                            class_2561.method_43470(entity.method_5477().getString()),
                            (btn) -> {
                                selectedEntityId = entity.method_5667();
                                confirmButton.field_22763 = true;
                                confirmButton.method_25355(class_2561.method_43470("Transfer to " + entity.method_5477().getString()));
                            }
                    ).method_46434(this.field_22789 / 2 - 100, startY + (i * 25), 200, 20)
                    .method_46431();
            this.method_37063(entityButton);
        }

        confirmButton = class_4185.method_46430(class_2561.method_43470("Select a Target"), (btn) -> {
            // The button stays inactive until an entity is picked, and this check also keeps a
            // payload from ever carrying a null UUID.
            if (selectedEntityId != null) {
                ClientPlayNetworking.send(new TransferQuirkPayload(selectedEntityId));
                this.field_22787.method_1507(null);
            }
        }).method_46434(this.field_22789 / 2 - 100, this.field_22790 - 40, 200, 20).method_46431();

        // Inactive until an entity button's lambda switches it on.
        confirmButton.field_22763 = false;
        this.method_37063(confirmButton);
    }


    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xD0000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn before the widgets so they render over it, and the title is
        // drawn last, centred at y = 15.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0x55FF55);
    }
}
