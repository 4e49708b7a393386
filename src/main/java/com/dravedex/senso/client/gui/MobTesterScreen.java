/*
 * Shows a test panel for one entity, identified by entityId, with its quirk text and, for
 * stockpile quirks, power and years held. Each button only sends a MobTesterActionPayload that
 * pairs entityId with a fixed action string, then calls method_1507(null), so every effect depends
 * on how that payload is handled. The shown values are a snapshot held in final fields from
 * construction and are never refreshed here.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.network.MobTesterActionPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class MobTesterScreen extends class_437 {
    private final int entityId;
    private final String quirk;
    private final double power;
    private final int months;

    public MobTesterScreen(int entityId, String quirk, double power, int months) {
        super(class_2561.method_43470("Mob Tester Control"));
        this.entityId = entityId;
        // An empty quirk string is stored as "none", so the header reads "Quirks: none" and the
        // stockpile check in method_25394 fails.
        this.quirk = quirk.isEmpty() ? "none" : quirk;
        this.power = power;
        this.months = months;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Rows step 25 from btnY = 80, giving 80, 105, 130, 155, 180 and 205, while the
        // force-transfer button drops to 240, which is 10 more than the step.
        int btnY = 80;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Age +5 Years"), button -> sendAction("age_5"))
                .method_46434(this.field_22789 / 2 - 100, btnY, 200, 20).method_46431());

        // --- TRANSITIONS & SCENARIOS ---
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add Stockpile"), button -> sendAction("add_stockpile"))
                .method_46434(this.field_22789 / 2 - 100, btnY + 25, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add Transfer"), button -> sendAction("add_transfer"))
                .method_46434(this.field_22789 / 2 - 100, btnY + 50, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add Spearlike Bones"), button -> sendAction("add_spearlike_bones"))
                .method_46434(this.field_22789 / 2 - 100, btnY + 75, 200, 20).method_46431());

        // --- UTILITY TOOLS ---
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Clear All Quirks"), button -> sendAction("clear"))
                .method_46434(this.field_22789 / 2 - 100, btnY + 100, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Add Super Regen"), button -> sendAction("add_super_regeneration"))
                .method_46434(this.field_22789 / 2 - 100, btnY + 125, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("§cForce Transfer to Me"), button -> sendAction("force_transfer"))
                .method_46434(this.field_22789 / 2 - 100, btnY + 160, 200, 20).method_46431());
    }

    /**
     * Shared by every button, so only the action string varies, and method_1507(null) follows each
     * send, so issuing another action needs this screen opened again.
     */
    private void sendAction(String action) {
        ClientPlayNetworking.send(new MobTesterActionPayload(entityId, action));
        this.field_22787.method_1507(null);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xD0000000);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Paints the 0xD0000000 fill first, so the buttons drawn by super and the text after them
        // land on top of it.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0x55FF55);
        context.method_27534(this.field_22793, class_2561.method_43470("Quirks: " + quirk), this.field_22789 / 2, 40, 0xFFFFFF);

        // A substring match, so any quirk text containing "stockpile" shows the extra lines. Power
        // is rounded with Math.round (12.5 shows 13), and months become whole years (30 months
        // shows "Years Held: 2").
        if (quirk.contains("stockpile")) {
            context.method_27534(this.field_22793, class_2561.method_43470("Stockpile Power: " + Math.round(power)), this.field_22789 / 2, 50, 0xFFFFFF);
            context.method_27534(this.field_22793, class_2561.method_43470("Years Held: " + (months / 12)), this.field_22789 / 2, 60, 0xFFFFFF);
        }
    }
}
