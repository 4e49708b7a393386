/*
 * Shows a proposal prompt that names proposerName and offers Accept and Decline. Only Accept sends
 * anything: a MarriageAcceptPayload carrying proposerId through ClientPlayNetworking. Both buttons
 * then call method_1507 with null.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.network.MarriageAcceptPayload;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class MarriagePromptScreen extends class_437 {
    /**
     * The id is what goes back in the accept payload, while proposerName is only used for the
     * drawn line.
     */
    private final UUID proposerId;
    private final String proposerName;

    public MarriagePromptScreen(UUID proposerId, String proposerName) {
        super(class_2561.method_43470("Marriage Proposal"));

        this.proposerId = proposerId;
        this.proposerName = proposerName;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("§aAccept"), button -> {
            ClientPlayNetworking.send(new MarriageAcceptPayload(this.proposerId));
            this.field_22787.method_1507(null);
        }).method_46434(centerX - 105, centerY + 20, 100, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("§cDecline"), button -> {
            // Declining sends no payload and only makes the same method_1507(null) call as Accept.
            this.field_22787.method_1507(null);
        }).method_46434(centerX + 5, centerY + 20, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // The proposal line sits 20 above the vertical centre, and both buttons start 20 below it.
        context.method_27534(this.field_22793, class_2561.method_43470("§d" + this.proposerName + " has proposed to you!"), this.field_22789 / 2, this.field_22790 / 2 - 20, 0xFFFFFF);
    }
}
