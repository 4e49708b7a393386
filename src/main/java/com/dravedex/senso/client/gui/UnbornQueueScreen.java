/*
 * A client screen where a waiting player sets a gender, joins a queue held by the server, takes an
 * instant birth to villagers, or goes back, while the names in the queue are listed. Setting up
 * the widgets adds the buttons and asks the server for the list once. Each render asks again at
 * most once every 3000 ms. It draws the static currentQueueNames, which this class reads but never
 * writes. The joined flag links the join button to leaveQueue, so Back or a close sends a leave
 * payload only after a join.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.network.BornToVillagersPayload;
import com.dravedex.senso.network.LeaveUnbornQueuePayload;
import com.dravedex.senso.network.OnboardingResponsePayload;
import com.dravedex.senso.network.RequestUnbornQueuePayload;
import com.dravedex.senso.network.UpdateGenderPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class UnbornQueueScreen extends class_437 {
    private final class_437 parent;
    /**
     * Set only by the join button and cleared only by leaveQueue; it decides whether a later
     * widget setup adds the join button again and whether leaving sends anything.
     */
    private boolean joined = false;
    private boolean isMale = true;
    
    // Names of the players currently waiting in the queue
    public static String[] currentQueueNames = new String[0]; 
    
    /**
     * Milliseconds of the last queue request, used by the render throttle; the setup code sets it
     * so the first resend waits the full 3 seconds.
     */
    private long lastRequestTime = 0;

    public UnbornQueueScreen(class_437 parent) {
        super(class_2561.method_43470("Unborn Soul Queue"));
        this.parent = parent;
    }

    @Override
    public boolean method_25422() {
        return false; // We are in the void, but the world doesn't pause for us!
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_22789 / 2;
        int bottomY = this.field_22790 - 60;

        // Gender Toggle
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Gender: Male"), button -> {
            // Each click flips the local flag, relabels the button and sends the new value as the
            // string "MALE" or "FEMALE", so the server gets every change.
            isMale = !isMale;
            button.method_25355(class_2561.method_43470("Gender: " + (isMale ? "Male" : "Female")));
            ClientPlayNetworking.send(new UpdateGenderPayload(isMale ? "MALE" : "FEMALE"));
        }).method_46434(this.field_22789 - 110, 10, 100, 20).method_46431());

        // Once joined, a rebuilt screen leaves out the join button, so it cannot send a second
        // join.
        if (!joined) {
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Join Queue & Wait"), button -> {
                // Joining sends an onboarding response of false with an empty string, then marks
                // the screen joined so a later Back or close sends the leave payload.
                ClientPlayNetworking.send(new OnboardingResponsePayload(false, ""));
                joined = true;
                // Disabling the button stops further join sends from it.
                button.field_22763 = false;
                button.method_25355(class_2561.method_43470("Waiting in Void..."));
            }).method_46434(centerX - 100, bottomY, 200, 20).method_46431());
        }

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Born to Villagers (Instant)"), button -> {
            // This path does not call leaveQueue itself before closing, even if the player joined
            // first.
            ClientPlayNetworking.send(new BornToVillagersPayload(""));
            this.field_22787.method_1507(null); // Close the screen right after choosing
        }).method_46434(centerX - 100, bottomY - 25, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("<- Back"), button -> {
            // Leave before switching to the parent, because this switch does not go through the
            // close override below.
            leaveQueue();
            this.field_22787.method_1507(parent);
        }).method_46434(centerX - 100, bottomY + 25, 200, 20).method_46431());

        // Ask the server for the starting queue list
        ClientPlayNetworking.send(new RequestUnbornQueuePayload(""));
        // Without this stamp, lastRequestTime would be 0 and the first rendered frame would send a
        // second request at once.
        this.lastRequestTime = class_156.method_658();
    }

    private void leaveQueue() {
        // The joined guard means repeated calls send at most one leave payload per join.
        if (joined) {
            ClientPlayNetworking.send(new LeaveUnbornQueuePayload(""));
            joined = false;
        }
    }

    @Override
    public void method_25419() {
        // A close after joining sends the leave payload before the screen goes away.
        leaveQueue();
        super.method_25419();
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Fills the whole screen with an opaque (alpha FF) near-black colour instead of the
        // default background.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF151515); 
    }
    
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn before super so the buttons super draws end up on top of it.
        this.method_25420(context, mouseX, mouseY, delta);

        super.method_25394(context, mouseX, mouseY, delta);

        // Ping the server every 3 seconds to get the latest queue list
        long time = class_156.method_658();
        // Example: with the last request at 10000 ms, frames up to 13000 send nothing, and the
        // first frame after 13000 sends and moves the stamp forward.
        if (time - lastRequestTime > 3000) {
            ClientPlayNetworking.send(new RequestUnbornQueuePayload(""));
            lastRequestTime = time;
        }

        // The 50 z offset keeps the text in front of the widgets drawn by super. It is undone by
        // the pop at the end of the method.
        context.method_51448().method_22903();
        context.method_51448().method_46416(0.0F, 0.0F, 50.0F); // UP IN FRONT OF EVERYTHING

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFAA);
        context.method_27534(this.field_22793, class_2561.method_43470("Waiting for parents to conceive..."), this.field_22789 / 2, 40, 0xAAAAAA);

        int yOffset = 80;
        // A single whitespace-only entry counts as empty, so both an empty array and one blank
        // name show "The void is empty.".
        if (currentQueueNames.length == 0 || (currentQueueNames.length == 1 && currentQueueNames[0].trim().isEmpty())) {
            context.method_27534(this.field_22793, class_2561.method_43470("The void is empty."), this.field_22789 / 2, yOffset, 0x555555);
        } else {
            for (String name : currentQueueNames) {
                // Blank names are skipped without moving yOffset, so they leave no gap in the
                // list.
                if (!name.trim().isEmpty()) {
                    // The local player is matched by exact name string; the null checks cover a
                    // client or player that is not there.
                    boolean isMe = this.field_22787 != null && this.field_22787.field_1724 != null && name.equals(this.field_22787.field_1724.method_5477().getString());
                    int color = isMe ? 0x55FF55 : 0x888888;
                    String suffix = isMe ? " (You)" : "";
                    context.method_27534(this.field_22793, class_2561.method_43470("• " + name + suffix), this.field_22789 / 2, yOffset, color);
                    // Each row takes 15 pixels, so three names leave yOffset at 80 + 45 = 125.
                    yOffset += 15;
                }
            }
        }
        
        // Render a pulsating dot so they know it is synced live
        String dots = time % 1500 < 500 ? "." : time % 1500 < 1000 ? ".." : "...";
        // Example: after three names yOffset is 125, so the line goes at max(155, height − 100),
        // which is 380 on a 480-high screen. The dots cycle every 1500 ms: one for 0–499, two for
        // 500–999, three after that.
        context.method_27534(this.field_22793, class_2561.method_43470("Syncing" + dots), this.field_22789 / 2, Math.max(yOffset + 30, this.field_22790 - 100), 0x55FF55);

        context.method_51448().method_22909();
    }
}
