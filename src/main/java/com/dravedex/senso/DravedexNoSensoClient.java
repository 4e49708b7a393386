/*
 * Client-side setup that registers renderers, a HUD health bar, block and fluid render layers,
 * network receivers and key bindings, then runs a per-tick handler. Each receiver hands its work
 * to the client thread with execute, then opens a screen, updates an open screen, changes an
 * entity tag or moves the player's view. The tick handler turns button states and key presses into
 * payloads or screens, keeping edge-detection state in static fields between ticks. The
 * "power_active" tag set by the tag-sync receiver is what the tick handler later checks before
 * charging a flick or sending a mouth strike.
 */
package com.dravedex.senso;

import com.dravedex.senso.client.gui.AdminQuirkScreen;
import com.dravedex.senso.client.gui.CustomizationScreen;
import com.dravedex.senso.client.gui.MarriagePromptScreen;
import com.dravedex.senso.client.gui.MobTesterScreen;
import com.dravedex.senso.client.gui.MonitorLockScreen;
import com.dravedex.senso.client.gui.NearbyEntitiesScreen;
import com.dravedex.senso.client.gui.OnboardingStartScreen;
import com.dravedex.senso.client.gui.ParentConceptionScreen;
import com.dravedex.senso.client.gui.PersonalityHubScreen;
import com.dravedex.senso.client.gui.QuirkSplicerAppScreen;
import com.dravedex.senso.client.gui.SetAgeScreen;
import com.dravedex.senso.client.gui.SetNatureScreen;
import com.dravedex.senso.client.gui.SetPowerScreen;
import com.dravedex.senso.client.gui.SoulMenuScreen;
import com.dravedex.senso.client.gui.UnbornQueueScreen;
import com.dravedex.senso.client.render.BoneSpikeFeatureRenderer;
import com.dravedex.senso.client.render.CorpseEntityRenderer;
import com.dravedex.senso.client.render.MouthBoneStrikeEntityRenderer;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.entity.ModEntities;
import com.dravedex.senso.network.AdminActionPayload;
import com.dravedex.senso.network.AirFlickPayload;
import com.dravedex.senso.network.AirPunchPayload;
import com.dravedex.senso.network.CameraShakePayload;
import com.dravedex.senso.network.MarriageRequestPayload;
import com.dravedex.senso.network.MonitorAccountResponsePayload;
import com.dravedex.senso.network.MouthBoneStrikePayload;
import com.dravedex.senso.network.OpenCustomizationPayload;
import com.dravedex.senso.network.OpenMobTesterPayload;
import com.dravedex.senso.network.OpenMonitorPayload;
import com.dravedex.senso.network.OpenOnboardingPayload;
import com.dravedex.senso.network.SplicerSyncResponsePayload;
import com.dravedex.senso.network.SyncPowerTagPayload;
import com.dravedex.senso.network.SyncUnbornQueuePayload;
import com.dravedex.senso.network.TogglePowerPayload;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_6344;

public class DravedexNoSensoClient implements ClientModInitializer {

    /**
     * Set once in onInitializeClient and polled on every tick; they are static so the tick lambda
     * can reach them.
     */
    private static class_304 quirkPickerKey; private static class_304 natureToggleKey; private static class_304 timeSpeedKey;
    private static class_304 setAgeKey; private static class_304 giveAllKey; private static class_304 mouthStrikeKey;
    private static class_304 transferKey; private static class_304 setPowerKey; private static class_304 testPowerKey;
    private static class_304 soulMenuKey;

