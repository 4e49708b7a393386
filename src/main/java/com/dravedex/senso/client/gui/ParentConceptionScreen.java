/*
 * Lets the player choose which queued soul to conceive, or a random soul or a baby villager. The
 * queue comes from the public static arrays currentQueueNames and currentQueueUuids, which this
 * class only reads. It asks the server for the queue on init and again every 3 seconds while
 * rendering. buildQueueButtons is public; it clears and rebuilds every widget from the arrays, so
 * new entries appear only after it runs again. Every choice sends ConceiveChildPayload and, like
 * Cancel, returns to the parent screen, which is null when built with the no-argument constructor.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.network.ConceiveChildPayload;
import com.dravedex.senso.network.RequestUnbornQueuePayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ParentConceptionScreen extends class_437 {
    private final class_437 parent;

    /**
     * Parallel arrays read by index: the name at i pairs with the UUID at i.
     */
    public static String[] currentQueueNames = new String[0];
    public static String[] currentQueueUuids = new String[0];

    /**
     * Milliseconds from class_156.method_658, compared against later readings in render to pace
     * requests.
     */
    private long lastRequestTime = 0;

    public ParentConceptionScreen() {
        this(null);
    }

    public ParentConceptionScreen(class_437 parent) {
        super(class_2561.method_43470("Unborn Queue Selection"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        ClientPlayNetworking.send(new RequestUnbornQueuePayload(""));
        // Buttons are built right away from whatever the static arrays hold at that moment, before
        // any reply to this request has arrived.
        lastRequestTime = class_156.method_658();
        this.buildQueueButtons();
    }

    public void buildQueueButtons() {
        // Clearing first stops repeated calls from stacking duplicate buttons.
        this.method_37067();
        int x = this.field_22789 / 2;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("<- Cancel"), button -> {
            this.field_22787.method_1507(this.parent);
        }).method_46434(x - 100, this.field_22790 - 30, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Random Soul from Void"), button -> {
            // An empty string here selects a random soul, while "villager" below selects a baby
            // villager, and queue buttons send a UUID string.
            ClientPlayNetworking.send(new ConceiveChildPayload(""));
            this.field_22787.method_1507(this.parent);
        }).method_46434(x - 100, 35, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Conceive Baby Villager"), button -> {
            ClientPlayNetworking.send(new ConceiveChildPayload("villager"));
            this.field_22787.method_1507(this.parent);
        }).method_46434(x - 100, 60, 200, 20).method_46431());

        int yOffset = 90;
        for (int i = 0; i < currentQueueNames.length; i++) {
            // Blank names are skipped without using a row, and a name with no UUID at the same
            // index is skipped too.
            if (currentQueueNames[i].trim().isEmpty()) continue;
            if (currentQueueUuids.length <= i) continue;
            
            // Copied into locals so each button's lambda keeps its own entry.
            String name = currentQueueNames[i];
            String uuid = currentQueueUuids[i];

            this.method_37063(class_4185.method_46430(class_2561.method_43470("Select: " + name), button -> {
                ClientPlayNetworking.send(new ConceiveChildPayload(uuid));
                this.field_22787.method_1507(this.parent);
            }).method_46434(x - 100, yOffset, 200, 20).method_46431());

            yOffset += 25;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // Re-request the queue from the server every 3 seconds while open
        long time = class_156.method_658();
        // This only requests new data; the buttons change only when buildQueueButtons runs again.
        if (time - lastRequestTime > 3000) {
            ClientPlayNetworking.send(new RequestUnbornQueuePayload(""));
            lastRequestTime = time;
        }

        context.method_27534(this.field_22793, class_2561.method_43470("Select a Soul to Reincarnate"), this.field_22789 / 2, 15, 0xFFFFFF);
        
        // Example: [" "] counts as empty because its single entry trims to nothing, but ["",
        // "Bob"] does not show the message.
        if (currentQueueNames.length == 0 || (currentQueueNames.length == 1 && currentQueueNames[0].trim().isEmpty())) {
            context.method_27534(this.field_22793, class_2561.method_43470("No players are currently in the void."), this.field_22789 / 2, 90, 0xAAAAAA);
        }
    }
}
