/*
 * Lets the player pick a gender and, when full editing is allowed, a growth scale, two mutation
 * types and a preview age, then sends the choices to the server in one CustomizationSubmitPayload.
 * Each button cycles its own index and relabels itself; only the confirm button reads the indices
 * together. Every frame, the preview panel feeds the growth scale, type 1 mutation and preview age
 * into PlayerDravedexData.calculateScaleForAge to show a height in centimetres and a player model
 * sized to match. Without full editing those inputs stay at 6, NONE and age 0.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.PlayerDravedexData;
import com.dravedex.senso.network.CustomizationSubmitPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_745;

public class CustomizationScreen extends class_437 {
	/**
	 * Fixed at construction; when false, only the gender and confirm buttons are created.
	 */
	private final boolean allowFullEditing;

	// Simple numeric/text trackers
	private final String[] genders = {"MALE", "FEMALE"};

	/**
	 * Index into genders, wrapped with modulo so clicks cycle MALE, FEMALE, MALE.
	 */
	private int genderIndex = 0;
	/**
	 * Ranges from 1 to 11 and starts at 6; this is also the value sent when full editing is off.
	 */
	private int growthScale = 6;

    // Type 1 mutation options
    private final IPlayerDravedexData.MutationType1[] mut1Options = {IPlayerDravedexData.MutationType1.NONE, IPlayerDravedexData.MutationType1.SHORT, IPlayerDravedexData.MutationType1.FRAIL};
    private int mut1Index = 0;

    // Type 2 mutation options
    private final IPlayerDravedexData.MutationType2[] mut2Options = {IPlayerDravedexData.MutationType2.NONE, IPlayerDravedexData.MutationType2.PIG_HEAD, IPlayerDravedexData.MutationType2.WOLF_HEAD, IPlayerDravedexData.MutationType2.SPIDER_HEAD};
    private int mut2Index = 0;

    private static final class_2960 HERO_BG = class_2960.method_60655("dravedex_no_senso", "textures/screen/soul_bg_hero.png");
    private static final class_2960 VILLAIN_BG = class_2960.method_60655("dravedex_no_senso", "textures/screen/soul_bg_villain.png");
    /**
     * Length of each background phase, so the hero and villain images swap every minute.
     */
    private static final long CYCLE_TIME_MS = 60000L; // 60 seconds

    private class_342 agePreviewField;
    /**
     * Stays 0 unless the age field exists and holds a parseable integer.
     */
    private int previewAge = 0;
    /**
     * Null when the screen opens without a client world or player; rendering checks for that and
     * skips the model.
     */
    private class_745 previewModelEntity;

	public CustomizationScreen(boolean allowFullEditing) {
		super(class_2561.method_43470("Genetic Configuration"));
		this.allowFullEditing = allowFullEditing;
	}

	/**
	 * Returning false keeps Escape from closing the screen, so the player has to confirm.
	 */
	@Override
	public boolean method_25422() { return false; }

	@Override
	protected void method_25426() {
		super.method_25426();

        int rightColumnX = this.field_22789 / 2 + 20;
        int startY = 30;

        if (this.field_22787 != null && this.field_22787.field_1687 != null && this.field_22787.field_1724 != null) {
            // Uses the local player's profile so the preview looks like the player; the two
            // overrides below always answer false for the model.
            this.previewModelEntity = new class_745(this.field_22787.field_1687, this.field_22787.field_1724.method_7334()){
                @Override
                public boolean method_7325() {return false;}
                @Override
                public boolean method_5715() {return false;}
            };
        }

		// Right Column: Genetics
		this.method_37063(class_4185.method_46430(class_2561.method_43470("Gender: " + this.genders[this.genderIndex]), btn -> {
			this.genderIndex = (this.genderIndex + 1) % this.genders.length;
			btn.method_25355(class_2561.method_43470("Gender: " + this.genders[this.genderIndex]));
		}).method_46434(rightColumnX, startY, 150, 20).method_46431());

        if (allowFullEditing) {
            // Growth Scale (1-11)
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Growth Scale: " + this.growthScale), btn -> {
                this.growthScale++;
                // Wraps after 11: clicking at 11 gives 1, so the value never leaves the range 1 to
                // 11.
                if (this.growthScale > 11) this.growthScale = 1;
                btn.method_25355(class_2561.method_43470("Growth Scale: " + this.growthScale));
            }).method_46434(rightColumnX, startY + 25, 150, 20).method_46431());

            // MutationType1
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Type 1 Mut: " + this.mut1Options[this.mut1Index].name()), btn -> {
                this.mut1Index = (this.mut1Index + 1) % this.mut1Options.length;
                btn.method_25355(class_2561.method_43470("Type 1 Mut: " + this.mut1Options[this.mut1Index].name()));
            }).method_46434(rightColumnX, startY + 50, 150, 20).method_46431());

            // MutationType2
            this.method_37063(class_4185.method_46430(class_2561.method_43470("Type 2 Mut: " + this.mut2Options[this.mut2Index].name()), btn -> {
                this.mut2Index = (this.mut2Index + 1) % this.mut2Options.length;
                btn.method_25355(class_2561.method_43470("Type 2 Mut: " + this.mut2Options[this.mut2Index].name()));
            }).method_46434(rightColumnX, startY + 75, 150, 20).method_46431());

            // Age preview field
            this.agePreviewField = new class_342(this.field_22793, rightColumnX, startY + 100, 150, 20, class_2561.method_43470("Preview Age"));
            // Starts at "0" to match the initial value of previewAge.
            this.agePreviewField.method_1852("0");
            this.agePreviewField.method_1863(text -> {
                try {
                    // Any text that is not an integer, including an empty field or a lone "-"
                    // mid-typing, resets the preview age to 0; negative numbers are accepted as
                    // typed.
                    this.previewAge = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    this.previewAge = 0;
                }
            });
            this.method_37063(this.agePreviewField);
        }

        // Confirm Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Confirm Genetics ->"), btn -> {
            // The two mutation names are joined with a comma, e.g. "SHORT,PIG_HEAD". Without full
            // editing both indices stay 0, so this is "NONE,NONE".
            String combinedMutations = this.mut1Options[this.mut1Index].name() + "," + this.mut2Options[this.mut2Index].name();
            ClientPlayNetworking.send(new CustomizationSubmitPayload(this.genders[this.genderIndex], this.growthScale, combinedMutations));
            this.field_22787.method_1507(null);
        }).method_46434(rightColumnX, this.field_22790 - 40, 150, 20).method_46431());
	}

    @Override
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Alternate between the hero and villain backgrounds each cycle
        long time = class_156.method_658();
        // Whole elapsed minutes decide the image: 0 to 59999 ms shows hero, 60000 to 119999 shows
        // villain, then hero again.
        boolean showHero = (time / CYCLE_TIME_MS) % 2 == 0;
        class_2960 currentBg = showHero ? HERO_BG : VILLAIN_BG;

        // Stretch the background over the whole screen
        context.method_25290(currentBg, 0, 0, 0f, 0f, this.field_22789, this.field_22790, this.field_22789, this.field_22790);
        // The dark translucent fill goes over the stretched texture so the widgets and text stay
        // readable.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xD0000000);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		this.method_25420(context, mouseX, mouseY, delta);
		super.method_25394(context, mouseX, mouseY, delta);

        // Header
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFAA);
        
        // Preview Panel
        int previewX = this.field_22789 / 4;
        int previewY = this.field_22790 / 2 + 50;
        
        // Calculate Scale based on current UI selections
        int scaleToUse = allowFullEditing ? this.growthScale : 6;
        // Without full editing the preview ignores the selectable fields and uses the defaults,
        // matching what confirm sends.
        IPlayerDravedexData.MutationType1 mut1ToUse = allowFullEditing ? this.mut1Options[this.mut1Index] : IPlayerDravedexData.MutationType1.NONE;
        
        double simulatedScale = PlayerDravedexData.calculateScaleForAge(this.previewAge, scaleToUse, mut1ToUse);
        // The scale is treated as a multiple of 180.34 cm, so a scale of 1.0 shows "Height: 180.3
        // cm" and 0.5 shows "Height: 90.2 cm".
        double cmHeight = simulatedScale * 180.34;
        String heightText = String.format("Height: %.1f cm", cmHeight);
        context.method_27534(this.field_22793, class_2561.method_43470("§e" + heightText), previewX, previewY - 140, 0xFFFFFF);
        
        // Draw the 3D player preview
        int renderSize = (int) (90 * simulatedScale);
        // The model size follows the same scale (1.0 gives 90, 0.5 gives 45), and the model is
        // only drawn when the preview entity could be created in init.
        if (this.previewModelEntity != null) {
            class_490.method_2486(
                context, 
                previewX - 40, previewY - 120, 
                previewX + 40, previewY + 10, 
                renderSize,
                0.0625F, 
                mouseX, mouseY, 
                this.previewModelEntity
            );
        }
	}
}
