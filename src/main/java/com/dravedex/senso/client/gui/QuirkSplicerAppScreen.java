/*
 * Client terminal for the splicer block at the position given at construction, with three tabs of
 * which only tab 0, the DNA Processor, draws anything beyond "Module Offline." While that tab is
 * idle, each rendered frame sends a sync request, and the server's answer arrives through
 * handleServerSync, which starts a scan. The tick then advances the scan until it completes and
 * rebuilds the widgets so Inspect buttons appear. Scrap and Extract send an action for the same
 * position and reset the terminal to idle, which restarts the sync requests. isScanning and
 * scanComplete together decide which of these phases is active.
 */
package com.dravedex.senso.client.gui;

import com.dravedex.senso.network.SplicerActionPayload;
import com.dravedex.senso.network.SplicerSyncRequestPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

public class QuirkSplicerAppScreen extends class_437 {
    private final class_2338 connectedSplicerPos;
    /**
     * Read both when building widgets, for the marked tab label, and when drawing, to choose the
     * DNA Processor view or the offline text, so a change needs a rebuild.
     */
    private int activeTab = 0; // 0 = DNA Processor, 1 = Gene Splicer, 2 = Tank Linker

    // DNA Processor state
    private boolean isScanning = false;
    /**
     * Runs from 0 to 1 and is clamped at 1 on completion; it also sets the filled width of the
     * progress bar.
     */
    private float scanProgress = 0f;
    private boolean scanComplete = false;
    /**
     * Chosen by the server; it sets scan speed, bar colour and the error message, and keeps Scrap
     * and Extract hidden.
     */
    private boolean isDecayed = false;
    private final List<String> identifiedQuirks = new ArrayList<>();
    private String terminalDisplay = "Awaiting physical sample in hardware receptacle...";
    private String selectedQuirkDescription = "";

    private class_4185 scrapButton;
    private class_4185 extractButton;
    private final List<class_4185> quirkButtons = new ArrayList<>();

    public QuirkSplicerAppScreen(class_2338 connectedSplicerPos) {
        super(class_2561.method_43470("Quirk Splicer Terminal"));
        this.connectedSplicerPos = connectedSplicerPos;
    }

    @Override
    protected void method_25426() {
        // Clears the widgets added before, so the repeated rebuilds from switchTab, resetTerminal
        // and the tick do not stack duplicate buttons.
        this.method_37067();
        this.quirkButtons.clear();

        // Close App Button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("X"), btn -> this.field_22787.method_1507(new MonitorHomeScreen()))
          .method_46434(this.field_22789 - 30, 10, 20, 20).method_46431());

        // Tab Navigation
        this.method_37063(class_4185.method_46430(class_2561.method_43470(activeTab == 0 ? "> DNA PROCESSOR <" : "DNA Processor"), btn -> switchTab(0))
          .method_46434(10, 10, 120, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470(activeTab == 1 ? "> GENE SPLICER <" : "Gene Splicer"), btn -> switchTab(1))
          .method_46434(135, 10, 120, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470(activeTab == 2 ? "> TANK LINKER <" : "Tank Linker"), btn -> switchTab(2))
          .method_46434(260, 10, 120, 20).method_46431());