    /**
     * Previous tick's button states: attack is acted on when the press begins, use when it is
     * released.
     */
    private static boolean wasAttackPressed = false;
    private static boolean wasUsePressed = false;
    /**
     * Ticks the use button has counted toward a flick charge; cleared on every release.
     */
    private static int flickChargeTicks = 0;

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntities.BLOCK_HITBOX, class_6344::new);
        EntityRendererRegistry.register(ModEntities.DAMAGE_TEXT, class_6344::new);
        EntityRendererRegistry.register(ModEntities.AIR_PRESSURE_BLAST, class_6344::new);
        EntityRendererRegistry.register(ModEntities.MOUTH_BONE_STRIKE, MouthBoneStrikeEntityRenderer::new);
        EntityRendererRegistry.register(ModEntities.CORPSE, CorpseEntityRenderer::new);

        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
            // Only one entity type gets the feature renderer, and the cast assumes its renderer is
            // a class_1007.
            if (entityType == class_1299.field_6097) registrationHelper.register(new BoneSpikeFeatureRenderer((class_1007) entityRenderer));
        });

        HudRenderCallback.EVENT.register((context, tickDelta) -> {
            class_1657 player = class_310.method_1551().field_1724;
            // Nothing is drawn before a player exists, or when either of the two player checks
            // holds.
            if (player == null || player.method_7337() || player.method_7325()) return;

            float currentHealth = player.method_6032();
            float maxHealth = player.method_6063();
            // The maxHealth check avoids dividing by zero, and the clamp keeps the fill inside the
            // 100-pixel track. Example: 15 of 20 gives 0.75, a 75-pixel fill and "Health: 75%".
            float pct = maxHealth > 0 ? (currentHealth / maxHealth) : 0.0f;
            pct = Math.max(0.0f, Math.min(1.0f, pct));

            int width = context.method_51421();
            int height = context.method_51443();

            int barWidth = 100;
            // Centers the bar: on a 320-wide screen x = 160 - 50 = 110, so it spans 110 to 210,
            // with its top 45 pixels above the bottom edge.
            int x = (width / 2) - (barWidth / 2);
            int y = height - 45;

            context.method_25294(x, y, x + barWidth, y + 5, 0x88000000);
            // Drawn after the full-width background so the fill lies on top of it; the cast
            // truncates, so 0.994 gives a 99-pixel fill.
            context.method_25294(x, y, x + (int)(barWidth * pct), y + 5, 0xAA00FF00);

            String hpText = String.format("Health: %d%%", (int)(pct * 100));
            // The label is centered on the bar, 10 pixels above it; the percentage also truncates,
            // so 0.999 shows 99%.
            context.method_27534(class_310.method_1551().field_1772, class_2561.method_43470(hpText), width / 2, y - 10, 0xFFFFFF);
        });

        // The listed blocks share one render layer and the two fluids below get another.
        BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23581(),
                DravedexNoSenso.QUIRK_SPLICER, DravedexNoSenso.RESTORATION_TANK, DravedexNoSenso.RESTORATION_TANK_UPPER,
                DravedexNoSenso.MONITOR, DravedexNoSenso.NOMU_TANK_SLAB, DravedexNoSenso.NOMU_TANK_TOP_CAP,
                DravedexNoSenso.NOMU_TANK_BOTTOM_CAP, DravedexNoSenso.NOMU_TANK_BASE, DravedexNoSenso.NOMU_TANK_WALL,
                DravedexNoSenso.NOMU_TANK_MIDDLE, DravedexNoSenso.NOMU_TANK_CAP);

        BlockRenderLayerMap.INSTANCE.putFluids(class_1921.method_23583(),
                DravedexNoSenso.STILL_NOMU_FLUID, DravedexNoSenso.FLOWING_NOMU_FLUID);

        // Network Receivers
        ClientPlayNetworking.registerGlobalReceiver(SyncPowerTagPayload.ID, (payload, context) -> {
            // Network handlers run off the client thread, so every receiver defers its work with
            // execute before it touches the world or screens.
            context.client().execute(() -> {
                // If there is no world or the entity is not loaded on this client, the update is
                // dropped.
                if (context.client().field_1687 != null) {
                    class_1297 entity = context.client().field_1687.method_8469(payload.entityId());
                    if (entity != null) {
                        if (payload.active()) entity.method_5780("power_active"); else entity.method_5738("power_active");
                    }
                }
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(OpenOnboardingPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                // resetTest runs before the start screen is created, so that screen is built after
                // the reset.
                PersonalityHubScreen.resetTest();
                context.client().method_1507(new OnboardingStartScreen());
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(OpenMonitorPayload.ID, (payload, context) -> {
            context.client().execute(() -> context.client().method_1507(new MonitorLockScreen()));
        });
        ClientPlayNetworking.registerGlobalReceiver(OpenCustomizationPayload.ID, (payload, context) -> {
            context.client().execute(() -> context.client().method_1507(new CustomizationScreen(payload.allowFullEditing())));
        });
        ClientPlayNetworking.registerGlobalReceiver(MonitorAccountResponsePayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                class_437 currentScreen = context.client().field_1755;
                // The response is only used when the lock screen is still open; otherwise it is
                // dropped.
                if (currentScreen instanceof MonitorLockScreen lockScreen) lockScreen.handleServerResponse(payload.success(), payload.message());
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(OpenMobTesterPayload.ID, (payload, context) -> {
            context.client().execute(() -> context.client().method_1507(new MobTesterScreen(payload.entityId(), payload.quirk(), payload.power(), payload.months())));
        });
        ClientPlayNetworking.registerGlobalReceiver(MarriageRequestPayload.ID, (payload, context) -> {
            context.client().execute(() -> context.client().method_1507(new MarriagePromptScreen(payload.proposerId(), payload.proposerName())));
        });
        ClientPlayNetworking.registerGlobalReceiver(SyncUnbornQueuePayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                // Empty strings become empty arrays, since splitting "" yields one empty element.
                // Names and uuids are split separately, so their lengths match only when the
                // server sends lists of equal length.
                String[] names = payload.names().isEmpty() ? new String[0] : payload.names().split(",");
                String[] uuids = payload.uuids().isEmpty() ? new String[0] : payload.uuids().split(",");

                // Static fields let screens opened later read the latest queue; both screens share
                // the same names array.
                UnbornQueueScreen.currentQueueNames = names;
                ParentConceptionScreen.currentQueueNames = names;
                ParentConceptionScreen.currentQueueUuids = uuids;

                class_437 currentScreen = context.client().field_1755;
                // An open conception screen rebuilds its buttons at once so it shows the new
                // queue.
                if (currentScreen instanceof ParentConceptionScreen pcs) pcs.buildQueueButtons();
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(CameraShakePayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                if (class_310.method_1551().field_1724 != null) {
                    // Shake size scales with power and is capped at 10: a power of 250000 gives
                    // 2.5. Each axis then gets a random offset from -1.25 up to 1.25.
                    float bump = (float) Math.min(10.0, payload.power() / 100000.0);
                    class_310.method_1551().field_1724.method_5872((Math.random() - 0.5) * bump, (Math.random() - 0.5) * bump);
                }
            });
        });

        // Screen Sync Pipeline
        ClientPlayNetworking.registerGlobalReceiver(SplicerSyncResponsePayload.PACKET_ID, (payload, context) -> {
            context.client().execute(() -> {
                class_437 currentScreen = context.client().field_1755;
                if (currentScreen instanceof QuirkSplicerAppScreen screen) {
                    // Without an organ, the screen is left as it was. An empty quirk string gives an
                    // empty list (splitting "" would give one empty entry); the list is fixed-size.
                    if (payload.hasOrgan()) {
                        List<String> quirkList = payload.quirks().isEmpty() ? List.of() : Arrays.asList(payload.quirks().split(","));
                        screen.handleServerSync(payload.isDecayed(), quirkList);
                    }
                }
            });
        });

        // Key Bindings. Only one binding can own a key, so each default is one the game itself
        // leaves free.
        quirkPickerKey = KeyBindingHelper.registerKeyBinding(new class_304("key.dravedex.quirk_picker", class_3675.class_307.field_1668, 284, "category.dravedex.admin"));
        // Admin keys only take effect when the tick handler finds admin powers.
        natureToggleKey = KeyBindingHelper.registerKeyBinding(new class_304("key.dravedex.nature_toggle", class_3675.class_307.field_1668, 260, "category.dravedex.admin"));
        timeSpeedKey = KeyBindingHelper.registerKeyBinding(new class_304("key.dravedex.time_speed", class_3675.class_307.field_1668, 261, "category.dravedex.admin"));
        setAgeKey = KeyBindingHelper.registerKeyBinding(new class_304("key.dravedex.set_age", class_3675.class_307.field_1668, 332, "category.dravedex.admin"));
        giveAllKey = KeyBindingHelper.registerKeyBinding(new class_304("key.dravedex.give_all", class_3675.class_307.field_1668, 301, "category.dravedex.admin"));
        setPowerKey = KeyBindingHelper.registerKeyBinding(new class_304("key.dravedex.set_power", class_3675.class_307.field_1668, 331, "category.dravedex.admin"));

        // Transfer, mouth strike and test power go under the quirks category, and the soul menu
        // key under gui.
        transferKey = KeyBindingHelper.registerKeyBinding(new class_304("key.dravedex.transfer", class_3675.class_307.field_1668, 89, "category.dravedex.quirks"));
        mouthStrikeKey = KeyBindingHelper.registerKeyBinding(new class_304("key.dravedex.mouth_strike", class_3675.class_307.field_1668, 82, "category.dravedex.quirks"));
        testPowerKey = KeyBindingHelper.registerKeyBinding(new class_304("key.dravedex.test_power", class_3675.class_307.field_1668, 80, "category.dravedex.quirks"));
        soulMenuKey = KeyBindingHelper.registerKeyBinding(new class_304("key.dravedex.soul_menu", class_3675.class_307.field_1668, 77, "category.dravedex.gui"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            boolean isAttackPressed = client.field_1690.field_1886.method_1434();
            // A held button sends one punch, not one per tick. This runs before the player check,
            // so the edge state stays current even while no player exists.
            if (isAttackPressed && !wasAttackPressed) {
                // Only send a punch if we aren't clicking on a UI menu!
                if (client.field_1755 == null) {
                    ClientPlayNetworking.send(new AirPunchPayload());
                }
            }
            wasAttackPressed = isAttackPressed;

            // Everything below needs the player and its component data.
            if (client.field_1724 == null) return;

            IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(client.field_1724);

            boolean isUsePressed = client.field_1690.field_1904.method_1434();
            // Charging counts only while no screen is open, the quirk id contains "stockpile" and
            // the player has the power_active tag. Opening a screen while the button is held leads
            // to the release branch, so a charged flick fires then.
            if (isUsePressed && client.field_1755 == null) {
                if (data.getCurrentQuirk().contains("stockpile") && client.field_1724.method_5752().contains("power_active")) flickChargeTicks++;
            } else if (wasUsePressed) {
                // The first 5 ticks are a dead zone, so shorter holds send nothing. Holding 25
                // ticks gives min(40, 20) = 20, i.e. 0.5; a full 1.0 needs 45 ticks, and longer
                // holds stay capped.
                if (flickChargeTicks > 5) {
                    int effectiveCharge = Math.min(40, flickChargeTicks - 5); float chargePercent = effectiveCharge / 40.0f;
                    ClientPlayNetworking.send(new AirFlickPayload(chargePercent));
                } flickChargeTicks = 0;
            } wasUsePressed = isUsePressed;

            while (soulMenuKey.method_1436()) client.method_1507(new SoulMenuScreen(data));

            while (transferKey.method_1436()) {
                if (data.getCurrentQuirk().contains("transfer")) {
                    // The box grown by 5 on each side is narrowed by squared distance under 25,
                    // i.e. within 5 blocks. Only players and two other entity types qualify, and
                    // the player is excluded. The list from toList cannot be modified.
                    List<class_1309> nearby = client.field_1687.method_8390(class_1309.class, client.field_1724.method_5829().method_1014(5.0), e -> e != client.field_1724 && e.method_5858(client.field_1724) < 25.0 && (e instanceof class_1657 || e instanceof class_1646 || e instanceof class_1642)).stream().toList();
                    client.method_1507(new NearbyEntitiesScreen(nearby));
                } else client.field_1724.method_7353(class_2561.method_43470("§cYou do not possess the Transfer quirk."), true);
            }

            while (testPowerKey.method_1436()) ClientPlayNetworking.send(new TogglePowerPayload());
            while (mouthStrikeKey.method_1436()) {
                // Both conditions are checked on the client, so without them a message is shown
                // and nothing is sent.
                if (data.getCurrentQuirk().contains("spearlike_bones") && client.field_1724.method_5752().contains("power_active")) ClientPlayNetworking.send(new MouthBoneStrikePayload());
                else client.field_1724.method_7353(class_2561.method_43470("§cYour quirk is not active or you do not have Spearlike Bones."), true);
            }

            // hasAdminPowers is read from the client's copy of the player component.
            if (data.hasAdminPowers()) {
                while (timeSpeedKey.method_1436()) ClientPlayNetworking.send(new AdminActionPayload("toggle_age", ""));
                while (setAgeKey.method_1436()) client.method_1507(new SetAgeScreen());
                while (setPowerKey.method_1436()) client.method_1507(new SetPowerScreen());
                while (natureToggleKey.method_1436()) client.method_1507(new SetNatureScreen());
                while (quirkPickerKey.method_1436()) client.method_1507(new AdminQuirkScreen());
                while (giveAllKey.method_1436()) ClientPlayNetworking.send(new AdminActionPayload("give_all", ""));
            } else {
                // Non-admins still drain these keys, so presses made without admin powers cannot
                // pile up and fire all at once if powers are granted later.
                while (timeSpeedKey.method_1436()) { } while (setAgeKey.method_1436()) { } while (setPowerKey.method_1436()) { } while (natureToggleKey.method_1436()) { } while (quirkPickerKey.method_1436()) { } while (giveAllKey.method_1436()) { }
            }
        });
    }
}