        // ----- DNA Processor Controls -----
        this.scrapButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("§cSCRAP ORGAN"), btn -> {
            // The local reset happens right after the send without waiting for any reply, so the
            // terminal returns to idle at once.
            ClientPlayNetworking.send(new SplicerActionPayload(connectedSplicerPos, "scrap"));
            resetTerminal();
        }).method_46434(this.field_22789 / 2 - 105, this.field_22790 - 40, 100, 20).method_46431());
        // Starts hidden; drawDnaProcessor sets its visibility again on every frame from the scan
        // state.
        this.scrapButton.field_22764 = false;

        this.extractButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("§aEXTRACT FLUID"), btn -> {
            ClientPlayNetworking.send(new SplicerActionPayload(connectedSplicerPos, "extract"));
            resetTerminal();
        }).method_46434(this.field_22789 / 2 + 5, this.field_22790 - 40, 100, 20).method_46431());
        this.extractButton.field_22764 = false;

        // Inspect buttons exist only on the DNA Processor tab, after a finished scan with at least
        // one quirk. An empty list still completes, showing "0 Quirk(s)" and no buttons.
        if (activeTab == 0 && scanComplete && !identifiedQuirks.isEmpty()) {
            // Rows are 25 px apart starting at y 90, so three quirks give buttons at y 90, 115 and
            // 140.
            int btnY = 90;
            for (String quirk : identifiedQuirks) {
                // The lambda captures this iteration's quirk; getLoreDescription lowercases it, so
                // the upper-cased label does not affect the lookup.
                class_4185 qBtn = class_4185.method_46430(class_2561.method_43470("Inspect: " + quirk.toUpperCase()), btn -> this.selectedQuirkDescription = getLoreDescription(quirk))
                  .method_46434(20, btnY, 120, 20).method_46431();
                this.quirkButtons.add(qBtn);
                this.method_37063(qBtn);
                btnY += 25;
            }
        }
    }

    /**
     * Rebuilding is what moves the "> ... <" marker to the new tab's label.
     */
    private void switchTab(int tabIndex) {
        this.activeTab = tabIndex;
        this.method_25426();
    }

    /**
     * Clearing both flags puts the processor back to idle, so the next frame of drawDnaProcessor
     * sends a new sync request.
     */
    private void resetTerminal() {
        this.scanComplete = false;
        this.isScanning = false;
        this.scanProgress = 0f;
        this.identifiedQuirks.clear();
        this.terminalDisplay = "Awaiting new physical sample...";
        this.selectedQuirkDescription = "";
        this.method_25426();
    }

    /**
     * Nothing here checks the current state, so a reply that arrives mid-scan restarts progress
     * from 0 with the new list; the given list is copied into identifiedQuirks.
     */
    public void handleServerSync(boolean decayed, List<String> quirks) {
        this.isScanning = true;
        this.isDecayed = decayed;
        this.scanProgress = 0f;
        this.identifiedQuirks.clear();
        this.identifiedQuirks.addAll(quirks);
        this.terminalDisplay = "Scanning DNA strands...";
    }

    @Override
    public void method_25393() {
        super.method_25393();
        if (isScanning) {
            // Per-tick step: a decayed sample fills in 20 ticks (20 × 0.05), a normal one in about
            // 63 ticks (63 × 0.016 ≈ 1.008).
            float speed = isDecayed ? 0.05f : 0.016f;
            scanProgress += speed;
            if (scanProgress >= 1.0f) {
                scanProgress = 1.0f;
                isScanning = false;
                scanComplete = true;
                if (isDecayed) {
                    terminalDisplay = "§c[ERROR] Quirk Factor DNA degraded. Extraction impossible.";
                } else {
                    terminalDisplay = "§aScan Complete. " + identifiedQuirks.size() + " Quirk(s) isolated.";
                    // This pair overrides the success message; drawDnaProcessor applies the same
                    // check to keep Extract hidden.
                    if (identifiedQuirks.contains("stockpile") && identifiedQuirks.contains("transfer")) {
                        terminalDisplay = "§c[FATAL ERROR] Anomaly Detected. The DNA chain actively resists separation.\nCannot extract One For All artificially.";
                    }
                }
                // The rebuild is needed because the Inspect buttons are added only when
                // scanComplete is already true; a decayed scan with quirks also gets them.
                this.method_25426();
            }
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xEE10141D);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The background is drawn before super so the widgets render on top of it.
        method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);

        if (activeTab == 0) {
            drawDnaProcessor(context);
        } else {
            context.method_27534(this.field_22793, class_2561.method_43470("§7Module Offline."), this.field_22789 / 2, this.field_22790 / 2, 0xAAAAAA);
        }
    }

    private void drawDnaProcessor(class_332 context) {
        // Display Box
        context.method_25294(this.field_22789 / 2 - 120, 50, this.field_22789 - 20, 150, 0xFF001100);
        // This call takes a width and height, not a second corner, so the width is the right edge
        // minus the left edge of the fill above.
        context.method_49601(this.field_22789 / 2 - 120, 50, this.field_22789 - 20 - (this.field_22789 / 2 - 120), 100, 0xFF00FF00);

        // Each newline in the text starts a new line; the width sets no limit.
        int textY = 60;
        for (class_5481 line : this.field_22793.method_1728(class_2561.method_43470(terminalDisplay), Integer.MAX_VALUE)) {
            context.method_35720(this.field_22793, line, this.field_22789 / 2 - 110, textY, 0x00FF00);
            textY += this.field_22793.field_1811;
        }

        // An empty string means no quirk has been inspected since the last reset.
        if (!selectedQuirkDescription.isEmpty()) {
            context.method_27535(this.field_22793, class_2561.method_43470("§8> §7" + selectedQuirkDescription), this.field_22789 / 2 - 110, 90, 0xFFFFFF);
        }

        // While the processor is idle, request a DNA sync from the server.
        if (activeTab == 0 && !isScanning && !scanComplete) {
            // Nothing throttles this, so a request goes out on every frame until a reply sets
            // isScanning.
            ClientPlayNetworking.send(new SplicerSyncRequestPayload(connectedSplicerPos));
        }

        // Progress Bar
        int barWidth = 200;
        int barX = this.field_22789 / 2 - barWidth / 2;
        int barY = 170;
        context.method_25294(barX, barY, barX + barWidth, barY + 10, 0xFF333333);
        // Filled width is 200 × progress, for example 0.5 gives a 100 px bar.
        context.method_25294(barX, barY, barX + (int)(barWidth * scanProgress), barY + 10, isDecayed ? 0xFFFF5555 : 0xFF55FF55);

        if (scanComplete && !isDecayed) {
            scrapButton.field_22764 = true;
            boolean isOneForAll = identifiedQuirks.contains("stockpile") && identifiedQuirks.contains("transfer");
            extractButton.field_22764 = !isOneForAll;
        } else {
            scrapButton.field_22764 = false;
            extractButton.field_22764 = false;
        }
    }

    private String getLoreDescription(String quirkId) {
        // Lowercasing makes the lookup case-insensitive; any id not listed falls through to the
        // generic text.
        return switch (quirkId.toLowerCase()) {
            case "stockpile" -> "Cultivates and stores raw physical power over time.";
            case "transfer" -> "Allows the user to pass their genetic factors to another.";
            case "shock_absorption" -> "Nullifies blunt force trauma up to a breaking point limit.";
            case "spearlike_bones" -> "Forces dense bone matter to erupt through the skin as weapons.";
            case "super_regeneration" -> "Accelerates cellular division to heal injuries in seconds.";
            case "invisibility" -> "Bends light around the organic cells, rendering the body unseen.";
            default -> "Unknown genetic mutation.";
        };
    }
}
