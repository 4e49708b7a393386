/*
 * Registers a Fabric mod's content and runs its server-side rules. It registers fluids, items,
 * blocks, game rules and network payloads, and hooks server events for damage, melee attacks,
 * block breaks, ticking, joins, respawns and a /passon command. Players and villagers keep their
 * state in DravedexComponents data objects, mainly a comma-separated current-quirk string and a
 * "Quirks" list of compound entries. Handlers change these and then call updateScale or sync.
 * Other mobs carry their quirks in entity tags prefixed "dravedex_", which handlers parse, strip
 * and rewrite, and updateEntityQuirkStats turns into health and damage. A player's life runs from
 * onboarding (new bloodline with customization, or the unborn queue leading to birth) through
 * death as a lingering soul to /passon, which bars rejoining until the reincarnation time passes.
 * Nomu tanks are multiblocks found by scanAndValidateTank, and the suspension, door and fluid
 * handlers all offset from the min-corner anchor it returns.
 */
package com.dravedex.senso;

import com.dravedex.senso.block.CustomTargetBlock;
import com.dravedex.senso.block.QuirkSplicerBlock;
import com.dravedex.senso.block.entity.QuirkSplicerBlockEntity;
import com.dravedex.senso.component.IPlayerDravedexData;
import com.dravedex.senso.component.IVillagerDravedexData;
import com.dravedex.senso.component.DravedexComponents;
import com.dravedex.senso.component.PlayerDravedexData;
import com.dravedex.senso.entity.AirPressureBlastEntity;
import com.dravedex.senso.entity.CorpseEntity;
import com.dravedex.senso.entity.ModEntities;
import com.dravedex.senso.entity.MouthBoneStrikeEntity;
import com.dravedex.senso.fluid.IncubationFluid;
import com.dravedex.senso.item.AdminPotionItem;
import com.dravedex.senso.item.MarriageRingItem;
import com.dravedex.senso.item.ObsidianScalpelItem;
import com.dravedex.senso.item.QuirkTransferTesterItem;
import com.dravedex.senso.item.VirtualLinkItem;
import com.dravedex.senso.mixin.ClampedEntityAttributeAccessor;
import com.dravedex.senso.network.AdminActionPayload;
import com.dravedex.senso.network.AdminSetPowerPayload;
import com.dravedex.senso.network.AdminSetQuirkPayload;
import com.dravedex.senso.network.AirFlickPayload;
import com.dravedex.senso.network.AirPunchPayload;
import com.dravedex.senso.network.BornToVillagersPayload;
import com.dravedex.senso.network.CameraShakePayload;
import com.dravedex.senso.network.ConceiveChildPayload;
import com.dravedex.senso.network.CustomizationSubmitPayload;
import com.dravedex.senso.network.LeaveUnbornQueuePayload;
import com.dravedex.senso.network.MarriageAcceptPayload;
import com.dravedex.senso.network.MarriageRequestPayload;
import com.dravedex.senso.network.MobTesterActionPayload;
import com.dravedex.senso.network.MonitorAccountResponsePayload;
import com.dravedex.senso.network.MouthBoneStrikePayload;
import com.dravedex.senso.network.OnboardingResponsePayload;
import com.dravedex.senso.network.OpenCustomizationPayload;
import com.dravedex.senso.network.OpenMobTesterPayload;
import com.dravedex.senso.network.OpenMonitorPayload;
import com.dravedex.senso.network.OpenOnboardingPayload;
import com.dravedex.senso.network.PairTankPayload;
import com.dravedex.senso.network.RequestUnbornQueuePayload;
import com.dravedex.senso.network.SplicerActionPayload;
import com.dravedex.senso.network.SplicerSyncRequestPayload;
import com.dravedex.senso.network.SplicerSyncResponsePayload;
import com.dravedex.senso.network.SyncPowerTagPayload;
import com.dravedex.senso.network.SyncUnbornQueuePayload;
import com.dravedex.senso.network.TogglePowerPayload;
import com.dravedex.senso.network.ToggleTankDoorPayload;
import com.dravedex.senso.network.ToggleTankFluidPayload;
import com.dravedex.senso.network.ToggleTankSuspendPayload;
import com.dravedex.senso.network.TransferQuirkPayload;
import com.dravedex.senso.network.UpdateGenderPayload;
import com.dravedex.senso.network.UpdateMonitorAccountPayload;
import com.dravedex.senso.network.UpdateMonitorBackgroundPayload;
import com.dravedex.senso.quirk.GeneticsHelper;
import com.dravedex.senso.quirk.QuirkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static fields are created in declaration order when the class loads, so each one may only rely
 * on fields declared above it. NOMU_FLUID_BLOCK needs STILL_NOMU_FLUID, and every tank part reads
 * OPENNESS while it is built. onInitialize runs after all of them and does the work that needs the
 * game's event and networking hooks.
 */
public class DravedexNoSenso implements ModInitializer {
    /**
     * Namespace for every identifier registered here, also used as the logger name.
     */
    public static final String MOD_ID = "dravedex_no_senso";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Openness state shared by the nomu tank door parts
    public static final net.minecraft.class_2758 OPENNESS = net.minecraft.class_2758.method_11867("openness", 0, 3);
 
    // Custom Fluid Registration
    public static final net.minecraft.class_3609 STILL_NOMU_FLUID = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41173, net.minecraft.class_2960.method_60655(MOD_ID, "nomu_fluid"), new IncubationFluid.Still());
    /**
     * The flowing form gets its own id next to the still form; only the still form is passed to
     * the fluid block on the next line.
     */
    public static final net.minecraft.class_3609 FLOWING_NOMU_FLUID = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41173, net.minecraft.class_2960.method_60655(MOD_ID, "flowing_nomu_fluid"), new IncubationFluid.Flowing());
    /**
     * Registered directly in the block registry instead of through registerBlock, so it is the one
     * block here with no matching item.
     */
    public static final net.minecraft.class_2248 NOMU_FLUID_BLOCK = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41175, net.minecraft.class_2960.method_60655(MOD_ID, "nomu_fluid_block"), new net.minecraft.class_2404(STILL_NOMU_FLUID, net.minecraft.class_4970.class_2251.method_9637().method_9634().method_42327().method_51177()));

    // Custom Items
    public static final net.minecraft.class_1792 ADMIN_POTION = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, net.minecraft.class_2960.method_60655(MOD_ID, "admin_potion"), new AdminPotionItem(new net.minecraft.class_1792.class_1793().method_7889(1)));
    /**
     * Of the items registered here, this is the only one created with a stack limit of 64; the
     * other plain items use 1.
     */
    public static final net.minecraft.class_1792 VIRTUAL_LINK = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, net.minecraft.class_2960.method_60655(MOD_ID, "virtual_link"), new VirtualLinkItem(new net.minecraft.class_1792.class_1793().method_7889(64)));
    /**
     * The scalpel is built with 150 durability instead of a stack limit. The attack handler spends
     * one point per corpse harvest, whether the organ comes out viable or decayed.
     */
    public static final net.minecraft.class_1792 OBSIDIAN_SCALPEL = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, net.minecraft.class_2960.method_60655(MOD_ID, "obsidian_scalpel"), new ObsidianScalpelItem(new net.minecraft.class_1792.class_1793().method_7895(150).method_57348(net.minecraft.class_1829.method_57394(net.minecraft.class_1834.field_8923, 0, -2.4F))));
    /**
     * There is no item class behind the organ. The attack handler marks a viable organ with a
     * "QuirkFactor" custom-data string and a decayed one only by its display name. The splicer
     * handlers tell the two apart by exactly these marks.
     */
    public static final net.minecraft.class_1792 INTERNAL_ORGAN = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, net.minecraft.class_2960.method_60655(MOD_ID, "internal_organ"), new net.minecraft.class_1792(new net.minecraft.class_1792.class_1793().method_7889(1)));
    /**
     * Used in three places: the attack handler inspects villagers with it in hand, and the
     * MobTester receiver requires it to be carried before it will change a mob.
     */
    public static final net.minecraft.class_1792 QUIRK_TESTER = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, net.minecraft.class_2960.method_60655(MOD_ID, "quirk_tester"), new QuirkTransferTesterItem(new net.minecraft.class_1792.class_1793().method_7889(1)));
    /**
     * One ring is used up per proposal or villager marriage. The acceptor of a player proposal
     * receives a fresh one in the MarriageAccept handler.
     */
    public static final net.minecraft.class_1792 MARRIAGE_RING = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, net.minecraft.class_2960.method_60655(MOD_ID, "marriage_ring"), new MarriageRingItem(new net.minecraft.class_1792.class_1793().method_7889(1)));

    // Custom Blocks
    public static final net.minecraft.class_2248 QUIRK_SPLICER = registerBlock("quirk_splicer", new QuirkSplicerBlock(net.minecraft.class_4970.class_2251.method_9637().method_9632(4.0f).method_29292().method_22488()));
    /**
     * Both restoration tank blocks are FuelTankBlock instances. The fluid toggle accepts either
     * one as the fuel source and reads its FUEL level.
     */
    public static final net.minecraft.class_2248 RESTORATION_TANK = registerBlock("restoration_tank", new FuelTankBlock(net.minecraft.class_4970.class_2251.method_9637().method_9632(3.0f).method_29292().method_22488()));
    public static final net.minecraft.class_2248 RESTORATION_TANK_UPPER = registerBlock("restoration_tank_upper", new FuelTankBlock(net.minecraft.class_4970.class_2251.method_9637().method_9632(3.0f).method_29292().method_22488()));
    /**
     * Given only through the admin give_all action and the building-blocks creative tab.
     */
    public static final net.minecraft.class_2248 MONITOR = registerBlock("monitor", new MonitorBlock(net.minecraft.class_4970.class_2251.method_9637().method_9632(2.0f).method_29292().method_22488()));

    /**
     * The four targets differ only in their method_9629 pair and the last constructor argument,
     * which rises 60, 280, 1000, 500000. The final target is also the only one built without
     * method_29292.
     */
    public static final net.minecraft.class_2248 IRON_TARGET = registerBlock("iron_target", new CustomTargetBlock(net.minecraft.class_4970.class_2251.method_9637().method_9629(5.0f, 6.0f).method_29292(), 60.0f));
    public static final net.minecraft.class_2248 DIAMOND_TARGET = registerBlock("diamond_target", new CustomTargetBlock(net.minecraft.class_4970.class_2251.method_9637().method_9629(10.0f, 12.0f).method_29292(), 280.0f));
    public static final net.minecraft.class_2248 CONDENSED_BEDROCK_TARGET = registerBlock("condensed_bedrock_target", new CustomTargetBlock(net.minecraft.class_4970.class_2251.method_9637().method_9629(100.0f, 1200.0f).method_29292(), 1000.0f));
    public static final net.minecraft.class_2248 HATSUME_TARGET = registerBlock("hatsume_target", new CustomTargetBlock(net.minecraft.class_4970.class_2251.method_9637().method_9629(50000.0f, 1200000.0f), 500000.0f));
    
    /**
     * Assigned in onInitialize, not at class load, so it is null until initialization has run.
     * Anything that builds a splicer block entity has to come after that.
     */
    public static net.minecraft.class_2591<QuirkSplicerBlockEntity> QUIRK_SPLICER_BLOCK_ENTITY;

    // Marriage proposals waiting for an answer: the proposed-to player's UUID to the proposer's
    public static final Map<UUID, UUID> PENDING_PROPOSALS = new HashMap<>();

    // Multiblock tank parts with rotation; the door parts also carry the openness state
    public static final net.minecraft.class_2248 NOMU_TANK_BASE = registerBlock("nomu_tank_base", new RotatableBlock(net.minecraft.class_4970.class_2251.method_9637().method_9632(3.0f).method_29292().method_22488()) {
        @Override
        protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, net.minecraft.class_2680> builder) {
            super.method_9515(builder);
            // Adds OPENNESS to the properties the parent class defines. This runs while the block
            // is constructed during class loading, which is why OPENNESS sits above the tank part
            // fields.
            builder.method_11667(OPENNESS);
        }

        @Override
        public net.minecraft.class_265 method_9530(net.minecraft.class_2680 state, net.minecraft.class_1922 world, net.minecraft.class_2338 pos, net.minecraft.class_3726 context) {
            // method_28498 guards the read, so a state without the property counts as closed (0)
            // instead of failing.
            int openState = state.method_28498(OPENNESS) ? state.method_11654(OPENNESS) : 0;
            // Each glass pane is 12 units long when closed and loses 4 per OPENNESS step. glassEnd
            // is 16, 12, 8, 4, and the panes cover 4..glassEnd on one axis and 0..glassEnd-4 on
            // the other, so at OPENNESS 3 both reach zero length.
            int glassEnd = 16 - (openState * 4);
            // Shape coordinates are in sixteenths of a block; the floor is a full-width slab 4
            // units tall.
            net.minecraft.class_265 floor = net.minecraft.class_2248.method_9541(0, 0, 0, 16, 4, 16);
            
            // Each named facing places the 4×4 corner post in a different corner and runs the two
            // 2-unit-thick panes along the two sides meeting there. The default arm serves the
            // fourth facing.
            return switch (state.method_11654(net.minecraft.class_2741.field_12481)) {
                case field_11034 -> net.minecraft.class_259.method_17786(floor, net.minecraft.class_2248.method_9541(12, 0, 0, 16, 16, 4), net.minecraft.class_2248.method_9541(13, 0, 4, 15, 16, glassEnd), net.minecraft.class_2248.method_9541(0, 0, 1, glassEnd - 4, 16, 3));
                case field_11035 -> net.minecraft.class_259.method_17786(floor, net.minecraft.class_2248.method_9541(12, 0, 12, 16, 16, 16), net.minecraft.class_2248.method_9541(0, 0, 13, glassEnd - 4, 16, 15), net.minecraft.class_2248.method_9541(13, 0, 0, 15, 16, glassEnd));
                case field_11039 -> net.minecraft.class_259.method_17786(floor, net.minecraft.class_2248.method_9541(0, 0, 12, 4, 16, 16), net.minecraft.class_2248.method_9541(1, 0, 16 - glassEnd, 3, 16, 12), net.minecraft.class_2248.method_9541(4, 0, 13, glassEnd, 16, 15));
                default -> net.minecraft.class_259.method_17786(floor, net.minecraft.class_2248.method_9541(0, 0, 0, 4, 16, 4), net.minecraft.class_2248.method_9541(4, 0, 1, glassEnd, 16, 3), net.minecraft.class_2248.method_9541(1, 0, 4, 3, 16, glassEnd));
            };
        }
    });

    public static final net.minecraft.class_2248 NOMU_TANK_MIDDLE = registerBlock("nomu_tank_middle", new RotatableBlock(net.minecraft.class_4970.class_2251.method_9637().method_9632(3.0f).method_29292().method_22488()) {
        @Override
        protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, net.minecraft.class_2680> builder) {
            super.method_9515(builder);
            builder.method_11667(OPENNESS);
        }

        @Override
        public net.minecraft.class_265 method_9530(net.minecraft.class_2680 state, net.minecraft.class_1922 world, net.minecraft.class_2338 pos, net.minecraft.class_3726 context) {
            // Same open-state read as the base part: a state lacking OPENNESS is treated as
            // closed.
            int openState = state.method_28498(OPENNESS) ? state.method_11654(OPENNESS) : 0;
            int glassEnd = 16 - (openState * 4);

            // Same post-and-panes layout as the base part, without a floor, so the middle layers
            // leave their whole height open inside.
            return switch (state.method_11654(net.minecraft.class_2741.field_12481)) {
                case field_11034 -> net.minecraft.class_259.method_17786(net.minecraft.class_2248.method_9541(12, 0, 0, 16, 16, 4), net.minecraft.class_2248.method_9541(13, 0, 4, 15, 16, glassEnd), net.minecraft.class_2248.method_9541(0, 0, 1, glassEnd - 4, 16, 3));
                case field_11035 -> net.minecraft.class_259.method_17786(net.minecraft.class_2248.method_9541(12, 0, 12, 16, 16, 16), net.minecraft.class_2248.method_9541(0, 0, 13, glassEnd - 4, 16, 15), net.minecraft.class_2248.method_9541(13, 0, 0, 15, 16, glassEnd));
                case field_11039 -> net.minecraft.class_259.method_17786(net.minecraft.class_2248.method_9541(0, 0, 12, 4, 16, 16), net.minecraft.class_2248.method_9541(1, 0, 16 - glassEnd, 3, 16, 12), net.minecraft.class_2248.method_9541(4, 0, 13, glassEnd, 16, 15));
                default -> net.minecraft.class_259.method_17786(net.minecraft.class_2248.method_9541(0, 0, 0, 4, 16, 4), net.minecraft.class_2248.method_9541(4, 0, 1, glassEnd, 16, 3), net.minecraft.class_2248.method_9541(1, 0, 4, 3, 16, glassEnd));
            };
        }
    });

    public static final net.minecraft.class_2248 NOMU_TANK_CAP = registerBlock("nomu_tank_cap", new RotatableBlock(net.minecraft.class_4970.class_2251.method_9637().method_9632(3.0f).method_29292().method_22488()) {
        @Override
        protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, net.minecraft.class_2680> builder) {
            super.method_9515(builder);
            builder.method_11667(OPENNESS);
        }

        @Override
        public net.minecraft.class_265 method_9530(net.minecraft.class_2680 state, net.minecraft.class_1922 world, net.minecraft.class_2338 pos, net.minecraft.class_3726 context) {
            // A state without OPENNESS again counts as closed, giving full-length panes.
            int openState = state.method_28498(OPENNESS) ? state.method_11654(OPENNESS) : 0;
            int glassEnd = 16 - (openState * 4);
            // The roof is the top 4 units (12 to 16) across the whole block, the mirror of the
            // base part's floor.
            net.minecraft.class_265 roof = net.minecraft.class_2248.method_9541(0, 12, 0, 16, 16, 16);

            // Layout matches the base and middle parts under the roof, so a column of base, middle
            // and cap reads as one corner with sliding glass.
            return switch (state.method_11654(net.minecraft.class_2741.field_12481)) {
                case field_11034 -> net.minecraft.class_259.method_17786(roof, net.minecraft.class_2248.method_9541(12, 0, 0, 16, 16, 4), net.minecraft.class_2248.method_9541(13, 0, 4, 15, 16, glassEnd), net.minecraft.class_2248.method_9541(0, 0, 1, glassEnd - 4, 16, 3));
                case field_11035 -> net.minecraft.class_259.method_17786(roof, net.minecraft.class_2248.method_9541(12, 0, 12, 16, 16, 16), net.minecraft.class_2248.method_9541(0, 0, 13, glassEnd - 4, 16, 15), net.minecraft.class_2248.method_9541(13, 0, 0, 15, 16, glassEnd));
                case field_11039 -> net.minecraft.class_259.method_17786(roof, net.minecraft.class_2248.method_9541(0, 0, 12, 4, 16, 16), net.minecraft.class_2248.method_9541(1, 0, 16 - glassEnd, 3, 16, 12), net.minecraft.class_2248.method_9541(4, 0, 13, glassEnd, 16, 15));
                default -> net.minecraft.class_259.method_17786(roof, net.minecraft.class_2248.method_9541(0, 0, 0, 4, 16, 4), net.minecraft.class_2248.method_9541(4, 0, 1, glassEnd, 16, 3), net.minecraft.class_2248.method_9541(1, 0, 4, 3, 16, glassEnd));
            };
        }
    });

    public static final net.minecraft.class_2248 NOMU_TANK_WALL = registerBlock("nomu_tank_wall", new RotatableBlock(net.minecraft.class_4970.class_2251.method_9637().method_9632(3.0f).method_29292().method_22488()) {
        @Override
        protected void method_9515(net.minecraft.class_2689.class_2690<net.minecraft.class_2248, net.minecraft.class_2680> builder) {
            super.method_9515(builder);
            builder.method_11667(OPENNESS);
        }

        @Override
        public net.minecraft.class_265 method_9530(net.minecraft.class_2680 state, net.minecraft.class_1922 world, net.minecraft.class_2338 pos, net.minecraft.class_3726 context) {
            // Unlike the corner parts, the wall has no gradual shrink: any OPENNESS above 0
            // removes the whole collision at once.
            int openState = state.method_28498(OPENNESS) ? state.method_11654(OPENNESS) : 0;
            if (openState > 0) return net.minecraft.class_259.method_1073(); // Opened door is pass-through
            
            // When closed, the wall is one full-length pane 2 units thick. The facing only picks
            // which side of the block it sits on.
            return switch (state.method_11654(net.minecraft.class_2741.field_12481)) {
                case field_11034 -> net.minecraft.class_2248.method_9541(13, 0, 0, 15, 16, 16);
                case field_11035 -> net.minecraft.class_2248.method_9541(0, 0, 13, 16, 16, 15);
                case field_11039 -> net.minecraft.class_2248.method_9541(1, 0, 0, 3, 16, 16);
                default -> net.minecraft.class_2248.method_9541(0, 0, 1, 16, 16, 3);
            };
        }
    });

    /**
     * This cap does not add OPENNESS, so door toggling skips it, and its pane never shrinks.
     */
    public static final net.minecraft.class_2248 NOMU_TANK_BOTTOM_CAP = registerBlock("nomu_tank_bottom_cap", new RotatableBlock(net.minecraft.class_4970.class_2251.method_9637().method_9632(3.0f).method_29292().method_22488()) {
        @Override
        public net.minecraft.class_265 method_9530(net.minecraft.class_2680 state, net.minecraft.class_1922 world, net.minecraft.class_2338 pos, net.minecraft.class_3726 context) {
            // Floor up to 4 units, then a full-length pane from y 4 to 16 on the side given by the
            // facing.
            net.minecraft.class_265 floor = net.minecraft.class_2248.method_9541(0, 0, 0, 16, 4, 16);
            return switch (state.method_11654(net.minecraft.class_2741.field_12481)) {
                case field_11034 -> net.minecraft.class_259.method_1084(floor, net.minecraft.class_2248.method_9541(13, 4, 0, 15, 16, 16));
                case field_11035 -> net.minecraft.class_259.method_1084(floor, net.minecraft.class_2248.method_9541(0, 4, 13, 16, 16, 15));
                case field_11039 -> net.minecraft.class_259.method_1084(floor, net.minecraft.class_2248.method_9541(1, 4, 0, 3, 16, 16));
                default -> net.minecraft.class_259.method_1084(floor, net.minecraft.class_2248.method_9541(0, 4, 1, 16, 16, 3));
            };
        }
    });

    public static final net.minecraft.class_2248 NOMU_TANK_TOP_CAP = registerBlock("nomu_tank_top_cap", new RotatableBlock(net.minecraft.class_4970.class_2251.method_9637().method_9632(3.0f).method_29292().method_22488()) {
        @Override
        public net.minecraft.class_265 method_9530(net.minecraft.class_2680 state, net.minecraft.class_1922 world, net.minecraft.class_2338 pos, net.minecraft.class_3726 context) {
            // The roof takes y 12 to 16 and the pane fills y 0 to 12 below it, mirroring the
            // bottom cap.
            net.minecraft.class_265 roof = net.minecraft.class_2248.method_9541(0, 12, 0, 16, 16, 16);
            return switch (state.method_11654(net.minecraft.class_2741.field_12481)) {
                case field_11034 -> net.minecraft.class_259.method_1084(roof, net.minecraft.class_2248.method_9541(13, 0, 0, 15, 12, 16));
                case field_11035 -> net.minecraft.class_259.method_1084(roof, net.minecraft.class_2248.method_9541(0, 0, 13, 16, 12, 15));
                case field_11039 -> net.minecraft.class_259.method_1084(roof, net.minecraft.class_2248.method_9541(1, 0, 0, 3, 12, 16));
                default -> net.minecraft.class_259.method_1084(roof, net.minecraft.class_2248.method_9541(0, 0, 1, 16, 12, 3));
            };
        }
    });

    /**
     * Counted as a tank part by isTankBlock, so it can stand in the shell of a validated tank.
     */
    public static final net.minecraft.class_2248 NOMU_TANK_SLAB = registerBlock("nomu_tank_slab", new TankSlabBlock(net.minecraft.class_4970.class_2251.method_9637().method_9632(3.0f).method_29292().method_22488()));

    // Game Rules
    public static final net.minecraft.class_1928.class_4313<net.minecraft.class_1928.class_4310> FAST_REINCARNATION = 
        GameRuleRegistry.register("dravedex_fast_reincarnation", net.minecraft.class_1928.class_5198.field_24094, GameRuleFactory.createBooleanRule(false));

    /**
     * Both game rules default to false. This one is read when onboarding opens customization and
     * again on submit; FAST_REINCARNATION is read by /passon.
     */
    public static final net.minecraft.class_1928.class_4313<net.minecraft.class_1928.class_4310> ALLOW_CUSTOMIZATION = 
        GameRuleRegistry.register("dravedex_allow_customization", net.minecraft.class_1928.class_5198.field_24094, GameRuleFactory.createBooleanRule(false));

    /**
     * Seven blocks count as tank shell. The restoration tanks and fluid block are not among them,
     * so a fuel tank touching the shell never joins or breaks the flood fill.
     */
    public static boolean isTankBlock(net.minecraft.class_2248 block) {
        return block == NOMU_TANK_BASE || block == NOMU_TANK_MIDDLE || block == NOMU_TANK_CAP || block == NOMU_TANK_WALL || block == NOMU_TANK_SLAB || block == NOMU_TANK_TOP_CAP || block == NOMU_TANK_BOTTOM_CAP;
    }

    /**
     * Flood-fills outward from startPos over tank blocks, takes the bounding box of what it found,
     * and accepts only a 2×2 footprint 3 or 4 high or a 4×4 footprint 6 high. Every shell cell
     * must be a tank block and every interior cell air or nomu fluid. The result is the box's
     * minimum corner, or null when any check fails.
     */
    public static net.minecraft.class_2338 scanAndValidateTank(net.minecraft.class_3218 world, net.minecraft.class_2338 startPos) {
        // The set holds every position already reached, so each block is queued once; the queue
        // gives breadth-first order.
        Set<net.minecraft.class_2338> connectedBlocks = new HashSet<>();
        Queue<net.minecraft.class_2338> queue = new LinkedList<>();
        queue.add(startPos);
        connectedBlocks.add(startPos);
        
        int minX = startPos.method_10263(), minY = startPos.method_10264(), minZ = startPos.method_10260();
        int maxX = startPos.method_10263(), maxY = startPos.method_10264(), maxZ = startPos.method_10260();
        
        // The loop stops once the set holds 1000 positions. Positions still queued at that point
        // are never polled, so they do not widen the bounds.
        while(!queue.isEmpty() && connectedBlocks.size() < 1000) {
            net.minecraft.class_2338 current = queue.poll();
            if(current.method_10263() < minX) minX = current.method_10263();
            if(current.method_10264() < minY) minY = current.method_10264();
            if(current.method_10260() < minZ) minZ = current.method_10260();
            if(current.method_10263() > maxX) maxX = current.method_10263();
            if(current.method_10264() > maxY) maxY = current.method_10264();
            if(current.method_10260() > maxZ) maxZ = current.method_10260();
            
            // Scans the 3×3×3 cube around the current block, diagonals included. A tank block
            // touching the structure only at an edge or corner still joins it and enlarges the
            // box.
            for(net.minecraft.class_2338 offset : net.minecraft.class_2338.method_10097(current.method_10069(-1, -1, -1), current.method_10069(1, 1, 1))) {
                // The contains test runs on the iterated position. Only positions not yet seen are
                // copied, added and queued.
                if(!connectedBlocks.contains(offset) && isTankBlock(world.method_8320(offset).method_26204())) {
                    // The copy from method_10062 is what gets stored, so a position object reused
                    // by the iterator cannot change entries already in the set.
                    net.minecraft.class_2338 newPos = offset.method_10062();
                    connectedBlocks.add(newPos);
                    queue.add(newPos);
                }
            }
        }

        // Sizes count both end blocks: a fill reaching x 10 and 11, y 64 to 66, z 10 and 11 gives
        // width 2, depth 2, height 3, which passes as a small tank.
        int width = maxX - minX + 1;
        int depth = maxZ - minZ + 1;
        int height = maxY - minY + 1;

        boolean isSmall = width == 2 && depth == 2 && (height == 3 || height == 4);
        boolean isLarge = width == 4 && depth == 4 && height == 6;

        // Anything other than the two accepted sizes is rejected before any block is re-read.
        if (!isSmall && !isLarge) return null;

        // In a 2-wide tank every cell has x equal to minX or maxX, so every cell is shell and the
        // interior branch never runs; only the 4×4×6 tank has interior cells.
        for(int x = minX; x <= maxX; x++) {
            for(int y = minY; y <= maxY; y++) {
                for(int z = minZ; z <= maxZ; z++) {
                    boolean isOuterShell = x == minX || x == maxX || y == minY || y == maxY || z == minZ || z == maxZ;
                    net.minecraft.class_2338 currentPos = new net.minecraft.class_2338(x, y, z);
                    net.minecraft.class_2680 inner = world.method_8320(currentPos);
                    
                    if(isOuterShell) {
                        if(!isTankBlock(inner.method_26204())) return null;
                    } else {
                        // The interior may be empty or filled with nomu fluid, so a tank keeps
                        // validating after ToggleTankFluid fills it. Any other block inside fails
                        // the scan.
                        if(!inner.method_26215() && !inner.method_27852(NOMU_FLUID_BLOCK)) return null;
                    }
                }
            }
        }
        // The minimum corner is the anchor that the suspension, door and fluid code offset from,
        // so a valid tank always reports the same anchor from any starting block.
        return new net.minecraft.class_2338(minX, minY, minZ);
    }

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Kyōdai no sensō - MHA Framework");
        
        // The splicer block entity type is bound to QUIRK_SPLICER, which static initialization has
        // already registered by this point.
        QUIRK_SPLICER_BLOCK_ENTITY = net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41181, net.minecraft.class_2960.method_60655(MOD_ID, "quirk_splicer"), FabricBlockEntityTypeBuilder.create(QuirkSplicerBlockEntity::new, QUIRK_SPLICER).build());

        // Raises the upper bound of these two attributes to 2,000,000,000. updateEntityQuirkStats
        // and the stockpile code write values up to power × 15 for health and power for damage,
        // and the air blasts read the damage attribute against 8333.33.
        if (net.minecraft.class_5134.field_23716.comp_349() instanceof net.minecraft.class_1329 healthAttr) ((ClampedEntityAttributeAccessor) healthAttr).setMaxValue(2000000000.0);
        if (net.minecraft.class_5134.field_23721.comp_349() instanceof net.minecraft.class_1329 dmgAttr) ((ClampedEntityAttributeAccessor) dmgAttr).setMaxValue(2000000000.0);

        // Entity types are registered before any receiver that builds an air blast or bone strike
        // from ModEntities.
        ModEntities.register();
        
        // Roll genetics for villagers that have none yet
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // Only server-side villagers get genetics; client copies and every other entity type
            // are ignored.
            if (world.method_8608() || !(entity instanceof net.minecraft.class_1646 villager)) return;
            
            IVillagerDravedexData vData = DravedexComponents.VILLAGER_DATA.get(villager);
            // The initialized flag decides whether a loaded villager keeps its stored genetics or
            // gets a fresh roll.
            if (!vData.isGeneticsInitialized()) {
                // Gender is a 50/50 roll and is set before rollFreshGenetics. The
                // born-to-villagers handler uses the same order.
                vData.setGender(Math.random() < 0.5 ? IPlayerDravedexData.Gender.MALE : IPlayerDravedexData.Gender.FEMALE);
                vData.rollFreshGenetics();
            }
        });
        
        // Returning true lets the damage go ahead and false cancels it. Client-side entities and
        // non-positive amounts pass through untouched.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity.method_37908().method_8608() || amount <= 0) return true;

            // Active spearlike bones need the quirk in the current-quirk string and the
            // "power_active" tag. TogglePower sets that tag for players.
            boolean hasSpikes = false;
            if (entity instanceof net.minecraft.class_3222 p) {
                if (DravedexComponents.PLAYER_DATA.get(p).getCurrentQuirk().contains("spearlike_bones") && p.method_5752().contains("power_active")) hasSpikes = true;
            } else if (entity instanceof net.minecraft.class_1646 v) {
                if (DravedexComponents.VILLAGER_DATA.get(v).getCurrentQuirk().contains("spearlike_bones") && v.method_5752().contains("power_active")) hasSpikes = true;
            }

            if (hasSpikes) {
                net.minecraft.class_1297 attacker = source.method_5529();
                // The attacker must be living and also the direct source, so a hit dealt through a
                // projectile, whose direct source differs, is not reflected.
                if (attacker instanceof net.minecraft.class_1309 livingAttacker && source.method_5526() == attacker) {
                    // Half the incoming amount goes back to the attacker through a damage source
                    // built from the defender: a 10-point hit reflects 5. The hit itself is not
                    // reduced and continues into the shield logic below.
                    livingAttacker.method_5643(entity.method_37908().method_48963().method_48818(entity), amount * 0.5f);
                    // Knockback strength is 0.4. The offset from attacker to defender in x and z
                    // is passed as the direction arguments.
                    livingAttacker.method_6005(0.4, entity.method_23317() - livingAttacker.method_23317(), entity.method_23321() - livingAttacker.method_23321());
                }
            }

            // Shock Absorption / Shield Logic
            boolean hasShockAbsorption = false;
            // Whichever of playerData and villagerData is non-null decides which component the
            // shield and cooldown writes go to; for other entities both stay null.
            boolean hasSuperRegen = false;
            float shieldMax = 0, shieldCurrent = 0, shatterThreshold = 0;
            IPlayerDravedexData playerData = null;
            IVillagerDravedexData villagerData = null;

            if (entity instanceof net.minecraft.class_3222 player) {
                playerData = DravedexComponents.PLAYER_DATA.get(player);
                // Super regeneration shortens every timer set below: regen cooldown 10 instead of
                // 40, shatter penalty 800 instead of 1400, hit pause 10 instead of 200.
                hasSuperRegen = playerData.getCurrentQuirk().contains("super_regeneration");
                if (playerData.getCurrentQuirk().contains("shock_absorption")) {
                    hasShockAbsorption = true;
                    shieldMax = playerData.getShieldMax();
                    shieldCurrent = playerData.getShieldCurrent();
                    shatterThreshold = playerData.getShatterThreshold();
                }
            } else if (entity instanceof net.minecraft.class_1646 villager) {
                villagerData = DravedexComponents.VILLAGER_DATA.get(villager);
                hasSuperRegen = villagerData.getCurrentQuirk().contains("super_regeneration");
                if (villagerData.getCurrentQuirk().contains("shock_absorption")) {
                    hasShockAbsorption = true;
                    shieldMax = villagerData.getShieldMax();
                    shieldCurrent = villagerData.getShieldCurrent();
                    shatterThreshold = villagerData.getShatterThreshold();
                }
            }

            // Shock absorption with a zero shieldMax behaves as if the quirk were absent and falls
            // through to the plain cooldown check at the end.
            if (hasShockAbsorption && shieldMax > 0) {
                // A spent shield lets the hit through in full. Regen still pauses when the hit is
                // more than 5% of max health, for example more than 1 point at 20 max health.
                if (shieldCurrent <= 0) {
                    if (amount > entity.method_6063() * 0.05f) {
                        if (playerData != null) playerData.setRegenCooldown(hasSuperRegen ? 10 : 40);
                        if (villagerData != null) villagerData.setRegenCooldown(hasSuperRegen ? 10 : 40);
                    }
                    return true;
                }

                // A hit at or above the shatter threshold skips mitigation and counts at its full
                // amount.
                boolean bypassedMitigation = amount >= shatterThreshold;
                // Below the threshold the hit counts as 0.4166 × amount² / threshold. With
                // threshold 100 a 50-point hit counts 10.415, while a 100-point hit is bypassed
                // and counts 100, a jump from about 41.6 just below the threshold.
                float effectiveDamage = bypassedMitigation ? amount : ((amount / shatterThreshold) * 0.4166f) * amount;

                // The shield breaks when it holds less than the effective damage. Otherwise the
                // whole hit is absorbed in the else branch.
                if (shieldCurrent < effectiveDamage) {
                    // The share of the hit the shield could not cover: shield 5 against effective
                    // 10.415 leaves 1 - 5/10.415 ≈ 0.52 unabsorbed.
                    float unabsorbedRatio = 1.0f - (shieldCurrent / effectiveDamage);
                    shieldCurrent = 0;
                    
                    // The shatter penalty goes into the shield cooldown, not the regen cooldown.
                    int shatterPenalty = hasSuperRegen ? 800 : 1400;
                    // Only the player component is synced here; the villager branch just stores
                    // the values.
                    if (playerData != null) { playerData.setShieldCurrent(0); playerData.setShieldCooldown(shatterPenalty); playerData.sync(); }
                    if (villagerData != null) { villagerData.setShieldCurrent(0); villagerData.setShieldCooldown(shatterPenalty); }
                    
                    // Break sound at the entity's block position, volume 1.5 and pitch 0.5.
                    entity.method_37908().method_8396(null, entity.method_24515(), net.minecraft.class_3417.field_15081, net.minecraft.class_3419.field_15248, 1.5f, 0.5f);
                    
                    // The unabsorbed share is taken of the raw amount, not the effective damage: a
                    // 50-point hit at ratio 0.52 deals 26 through.
                    float trueOverflow = amount * unabsorbedRatio;
                    if (trueOverflow > 0) {
                        // A lethal overflow goes through the normal damage call, which fires this
                        // handler again. Because the stored shield was zeroed above, that second
                        // pass takes the spent-shield branch and returns true. A non-lethal
                        // overflow instead lowers health directly, with no further damage event.
                        if (trueOverflow >= entity.method_6032()) entity.method_5643(source, trueOverflow); // lethal: the game's own damage and death path
                        else entity.method_6033(entity.method_6032() - trueOverflow);
                        // The 5% regen check uses the overflow that got through, not the original
                        // amount.
                        if (trueOverflow > entity.method_6063() * 0.05f) {
                            if (playerData != null) playerData.setRegenCooldown(hasSuperRegen ? 10 : 40);
                            if (villagerData != null) villagerData.setRegenCooldown(hasSuperRegen ? 10 : 40);
                        }
                    }
                    
                    // Only a hit with an attacker entity pushes the defender after a shatter.
                    net.minecraft.class_1297 attacker = source.method_5529();
                    if (attacker != null) {
                        // A bypassing hit triples both the horizontal and the vertical push.
                        double kbMultiplier = bypassedMitigation ? 3.0 : 1.0;
                        double dx = entity.method_23317() - attacker.method_23317();
                        double dz = entity.method_23321() - attacker.method_23321();
                        // When attacker and defender stand at almost the same x and z, a tiny
                        // random direction is rerolled until its squared length reaches 0.0001.
                        // Without it the division by magnitude below would divide by zero.
                        while (dx * dx + dz * dz < 0.0001) { dx = (Math.random() - Math.random()) * 0.01; dz = (Math.random() - Math.random()) * 0.01; }
                        double magnitude = Math.sqrt(dx * dx + dz * dz);
                        // The direction is normalized, so the push is always 0.5 horizontal and
                        // 0.2 up, or 1.5 and 0.6 for a bypassing hit, whatever the distance.
                        entity.method_5762((dx / magnitude) * (0.5 * kbMultiplier), 0.2 * kbMultiplier, (dz / magnitude) * (0.5 * kbMultiplier));
                        entity.field_6037 = true;
                    }
                    // The original hit is cancelled because the overflow was already applied
                    // above; letting it through would deal damage twice.
                    return false;
                } else {
                    // Absorbed hits remove only the effective damage from the shield, so with
                    // threshold 100 a 50-point hit costs 10.415 shield.
                    shieldCurrent -= effectiveDamage;
                    // Each absorbed hit restarts the shield cooldown with this pause, 200 normally
                    // and 10 with super regeneration.
                    int hitPause = hasSuperRegen ? 10 : 200;
                    if (playerData != null) { playerData.setShieldCurrent(shieldCurrent); playerData.setShieldCooldown(hitPause); playerData.sync(); }
                    if (villagerData != null) { villagerData.setShieldCurrent(shieldCurrent); villagerData.setShieldCooldown(hitPause); }
                    
                    // Absorbed hits cancel the defender's velocity, so a shielded entity takes no
                    // knockback.
                    entity.method_18800(0, 0, 0);
                    entity.field_6037 = true;
                    return false;
                }
            }

            // Path for entities without an active shield: the hit proceeds, and regen pauses when
            // it exceeds 5% of max health.
            if (amount > entity.method_6063() * 0.05f) {
                if (playerData != null) playerData.setRegenCooldown(hasSuperRegen ? 10 : 40);
                if (villagerData != null) villagerData.setRegenCooldown(hasSuperRegen ? 10 : 40);
            }
            
            return true;
        });

        // Handles main-hand melee clicks on entities for three tools. Returning field_5812 cancels
        // the normal attack and field_5811 lets it go ahead.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Off-hand swings and spectating players fall straight to the final pass.
            if (hand == net.minecraft.class_1268.field_5808 && !player.method_7325()) {
                net.minecraft.class_1799 stack = player.method_5998(hand);
                
                if (stack.method_7909() == OBSIDIAN_SCALPEL) {
                    // Corpses are recognized by their entity type id path containing "corpse", not
                    // by their class. The CorpseEntity check further down only decides where the
                    // quirk is read from.
                    String entityName = net.minecraft.class_7923.field_41177.method_10221(entity.method_5864()).method_12832();
                    if (entityName.contains("corpse")) {
                        // On the client the click is reported handled without doing anything;
                        // harvesting, tagging and item creation happen only on the server.
                        if (world.method_8608()) return net.minecraft.class_1269.field_5812;

                        // The "dravedex_harvested" tag allows one harvest per corpse.
                        if (entity.method_5752().contains("dravedex_harvested")) {
                            player.method_7353(net.minecraft.class_2561.method_43470("§cThis corpse has already been harvested."), true);
                            return net.minecraft.class_1269.field_5812;
                        }

                        // The tag is added before the age check, so a corpse that yields only a
                        // decayed organ is also spent.
                        entity.method_5780("dravedex_harvested");
                        
                        // A corpse whose field_6012 counter is past 30000 gives a decayed organ.
                        if (entity.field_6012 > 30000) {
                            player.method_7353(net.minecraft.class_2561.method_43470("§8[System] Extraction failed. The Quirk Factor DNA has completely degraded."), false);
                            // The decayed organ gets only a name and no custom data. The splicer's
                            // extract path therefore returns at its custom-data check for it.
                            net.minecraft.class_1799 decayedOrgan = new net.minecraft.class_1799(INTERNAL_ORGAN);
                            decayedOrgan.method_57379(net.minecraft.class_9334.field_49631, net.minecraft.class_2561.method_43470("§8Decayed Internal Organ"));
                            player.method_7270(decayedOrgan);
                            stack.method_7970(1, player, net.minecraft.class_1304.field_6173);
                            return net.minecraft.class_1269.field_5812;
                        }

                        // The quirk is looked up in order: the corpse's custom data under
                        // "currentQuirk", then "CurrentQuirk", then a "dravedex_quirk:" entity
                        // tag. It stays "none" if nothing matches.
                        String corpseQuirk = "none";
                        if (entity instanceof CorpseEntity corpse) {
                            net.minecraft.class_2487 mhaData = corpse.getCustomMhaData();
                            if (mhaData != null) {
                                if (mhaData.method_10545("currentQuirk")) corpseQuirk = mhaData.method_10558("currentQuirk");
                                else if (mhaData.method_10545("CurrentQuirk")) corpseQuirk = mhaData.method_10558("CurrentQuirk");
                            }
                        }
                        // 15 is the length of "dravedex_quirk:", so the substring is the quirk
                        // list itself. Only the first such tag is used.
                        if (corpseQuirk.equals("none")) {
                            for (String tag : entity.method_5752()) {
                                if (tag.startsWith("dravedex_quirk:")) { corpseQuirk = tag.substring(15); break; }
                            }
                        }
                        
                        // The organ is made even when the quirk is "none"; it then carries
                        // QuirkFactor "none", which the splicer's extract path refuses to bottle.
                        net.minecraft.class_1799 organ = new net.minecraft.class_1799(INTERNAL_ORGAN);
                        net.minecraft.class_2487 nbt = new net.minecraft.class_2487();
                        nbt.method_10582("QuirkFactor", corpseQuirk);
                        organ.method_57379(net.minecraft.class_9334.field_49628, net.minecraft.class_9279.method_57456(nbt));
                        organ.method_57379(net.minecraft.class_9334.field_49631, net.minecraft.class_2561.method_43470("§cInternal Organ §7(Viable Quirk Factor)"));
                        
                        player.method_7270(organ);
                        // One durability point per successful harvest; the decayed path above
                        // spends it too.
                        stack.method_7970(1, player, net.minecraft.class_1304.field_6173);
                        world.method_8396(null, entity.method_24515(), net.minecraft.class_3417.field_15095, net.minecraft.class_3419.field_15248, 1f, 1.5f);
                        player.method_7353(net.minecraft.class_2561.method_43470("§a[System] Viable Quirk Factor successfully extracted."), false);
                        
                        // A successful harvest cancels the attack, so the corpse takes no damage
                        // from the swing.
                        return net.minecraft.class_1269.field_5812;
                    }
                } 
                else if (!world.method_8608() && stack.method_31574(MARRIAGE_RING)) {
                    // The ring works only server-side. On the client this branch is skipped and
                    // the click falls through to pass.
                    IPlayerDravedexData userData = DravedexComponents.PLAYER_DATA.get(player);
                    
                    if (entity instanceof net.minecraft.class_1646 villager) {
                        // Only the player's age is checked for villager marriage; the villager has
                        // no age requirement here.
                        if (userData.getAge() < 18) {
                            player.method_7353(net.minecraft.class_2561.method_43470("§cYou must be at least 18 years old to marry."), true);
                        } else {
                            // Villager marriage is immediate with no acceptance step, and any
                            // partner either side had before is overwritten on both components.
                            userData.setPartnerUUID(villager.method_5845());
                            // An unnamed villager is recorded under the plain name "Villager".
                            userData.setPartnerName(villager.method_16914() ? villager.method_5797().getString() : "Villager");
                            IVillagerDravedexData vData = DravedexComponents.VILLAGER_DATA.get(villager);
                            vData.setPartnerUUID(player.method_5845());
                            vData.setPartnerName(player.method_5477().getString());
                            player.method_7353(net.minecraft.class_2561.method_43470("§dYou slipped the ring on the Villager. You are now married!"), false);
                            // One ring is used up per villager marriage.
                            stack.method_7934(1);
                        }
                        return net.minecraft.class_1269.field_5812;
                    } else if (entity instanceof net.minecraft.class_3222 targetPlayer) {
                        IPlayerDravedexData targetData = DravedexComponents.PLAYER_DATA.get(targetPlayer);
                        if (userData.getAge() >= 18 && targetData.getAge() >= 18) {
                            // A new proposal to the same player replaces any earlier pending one,
                            // since the map keeps one proposer per target.
                            PENDING_PROPOSALS.put(targetPlayer.method_5667(), player.method_5667());
                            // The target's client shows the request and answers with
                            // MarriageAcceptPayload, which is checked against this map entry.
                            ServerPlayNetworking.send(targetPlayer, new MarriageRequestPayload(player.method_5667(), player.method_5477().getString()));
                            player.method_7353(net.minecraft.class_2561.method_43470("§eMarriage proposal sent to " + targetPlayer.method_5477().getString()), true);
                            // The ring is used up when the proposal is sent, whether or not it is
                            // ever accepted.
                            stack.method_7934(1);
                        } else {
                            // The ring is kept when either player is under 18.
                            player.method_7353(net.minecraft.class_2561.method_43470("§cBoth players must be at least 18 years old to marry."), true);
                        }
                        // A ring used on any other entity type falls through to pass and the
                        // attack goes ahead.
                        return net.minecraft.class_1269.field_5812;
                    }
                }
                else if (!world.method_8608() && stack.method_31574(QUIRK_TESTER)) {
                    // The tester only inspects villagers here. Other mobs are handled through the
                    // MobTester packets, which need the tester carried.
                    if (entity instanceof net.minecraft.class_1646 villager) {
                        IVillagerDravedexData data = DravedexComponents.VILLAGER_DATA.get(villager);
                        
                        // Sneaking rerolls genetics first, so the printout below shows the new
                        // values.
                        if (player.method_5715()) {
                            data.rollFreshGenetics();
                            // Only the first 8 characters of the UUID string are shown.
                            player.method_7353(net.minecraft.class_2561.method_43470("§d[Dev Tool] §fRerolled genetics for Villager [" + villager.method_5845().substring(0, 8) + "]"), false);
                        }
                        
                        player.method_7353(net.minecraft.class_2561.method_43470("§6=== VILLAGER GENETICS INSPECTION ==="), false);
                        player.method_7353(net.minecraft.class_2561.method_43470("§7Gender: §f" + data.getGender().name()), false);
                        player.method_7353(net.minecraft.class_2561.method_43470("§7Growth Scale: §e" + data.getGrowthScale() + " §7(Mom: " + data.getMomScale() + ", Dad: " + data.getDadScale() + ")"), false);
                        player.method_7353(net.minecraft.class_2561.method_43470("§7Blood Type: §c" + data.getBloodType() + " §7(ABO Mom: " + data.getBloodAboAlleleMom() + ", Dad: " + data.getBloodAboAlleleDad() + ")"), false);
                        player.method_7353(net.minecraft.class_2561.method_43470("§7Rh Alleles: §7Mom " + (data.getBloodRhAlleleMom() ? "+" : "-") + " / Dad " + (data.getBloodRhAlleleDad() ? "+" : "-")), false);
                        player.method_7353(net.minecraft.class_2561.method_43470("§7Mutation Type 1: §a" + data.getActiveMutationType1().name() + " §7[Mat Allele: " + data.getMut1AlleleMom() + " | Pat Allele: " + data.getMut1AlleleDad() + "]"), false);
                        player.method_7353(net.minecraft.class_2561.method_43470("§7Mutation Type 2: §a" + data.getActiveMutationType2().name() + " §7[Mat Allele: " + data.getMut2AlleleMom() + " | Pat Allele: " + data.getMut2AlleleDad() + "]"), false);
                        player.method_7353(net.minecraft.class_2561.method_43470("§7Active Quirk: §b" + data.getCurrentQuirk().toUpperCase()), false);
                        player.method_7353(net.minecraft.class_2561.method_43470("§7Quirk Alleles Carried: §bMaternal: " + data.getQuirkAlleleMom() + " | Paternal: " + data.getQuirkAlleleDad()), false);
                        
                        // A villager with neither parent UUID recorded is reported as a wild
                        // spawn.
                        if (data.getMomUUID().isEmpty() && data.getDadUUID().isEmpty()) {
                            player.method_7353(net.minecraft.class_2561.method_43470("§7Lineage: §8Wild Spawn (No Parents Recorded)"), false);
                        } else {
                            player.method_7353(net.minecraft.class_2561.method_43470("§7Lineage: §dMom: " + data.getMomUUID().substring(0, 8) + " | Dad: " + data.getDadUUID().substring(0, 8)), false);
                        }
                        
                        return net.minecraft.class_1269.field_5812;
                    }
                }
            }
            // Any other item, hand or target reaches here and lets the attack happen.
            return net.minecraft.class_1269.field_5811;
        });

        // Re-checks tanks after any tank block is broken on the server.
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (!world.method_8608() && isTankBlock(state.method_26204())) {
                // Only tanks registered to the player who broke the block are re-validated; tanks
                // owned by other players are not checked here.
                IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);
                List<net.minecraft.class_2338> brokenTanks = new ArrayList<>();
                
                // Broken anchors are gathered first and removed in a second loop, so the
                // registered-tank collection is not changed while being iterated.
                for (net.minecraft.class_2338 tankPos : data.getRegisteredNomuTanks()) {
                    // The cast to the server world holds because the client case is excluded
                    // above. Each tank is re-scanned from its stored anchor, its minimum corner.
                    if (scanAndValidateTank((net.minecraft.class_3218) world, tankPos) == null) {
                        brokenTanks.add(tankPos);
                    }
                }
                
                for (net.minecraft.class_2338 b : brokenTanks) {
                    data.removeNomuTank(b);
                    data.removeSuspension(b);
                    // One message per lost tank, so breaking a block shared by two registered
                    // tanks reports twice.
                    player.method_7353(net.minecraft.class_2561.method_43470("§c[System] Tank Connection Lost. Structure Compromised."), false);
                }
            }
        });

        // Runs once per world after each tick, covering every villager in that world.
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            for (net.minecraft.class_1297 entity : world.method_27909()) {
                if (entity instanceof net.minecraft.class_1646 villager) {
                    IVillagerDravedexData vData = DravedexComponents.VILLAGER_DATA.get(villager);
                    // The villager's own timers advance before quirk effects run for the same
                    // tick.
                    vData.serverTick();
                    QuirkManager.tickQuirks(villager, vData.getCurrentQuirk());
                    
                    // Active spikes hurt on every tick where field_6012 is a multiple of 60, not
                    // every tick.
                    if (vData.getCurrentQuirk().contains("spearlike_bones") && villager.method_5752().contains("power_active") && villager.field_6012 % 60 == 0) {
                        net.minecraft.class_238 spikeBox = villager.method_5829().method_1014(0.5);
                        // The hit box is the villager's own box grown by 0.5 on every side,
                        // excluding the villager itself and anything not alive.
                        List<net.minecraft.class_1309> touching = world.method_8390(net.minecraft.class_1309.class, spikeBox, e -> e != villager && e.method_5805());
                        for (net.minecraft.class_1309 victim : touching) {
                            // Each touching entity takes a flat 2 damage from a source built from
                            // the villager.
                            victim.method_5643(world.method_48963().method_48818(villager), 2.0f);
                        }
                    }
                }
            }
        });

        // Runs once per server tick for every online player, whatever world they are in.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (net.minecraft.class_3222 player : server.method_3760().method_14571()) {
                IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);
                ((PlayerDravedexData) data).serverTick(); 
                // Quirk effects run right after the player's own timers advance, as for villagers.
                QuirkManager.tickQuirks(player, data.getCurrentQuirk());

                // Same 60-tick spike pulse as villagers: 2 damage to every living entity within
                // 0.5 of the player's box.
                if (data.getCurrentQuirk().contains("spearlike_bones") && player.method_5752().contains("power_active") && player.field_6012 % 60 == 0) {
                    net.minecraft.class_238 spikeBox = player.method_5829().method_1014(0.5);
                    List<net.minecraft.class_1309> touching = player.method_37908().method_8390(net.minecraft.class_1309.class, spikeBox, e -> e != player && e.method_5805());
                    for (net.minecraft.class_1309 victim : touching) {
                        victim.method_5643(player.method_37908().method_48963().method_48818(player), 2.0f);
                    }
                }
                
                // Hold entities in place inside suspended nomu tanks
                for (net.minecraft.class_2338 anchor : data.getSuspendedTanks()) {
                    // Each suspended anchor is looked up in the player's current world.
                    net.minecraft.class_3218 world = player.method_51469();
                    // A tank block three blocks east of the anchor along x marks a 4-wide tank;
                    // otherwise the tank is treated as 2-wide.
                    boolean is4Wide = isTankBlock(world.method_8320(anchor.method_10069(3, 0, 0)).method_26204());
                    
                    // The centre is the middle of the footprint: for anchor x 10 a 2-wide tank
                    // gives 11.0, and for anchor x 0 a 4-wide one gives 2.0.
                    double centerX = anchor.method_10263() + (is4Wide ? 2.0 : 1.0);
                    double centerZ = anchor.method_10260() + (is4Wide ? 2.0 : 1.0);
                    // Held height is one block above the anchor, plus 0.5 in a large tank, so
                    // anchor y 64 gives 65.0 or 65.5.
                    double targetY = anchor.method_10264() + 1.0 + (is4Wide ? 0.5 : 0.0);
                    
                    // For a 2-wide anchor (10,64,10) the box runs from (11,65,11) to (12,67,12);
                    // for a 4-wide anchor (0,0,0) from (1,1,1) to (4,6,4).
                    net.minecraft.class_238 innerBox = new net.minecraft.class_238(
                        anchor.method_10263() + 1, anchor.method_10264() + 1, anchor.method_10260() + 1,
                        anchor.method_10263() + (is4Wide ? 3 : 1) + 1, anchor.method_10264() + (is4Wide ? 5 : 2) + 1, anchor.method_10260() + (is4Wide ? 3 : 1) + 1
                    );
                    
                    // Every living entity in the box is caught, including the owning player if
                    // they are inside.
                    List<net.minecraft.class_1309> entities = world.method_8390(net.minecraft.class_1309.class, innerBox, e -> true);
                    for (net.minecraft.class_1309 entity : entities) {
                        // Each tick the entity is moved to the centre, faced to rotation 0 and
                        // stopped, so it cannot drift or turn while suspended.
                        entity.method_5814(centerX, targetY, centerZ);
                        entity.method_36456(0f); entity.method_36457(0f); entity.method_5847(0f); 
                        entity.method_18800(0, 0, 0); entity.field_6037 = true;
                        // A 10-tick effect at amplifier 255 with all three display flags false,
                        // renewed every tick so it never runs out while the tank stays suspended.
                        entity.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 10, 255, false, false, false));
                    }
                }
            }
        });

        // Networking Registration
        PayloadTypeRegistry.playS2C().register(OpenOnboardingPayload.ID, OpenOnboardingPayload.CODEC);
        // Payload types are registered by direction: S2C types are ones the server sends, C2S
        // types are ones a receiver below handles. Each receiver's type is registered before the
        // receiver itself.
        PayloadTypeRegistry.playS2C().register(OpenCustomizationPayload.ID, OpenCustomizationPayload.CODEC); 
        PayloadTypeRegistry.playC2S().register(OnboardingResponsePayload.ID, OnboardingResponsePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenMonitorPayload.ID, OpenMonitorPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CustomizationSubmitPayload.ID, CustomizationSubmitPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AdminActionPayload.ID, AdminActionPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(MonitorAccountResponsePayload.ID, MonitorAccountResponsePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ToggleTankDoorPayload.ID, ToggleTankDoorPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ToggleTankFluidPayload.ID, ToggleTankFluidPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ToggleTankSuspendPayload.ID, ToggleTankSuspendPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UpdateMonitorBackgroundPayload.ID, UpdateMonitorBackgroundPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UpdateMonitorAccountPayload.ID, UpdateMonitorAccountPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(PairTankPayload.ID, PairTankPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(BornToVillagersPayload.ID, BornToVillagersPayload.CODEC);
        
        // Admin and quirk-transfer payloads; their receivers check hasAdminPowers or the transfer
        // quirk themselves.
        PayloadTypeRegistry.playC2S().register(AdminSetQuirkPayload.ID, AdminSetQuirkPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AdminSetPowerPayload.ID, AdminSetPowerPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TransferQuirkPayload.ID, TransferQuirkPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TogglePowerPayload.ID, TogglePowerPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(OpenMobTesterPayload.ID, OpenMobTesterPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(MobTesterActionPayload.ID, MobTesterActionPayload.CODEC);

        // Marriage runs as a pair: the server sends the request, and the client answers with an
        // accept.
        PayloadTypeRegistry.playS2C().register(MarriageRequestPayload.ID, MarriageRequestPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(MarriageAcceptPayload.ID, MarriageAcceptPayload.CODEC);
        
        PayloadTypeRegistry.playC2S().register(ConceiveChildPayload.ID, ConceiveChildPayload.CODEC);
        // The queue request is answered with SyncUnbornQueuePayload; the power-tag sync goes to
        // the toggling player and everyone tracking them.
        PayloadTypeRegistry.playS2C().register(SyncUnbornQueuePayload.ID, SyncUnbornQueuePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncPowerTagPayload.ID, SyncPowerTagPayload.CODEC);
        
        PayloadTypeRegistry.playC2S().register(RequestUnbornQueuePayload.ID, RequestUnbornQueuePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(LeaveUnbornQueuePayload.ID, LeaveUnbornQueuePayload.CODEC);

        PayloadTypeRegistry.playC2S().register(UpdateGenderPayload.ID, UpdateGenderPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AirPunchPayload.ID, AirPunchPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AirFlickPayload.ID, AirFlickPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CameraShakePayload.ID, CameraShakePayload.CODEC);

        // Splicer UI Sync
        PayloadTypeRegistry.playC2S().register(SplicerSyncRequestPayload.PACKET_ID, SplicerSyncRequestPayload.CODEC);
        // The splicer payloads use PACKET_ID instead of ID, but register the same way.
        PayloadTypeRegistry.playS2C().register(SplicerSyncResponsePayload.PACKET_ID, SplicerSyncResponsePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(MouthBoneStrikePayload.ID, MouthBoneStrikePayload.CODEC);
        
        // Mouth bone strike
        ServerPlayNetworking.registerGlobalReceiver(MouthBoneStrikePayload.ID, (payload, context) -> {
            // Receivers run on the networking thread, so every handler here queues its work onto
            // the server thread before touching entities or components.
            context.server().execute(() -> {
                net.minecraft.class_3222 player = context.player();
                IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);
                
                // Bone strikes need both the quirk and the "power_active" tag; otherwise the
                // packet is ignored silently.
                if (data.getCurrentQuirk().contains("spearlike_bones") && player.method_5752().contains("power_active")) {
                    // Spawn the bone strike entity
                    MouthBoneStrikeEntity strike = new MouthBoneStrikeEntity(ModEntities.MOUTH_BONE_STRIKE, player.method_37908());
                    // The strike is set up from the player with 25.0, then added to the player's
                    // world.
                    strike.initialize(player, 25.0);
                    player.method_37908().method_8649(strike);
                    
                    // The sound plays at the player's block position, volume 1.2 and pitch 1.5.
                    player.method_37908().method_8396(null, player.method_24515(), net.minecraft.class_3417.field_14840, net.minecraft.class_3419.field_15248, 1.2f, 1.5f);
                }
            });
        });

        // Answers the splicer screen with the organ's state.
        ServerPlayNetworking.registerGlobalReceiver(SplicerSyncRequestPayload.PACKET_ID, (payload, context) -> {
            context.server().execute(() -> {
                net.minecraft.class_2586 blockEntity = context.player().method_37908().method_8321(payload.pos());
                // The sender must have this splicer position registered in their own data;
                // otherwise no reply is sent.
                if (blockEntity instanceof QuirkSplicerBlockEntity splicer && DravedexComponents.PLAYER_DATA.get(context.player()).getRegisteredQuirkSplicers().contains(payload.pos())) {
                    net.minecraft.class_1799 organ = splicer.getOrgan();
                    if (organ.method_7960()) {
                        // An empty slot replies "no organ, not decayed, quirks none".
                        ServerPlayNetworking.send(context.player(), new SplicerSyncResponsePayload(false, false, "none"));
                    } else {
                        // A decayed organ is recognized only by its name containing "Decayed", the
                        // name the scalpel gives it, and its quirks are then reported as "none".
                        boolean decayed = organ.method_7964().getString().contains("Decayed");
                        String quirks = "none";
                        // Only a non-decayed organ with custom data reports its QuirkFactor
                        // string.
                        if (!decayed && organ.method_57826(net.minecraft.class_9334.field_49628)) {
                            quirks = organ.method_57824(net.minecraft.class_9334.field_49628).method_57461().method_10558("QuirkFactor");
                        }
                        ServerPlayNetworking.send(context.player(), new SplicerSyncResponsePayload(true, decayed, quirks));
                    }
                }
            });
        });
        
        // Server Receiver for Splicer Extraction Logic
        PayloadTypeRegistry.playC2S().register(SplicerActionPayload.PACKET_ID, SplicerActionPayload.CODEC);
        // Runs the splicer's scrap and extract actions for the owning player.
        ServerPlayNetworking.registerGlobalReceiver(SplicerActionPayload.PACKET_ID, (payload, context) -> {
            context.server().execute(() -> {
                net.minecraft.class_3222 player = context.player();
                net.minecraft.class_2338 splicerPos = payload.splicerPos();
                String action = payload.actionType();
                
                net.minecraft.class_2586 blockEntity = player.method_37908().method_8321(splicerPos);
                // Same ownership rule as the sync request: the splicer must be registered to the
                // sender.
                if (blockEntity instanceof QuirkSplicerBlockEntity splicerEntity && DravedexComponents.PLAYER_DATA.get(player).getRegisteredQuirkSplicers().contains(splicerPos)) {
                    net.minecraft.class_1799 organSlot = splicerEntity.getOrgan();
                    
                    // Scrap clears the organ whatever it holds, including a viable one, and uses
                    // no bottles.
                    if (action.equals("scrap")) {
                        splicerEntity.clearOrgan();
                        player.method_7353(net.minecraft.class_2561.method_43470("§e[System] Organic material incinerated. Machine reset."), false);
                        player.method_37908().method_8396(null, splicerPos, net.minecraft.class_3417.field_19198, net.minecraft.class_3419.field_15245, 1f, 1f);
                    } else if (action.equals("extract")) {
                        // An empty slot or an organ without custom data ends extraction silently;
                        // a decayed organ is turned away here.
                        if (organSlot.method_7960() || !organSlot.method_57826(net.minecraft.class_9334.field_49628)) return;
                        
                        net.minecraft.class_2487 data = organSlot.method_57824(net.minecraft.class_9334.field_49628).method_57461();
                        String quirks = data.method_10558("QuirkFactor");
                        if (quirks.equals("none")) return; // an organ without a quirk has nothing to bottle
                        
                        // Substring tests: a list with both stockpile and transfer is refused as a
                        // whole, and the organ stays in the machine.
                        if (quirks.contains("stockpile") && quirks.contains("transfer")) {
                            player.method_7353(net.minecraft.class_2561.method_43470("§c[FATAL ERROR] Anomaly Resisting Extraction."), true);
                            return;
                        }
                        
                        // One bottle per comma-separated quirk: "super_regeneration,invisibility"
                        // needs 2.
                        String[] quirkArray = quirks.split(",");
                        int requiredBottles = quirkArray.length;
                        int availableBottles = splicerEntity.getBottleCount();
                        
                        // Too few bottles leaves both the organ and the bottles in place.
                        if (availableBottles < requiredBottles) {
                            player.method_7353(net.minecraft.class_2561.method_43470("§c[WARNING] Not enough glass bottles. Need: " + requiredBottles + " (Stored: " + availableBottles + ")"), false);
                            return;
                        }
                        
                        // Bottles and organ are used up before any item is spawned, and the loop
                        // below cannot stop early, so all bottles come out once the check passes.
                        splicerEntity.consumeBottles(requiredBottles);
                        splicerEntity.clearOrgan(); // The organ is used up in the process
                        
                        for (String quirk : quirkArray) {
                            // Each bottle stores one quirk under "Quirk", a different key from the
                            // organ's "QuirkFactor".
                            net.minecraft.class_1799 fluid = new net.minecraft.class_1799(net.minecraft.class_1802.field_8469);
                            net.minecraft.class_2487 fluidNbt = new net.minecraft.class_2487();
                            fluidNbt.method_10582("Quirk", quirk);
                            fluid.method_57379(net.minecraft.class_9334.field_49628, net.minecraft.class_9279.method_57456(fluidNbt));
                            fluid.method_57379(net.minecraft.class_9334.field_49631, net.minecraft.class_2561.method_43470("§bQuirk Fluid §7(" + quirk.toUpperCase() + ")"));
                            
                            // Items appear at the top centre of the splicer block, half a block in
                            // on x and z and one up on y.
                            net.minecraft.class_1542 itemEntity = new net.minecraft.class_1542(player.method_37908(), splicerPos.method_10263() + 0.5, splicerPos.method_10264() + 1.0, splicerPos.method_10260() + 0.5, fluid);
                            // A small upward push of 0.2 on each spawned item.
                            itemEntity.method_18800(0, 0.2, 0);
                            player.method_37908().method_8649(itemEntity);
                        }
                        
                        // The reported count equals the bottles used, one per quirk.
                        player.method_7353(net.minecraft.class_2561.method_43470("§a[System] Extraction successful. Quirks bottled: " + requiredBottles), false);
                        player.method_37908().method_8396(null, splicerPos, net.minecraft.class_3417.field_14627, net.minecraft.class_3419.field_15245, 1f, 1f);
                    }
                }
            });
        });

        // Air Pressure Server Logic
        ServerPlayNetworking.registerGlobalReceiver(AirPunchPayload.ID, (payload, context) -> {
            // The air punch needs attack damage above 8333.33; it spawns a blast carrying that
            // damage as energy, pushes the puncher back and shakes nearby cameras.
            context.server().execute(() -> {
                net.minecraft.class_3222 player = context.player();
                // The punch's strength is the player's attack-damage attribute value, so it
                // follows whatever updateScale and the raised attribute cap allow.
                double punchDamage = player.method_45325(net.minecraft.class_5134.field_23721);
                
                // Air blasts need attack damage above this threshold
                if (punchDamage <= 8333.33) return; 

                // Line-of-sight target check
                net.minecraft.class_243 eyePos = player.method_33571();
                // The target check looks 3 blocks along the view ray from the eyes, searching the
                // player's box stretched along the look vector and grown by 1.
                net.minecraft.class_243 lookDir = player.method_5720();
                net.minecraft.class_243 endPos = eyePos.method_1019(lookDir.method_1021(3.0));
                net.minecraft.class_238 checkBox = player.method_5829().method_18804(lookDir.method_1021(3.0)).method_1014(1.0);
                
                // Only living, non-spectating entities within squared distance 9.0 (3 blocks)
                // count as a blocking target.
                net.minecraft.class_3966 entityHit = net.minecraft.class_1675.method_18075(player, eyePos, endPos, checkBox, e -> !e.method_7325() && e instanceof net.minecraft.class_1309, 9.0);
                if (entityHit != null) {
                    net.minecraft.class_1297 hitEntity = entityHit.method_17782();
                    if (hitEntity instanceof net.minecraft.class_1309 target) {
                        // A target with more current health than the punch's damage cancels the
                        // whole punch: no blast, recoil, sound or shake.
                        if (target.method_6032() > punchDamage) {
                            return; // A target with more health than the punch blocks the blast
                        }
                    }
                }

                net.minecraft.class_3218 world = player.method_51469();
                
                // Spawn the blast 0.5 blocks ahead, or at the block hit if one is closer
                net.minecraft.class_243 maxSpawnPos = eyePos.method_1019(lookDir.method_1021(0.5));
                // The spawn ray runs only 0.5 blocks, so a wall closer than that moves the spawn
                // point back to the block hit.
                net.minecraft.class_3959 raycastContext = new net.minecraft.class_3959(eyePos, maxSpawnPos, net.minecraft.class_3959.class_3960.field_17558, net.minecraft.class_3959.class_242.field_1348, player);
                net.minecraft.class_239 hit = world.method_17742(raycastContext);

                net.minecraft.class_243 spawnPos;
                // When the ray hits nothing (field_1333) the blast starts at the full 0.5 blocks
                // ahead.
                if (hit.method_17783() == net.minecraft.class_239.class_240.field_1333) {
                    spawnPos = maxSpawnPos;
                } else {
                    spawnPos = hit.method_17784();
                }
                
                // The blast faces the player's yaw and pitch, so it travels along the view.
                AirPressureBlastEntity blast = new AirPressureBlastEntity(ModEntities.AIR_PRESSURE_BLAST, world);
                blast.method_5808(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, player.method_36454(), player.method_36455());
                // The player is set as the blast's owner.
                blast.method_7432(player);
                // The whole attack-damage value becomes the blast's energy.
                blast.setEnergy((float) punchDamage);
                world.method_8649(blast);

                // Sneaking players take no recoil.
                if (!player.method_5715()) {
                    // Recoil is damage / 500000, capped at 3, pushing against the view direction:
                    // 10000 damage gives 0.02, 1000000 gives 2, and anything from 1500000 up gives
                    // 3.
                    double recoil = Math.min(3.0, punchDamage / 500000.0);
                    player.method_5762(-lookDir.field_1352 * recoil, -lookDir.field_1351 * recoil, -lookDir.field_1350 * recoil);
                    player.field_6037 = true;
                }

                // Punch sound at volume 2.0 and pitch 0.5; the flick uses the same sound at pitch
                // 1.5.
                world.method_8396(null, player.method_24515(), net.minecraft.class_3417.field_38830, net.minecraft.class_3419.field_15248, 2.0f, 0.5f);
                
                // Shake radius in blocks is damage / 10000: 10000 gives 1 block and 1000000 gives
                // 100.
                float shakeRadius = (float) (punchDamage / 10000.0); 
                // Compares squared distance with the squared radius. The radius is always above
                // 0.83 here, so the puncher, at distance 0, always gets the shake too.
                for (net.minecraft.class_3222 target : world.method_18766(p -> p.method_5858(player) < shakeRadius * shakeRadius)) {
                    ServerPlayNetworking.send(target, new CameraShakePayload(punchDamage));
                }
            });
        });

        // The flick is a charged, weaker air blast. It has no blocking-target check and no camera
        // shake.
        ServerPlayNetworking.registerGlobalReceiver(AirFlickPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                net.minecraft.class_3222 player = context.player();
                double baseDamage = player.method_45325(net.minecraft.class_5134.field_23721);
                
                // The 8333.33 threshold applies to the base damage, not the flick's scaled damage,
                // so a flick may carry less energy than that.
                if (baseDamage <= 8333.33) return;
                
                // Charge is clamped to 0..1 and the flick uses up to 26% of attack damage: base
                // 10000 at half charge gives 1300.
                double flickDamage = baseDamage * 0.26 * Math.max(0.0f, Math.min(1.0f, payload.chargePercent()));
                net.minecraft.class_3218 world = player.method_51469();
                
                net.minecraft.class_243 eyePos = player.method_33571();
                net.minecraft.class_243 lookDir = player.method_5720();
                
                // Spawn placement follows the punch: 0.5 blocks ahead, or at a closer block hit.
                net.minecraft.class_243 maxSpawnPos = eyePos.method_1019(lookDir.method_1021(0.5));
                net.minecraft.class_3959 raycastContext = new net.minecraft.class_3959(eyePos, maxSpawnPos, net.minecraft.class_3959.class_3960.field_17558, net.minecraft.class_3959.class_242.field_1348, player);
                net.minecraft.class_239 hit = world.method_17742(raycastContext);

                net.minecraft.class_243 spawnPos;
                if (hit.method_17783() == net.minecraft.class_239.class_240.field_1333) {
                    spawnPos = maxSpawnPos;
                } else {
                    spawnPos = hit.method_17784();
                }

                AirPressureBlastEntity blast = new AirPressureBlastEntity(ModEntities.AIR_PRESSURE_BLAST, world);
                blast.method_5808(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, player.method_36454(), player.method_36455());
                blast.method_7432(player);
                blast.setEnergy((float) flickDamage);
                world.method_8649(blast);

                // Recoil is the flick damage / 500000, capped at 1.5, half the punch's cap;
                // sneaking skips it.
                if (!player.method_5715()) {
                    double recoil = Math.min(1.5, flickDamage / 500000.0);
                    player.method_5762(-lookDir.field_1352 * recoil, -lookDir.field_1351 * recoil, -lookDir.field_1350 * recoil);
                    player.field_6037 = true;
                }
                
                world.method_8396(null, player.method_24515(), net.minecraft.class_3417.field_38830, net.minecraft.class_3419.field_15248, 2.0f, 1.5f);
            });
        });

        // Sets the sender's gender from the string in the packet.
        ServerPlayNetworking.registerGlobalReceiver(UpdateGenderPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(context.player());
                // valueOf needs the exact name of a Gender constant.
                data.setGender(IPlayerDravedexData.Gender.valueOf(payload.gender()));
            });
        });

        // Leaving the queue clears both flags. The next JOIN then finds onboarding incomplete and
        // sends the onboarding screen again.
        ServerPlayNetworking.registerGlobalReceiver(LeaveUnbornQueuePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(context.player());
                data.setInUnbornQueue(false);
                data.setOnboardingCompleted(false);
            });
        });

        // Replies with every online player currently in the unborn queue.
        ServerPlayNetworking.registerGlobalReceiver(RequestUnbornQueuePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                StringBuilder names = new StringBuilder();
                StringBuilder uuids = new StringBuilder();
                for (net.minecraft.class_3222 p : context.server().method_3760().method_14571()) {
                    if (DravedexComponents.PLAYER_DATA.get(p).isInUnbornQueue()) {
                        // Names and UUIDs go into two comma lists kept in step, so entry i of each
                        // names the same player. Both strings are empty when nobody is queued.
                        if (names.length() > 0) {
                            names.append(",");
                            uuids.append(",");
                        }
                        names.append(p.method_5477().getString());
                        uuids.append(p.method_5845());
                    }
                }
                ServerPlayNetworking.send(context.player(), new SyncUnbornQueuePayload(names.toString(), uuids.toString()));
            });
        });

        // Starts a pregnancy for a married female player whose male partner is online or loaded.
        ServerPlayNetworking.registerGlobalReceiver(ConceiveChildPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                net.minecraft.class_3222 femalePlayer = context.player();
                IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(femalePlayer);
                
                // Only a sender whose gender is FEMALE can start the cycle.
                if (data.getGender() != IPlayerDravedexData.Gender.FEMALE) {
                    femalePlayer.method_7353(net.minecraft.class_2561.method_43470("§cOnly the female partner can initiate the gestation cycle."), false);
                    return;
                }
                
                // An unmarried sender has a null or empty partner UUID and gets the final else
                // message.
                String partnerUuid = data.getPartnerUUID();
                if (partnerUuid != null && !partnerUuid.isEmpty()) {
                    // Online players are checked first, then every world by UUID, which also finds
                    // a villager partner.
                    net.minecraft.class_1297 partner = context.server().method_3760().method_14602(UUID.fromString(partnerUuid));
                    if (partner == null) {
                        for (net.minecraft.class_3218 w : context.server().method_3738()) {
                            partner = w.method_14190(UUID.fromString(partnerUuid));
                            if (partner != null) break;
                        }
                    }
                    
                    // A partner in no loaded world and not online stops the request.
                    if (partner == null) {
                        femalePlayer.method_7353(net.minecraft.class_2561.method_43470("§cYour partner must be nearby or online to initiate the gestation cycle."), false);
                        return;
                    }
                    
                    // A partner that is neither a player nor a villager leaves isMale false and is
                    // refused as same-gender.
                    boolean isMale = false;
                    if (partner instanceof net.minecraft.class_3222 p) {
                        isMale = DravedexComponents.PLAYER_DATA.get(p).getGender() == IPlayerDravedexData.Gender.MALE;
                        // Only a male player partner gets the notice; a villager partner is not
                        // messaged.
                        if (isMale) p.method_7353(net.minecraft.class_2561.method_43470("§dConception successful. Your partner's gestation cycle has begun (9 Months)."), false);
                    } else if (partner instanceof net.minecraft.class_1646 v) {
                        isMale = DravedexComponents.VILLAGER_DATA.get(v).getGender() == IPlayerDravedexData.Gender.MALE;
                    }
                    
                    if (!isMale) {
                        femalePlayer.method_7353(net.minecraft.class_2561.method_43470("§cOnly opposite-gender couples can naturally conceive a child."), false);
                        return;
                    }
                    
                    // 81000 is the starting pregnancy timer; the target UUID chosen from the queue
                    // list is stored with it.
                    data.setPregnancyTimer(81000);
                    data.setTargetUnbornPlayer(payload.targetUUID());
                    femalePlayer.method_7353(net.minecraft.class_2561.method_43470("§dConception successful. The gestation cycle has begun (9 Months)."), false);
                } else {
                    femalePlayer.method_7353(net.minecraft.class_2561.method_43470("§cYou must be married to conceive a child."), false);
                }
            });
        });


        // Births a queued or not-yet-onboarded player to two new villager parents at the world
        // spawn and rolls the player's genetics from theirs.
        ServerPlayNetworking.registerGlobalReceiver(BornToVillagersPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                net.minecraft.class_3222 player = context.player();
                IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);
                // Allowed while onboarding is unfinished or the player is queued; a finished,
                // unqueued player is left alone.
                if (data.isOnboardingCompleted() && !data.isInUnbornQueue()) return; // already born
                net.minecraft.class_3218 world = (net.minecraft.class_3218) player.method_37908();

                // Spawn two villager parents
                net.minecraft.class_1646 mom = net.minecraft.class_1299.field_6077.method_5883(world);
                // Both parents are new villagers; if either cannot be created the whole birth is
                // skipped and the player stays where they are.
                net.minecraft.class_1646 dad = net.minecraft.class_1299.field_6077.method_5883(world);

                if (mom != null && dad != null) {
                    // Both parents stand at the centre of the world spawn block.
                    net.minecraft.class_2338 spawnPos = world.method_43126();
                    mom.method_33574(spawnPos.method_46558());
                    dad.method_33574(spawnPos.method_46558());
                    
                    // The parents are spawned before their data is written, so the genetics set
                    // below replace anything rolled when they entered the world.
                    world.method_8649(mom);
                    world.method_8649(dad);

                    IVillagerDravedexData momData = DravedexComponents.VILLAGER_DATA.get(mom);
                    IVillagerDravedexData dadData = DravedexComponents.VILLAGER_DATA.get(dad);

                    // Set parent genders
                    momData.setGender(IPlayerDravedexData.Gender.FEMALE);
                    // Genders are fixed before each roll so the roll sees the final gender.
                    dadData.setGender(IPlayerDravedexData.Gender.MALE);
                    
                    // Roll random genetics for both parents
                    momData.rollFreshGenetics();
                    // Parents get fresh random genetics each time, so every villager birth has new
                    // parents.
                    dadData.rollFreshGenetics();

                    // Assign Parents to Player Data
                    data.setMomUUID(mom.method_5845());
                    // Parent and family names are the fixed word "Villager"; only the UUIDs point
                    // to the actual parents.
                    data.setMomName("Villager");
                    data.setDadUUID(dad.method_5845());
                    data.setDadName("Villager");
                    data.setFamilyName("Villager"); 

                    // Inherit one random allele from each parent
                    data.setMut1AlleleMom(world.field_9229.method_43056() ? momData.getMut1AlleleMom() : momData.getMut1AlleleDad());
                    // The child's maternal allele is a random one of the mother's two, and the
                    // paternal allele a random one of the father's two; the same applies to every
                    // gene below.
                    data.setMut1AlleleDad(world.field_9229.method_43056() ? dadData.getMut1AlleleMom() : dadData.getMut1AlleleDad());
                    data.setMut2AlleleMom(world.field_9229.method_43056() ? momData.getMut2AlleleMom() : momData.getMut2AlleleDad());
                    data.setMut2AlleleDad(world.field_9229.method_43056() ? dadData.getMut2AlleleMom() : dadData.getMut2AlleleDad());
                    
                    data.setBloodAboAlleleMom(world.field_9229.method_43056() ? momData.getBloodAboAlleleMom() : momData.getBloodAboAlleleDad());
                    data.setBloodAboAlleleDad(world.field_9229.method_43056() ? dadData.getBloodAboAlleleMom() : dadData.getBloodAboAlleleDad());
                    data.setBloodRhAlleleMom(world.field_9229.method_43056() ? momData.getBloodRhAlleleMom() : momData.getBloodRhAlleleDad());
                    data.setBloodRhAlleleDad(world.field_9229.method_43056() ? dadData.getBloodRhAlleleMom() : dadData.getBloodRhAlleleDad());
                    
                    data.setQuirkAlleleMom(world.field_9229.method_43056() ? momData.getQuirkAlleleMom() : momData.getQuirkAlleleDad());
                    data.setQuirkAlleleDad(world.field_9229.method_43056() ? dadData.getQuirkAlleleMom() : dadData.getQuirkAlleleDad());

                    // Evaluate Mutations 
                    if (data.getMut1AlleleMom() != IPlayerDravedexData.MutationType1.NONE && data.getMut1AlleleMom() == data.getMut1AlleleDad()) {
                        // A mutation shows only when both alleles match and are not NONE, so a
                        // single copy is carried silently.
                        data.setActiveMutationType1(data.getMut1AlleleMom());
                    } else if (world.field_9229.method_43057() < 0.05f) {
                        // Otherwise there is a 5% chance of a new type-1 mutation, SHORT or FRAIL
                        // at even odds.
                        IPlayerDravedexData.MutationType1 spontaneous = world.field_9229.method_43056() ? IPlayerDravedexData.MutationType1.SHORT : IPlayerDravedexData.MutationType1.FRAIL;
                        data.setActiveMutationType1(spontaneous);
                        // A spontaneous mutation is written to both alleles, so the child carries
                        // two copies and passes it on like an inherited one.
                        data.setMut1AlleleMom(spontaneous);
                        data.setMut1AlleleDad(spontaneous);
                    } else {
                        data.setActiveMutationType1(IPlayerDravedexData.MutationType1.NONE);
                    }

                    // Type 2 follows the same rule: shown when both alleles match and are not
                    // NONE, otherwise a 5% new mutation.
                    if (data.getMut2AlleleMom() != IPlayerDravedexData.MutationType2.NONE && data.getMut2AlleleMom() == data.getMut2AlleleDad()) {
                        data.setActiveMutationType2(data.getMut2AlleleMom());
                    } else if (world.field_9229.method_43057() < 0.05f) {
                        IPlayerDravedexData.MutationType2[] m2Options = {IPlayerDravedexData.MutationType2.PIG_HEAD, IPlayerDravedexData.MutationType2.WOLF_HEAD, IPlayerDravedexData.MutationType2.SPIDER_HEAD};
                        // The spontaneous type-2 mutation is one of three head types with equal
                        // odds.
                        IPlayerDravedexData.MutationType2 spontaneous = m2Options[world.field_9229.method_43048(m2Options.length)];
                        data.setActiveMutationType2(spontaneous);
                        data.setMut2AlleleMom(spontaneous);
                        data.setMut2AlleleDad(spontaneous);
                    } else {
                        data.setActiveMutationType2(IPlayerDravedexData.MutationType2.NONE);
                    }

                    // A and B together give AB; one A with anything else gives A, one B gives B,
                    // and only neither gives O. For example alleles A and O label "A".
                    String aboLabel = "O";
                    IPlayerDravedexData.BloodABO aMom = data.getBloodAboAlleleMom();
                    IPlayerDravedexData.BloodABO aDad = data.getBloodAboAlleleDad();
                    if ((aMom == IPlayerDravedexData.BloodABO.A && aDad == IPlayerDravedexData.BloodABO.B) || (aMom == IPlayerDravedexData.BloodABO.B && aDad == IPlayerDravedexData.BloodABO.A)) aboLabel = "AB";
                    else if (aMom == IPlayerDravedexData.BloodABO.A || aDad == IPlayerDravedexData.BloodABO.A) aboLabel = "A";
                    else if (aMom == IPlayerDravedexData.BloodABO.B || aDad == IPlayerDravedexData.BloodABO.B) aboLabel = "B";
                    
                    // Rh is positive if either allele is true, so only two negative alleles give
                    // "-": O with O and both Rh false gives "O-".
                    data.setBloodType(aboLabel + ((data.getBloodRhAlleleMom() || data.getBloodRhAlleleDad()) ? "+" : "-"));

                    // One roll, split into five 20% bands, picks where the child's growth scale
                    // comes from.
                    double scaleRoll = world.field_9229.method_43058();
                    int childScale;
                    // Bands one and two copy the mother's or father's own scale; bands three and
                    // four copy a random grandparent scale stored on the mother or father.
                    if (scaleRoll < 0.20) childScale = momData.getGrowthScale(); 
                    else if (scaleRoll < 0.40) childScale = dadData.getGrowthScale(); 
                    else if (scaleRoll < 0.60) childScale = world.field_9229.method_43056() ? momData.getMomScale() : momData.getDadScale(); 
                    else if (scaleRoll < 0.80) childScale = world.field_9229.method_43056() ? dadData.getMomScale() : dadData.getDadScale(); 
                    else {
                        // The last band averages the parents' scales using integer division:
                        // scales 6 and 8 average 7.
                        int averageScale = (momData.getGrowthScale() + dadData.getGrowthScale()) / 2;
                        // The variance is ±1 at random, then shifted 1 lower for a female child
                        // and 1 higher otherwise: a daughter gets 0 or -2, a son +2 or 0.
                        int variance = world.field_9229.method_43056() ? 1 : -1; 
                        if (data.getGender() == IPlayerDravedexData.Gender.FEMALE) variance -= 1; else variance += 1; 
                        // Clamped to 1..11, so average 7 gives a daughter 7 or 5 and a son 9 or 7.
                        childScale = Math.max(1, Math.min(11, averageScale + variance));
                    }
                    data.setGrowthScale(childScale);
                    
                    // The parents' scales are stored as the child's grandparent scales, which a
                    // later birth from this child draws on in bands three and four.
                    data.setMomScale(momData.getGrowthScale());
                    data.setDadScale(dadData.getGrowthScale());
                    
                    // The dormant quirk is worked out from the two quirk alleles just inherited.
                    data.setDormantQuirk(GeneticsHelper.evaluateDormantQuirk(data.getQuirkAlleleMom(), data.getQuirkAlleleDad()));
                    // Marks onboarding complete and leaves the queue, so repeated birth packets
                    // hit the guard at the top.
                    data.setOnboardingCompleted(true);
                    data.setInUnbornQueue(false);
                    
                    // Rebirth starts at age 0 with no quirk before tryManifestQuirk runs.
                    data.setAge(0);
                    data.setManifestedQuirk(false);
                    data.setCurrentQuirk("none");
                    data.tryManifestQuirk();
                    
                    // The player is placed one block above the spawn block's corner coordinates,
                    // not its centre.
                    player.method_14251(world, spawnPos.method_10263(), spawnPos.method_10264() + 1.0, spawnPos.method_10260(), player.method_36454(), player.method_36455());
                    // Switches from the lingering-soul mode field_9219 to field_9215, the same
                    // mode the customization path uses.
                    player.method_7336(net.minecraft.class_1934.field_9215);
                    player.method_7353(net.minecraft.class_2561.method_43470("§aYou have been born into the world!"), false);
                }
            });
        });

        // Toggles the "power_active" tag for players with stockpile or spearlike bones and tells
        // every client that can see them.
        ServerPlayNetworking.registerGlobalReceiver(TogglePowerPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                net.minecraft.class_3222 player = context.player();
                IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);
                
                // Substring test on the current-quirk string; any other quirk set gets the "no
                // power" message.
                if (data.getCurrentQuirk().contains("stockpile") || data.getCurrentQuirk().contains("spearlike_bones")) {
                    boolean isActive;
                    // The tag itself is the on/off state; the damage and tick handlers read the
                    // same tag.
                    if (player.method_5752().contains("power_active")) {
                        player.method_5738("power_active");
                        player.method_7353(net.minecraft.class_2561.method_43470("§cPower Deactivated"), true);
                        isActive = false;
                    } else {
                        player.method_5780("power_active");
                        player.method_7353(net.minecraft.class_2561.method_43470("§aPower Activated"), true);
                        isActive = true;
                    }
                    
                    // Scale is recalculated after each toggle, since the tag state can change the
                    // result.
                    data.updateScale(); 
                    
                    // The payload carries the player's numeric entity id, so each client can find
                    // the right entity.
                    SyncPowerTagPayload syncPayload = new SyncPowerTagPayload(player.method_5628(), isActive);
                    ServerPlayNetworking.send(player, syncPayload); // Send to self
                    // The player gets the payload separately above, because the tracking list
                    // covers other players that can see this one.
                    for (net.minecraft.class_3222 tracker : PlayerLookup.tracking(player)) {
                        ServerPlayNetworking.send(tracker, syncPayload); // Send to everyone tracking this player
                    }
                } else {
                    player.method_7353(net.minecraft.class_2561.method_43470("§cYou do not have a power to toggle."), true);
                }
            });
        });

        // Sets the sender's monitor login and keeps the server-wide username registry in step.
        ServerPlayNetworking.registerGlobalReceiver(UpdateMonitorAccountPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                DravedexNetworkState networkState = DravedexNetworkState.getServerState(context.server());
                IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(context.player());
                // A taken name is refused unless it is the sender's own current name, compared
                // ignoring case; resubmitting one's own name only changes its case.
                if (networkState.isUsernameTaken(payload.username()) && !data.getMonitorUsername().equalsIgnoreCase(payload.username())) {
                    ServerPlayNetworking.send(context.player(), new MonitorAccountResponsePayload(false, "§cUsername already in use."));
                } else {
                    // The old name is freed before the new one is added, so a player holds one
                    // registered name at a time.
                    networkState.removeUsername(data.getMonitorUsername());
                    networkState.addUsername(payload.username());
                    data.setMonitorUsername(payload.username());
                    // The password is stored as it arrived in the packet.
                    data.setMonitorPassword(payload.password());
                    ServerPlayNetworking.send(context.player(), new MonitorAccountResponsePayload(true, ""));
                }
            });
        });

        // Stores whatever background name arrives, without checking it.
        ServerPlayNetworking.registerGlobalReceiver(UpdateMonitorBackgroundPayload.ID, (payload, context) -> {
            context.server().execute(() -> DravedexComponents.PLAYER_DATA.get(context.player()).setMonitorBackground(payload.bgName()));
        });

        // Links a nomu tank anchor with a fuel tank position in the sender's data.
        ServerPlayNetworking.registerGlobalReceiver(PairTankPayload.ID, (payload, context) -> {
            context.server().execute(() -> DravedexComponents.PLAYER_DATA.get(context.player()).pairTanks(payload.nomuPos(), payload.fuelPos()));
        });

        ServerPlayNetworking.registerGlobalReceiver(ToggleTankSuspendPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                // Suspension is toggled per anchor in the sender's data; the server tick handler
                // pins entities for every suspended anchor.
                DravedexComponents.PLAYER_DATA.get(context.player()).toggleSuspension(payload.tankPos());
                context.player().method_37908().method_8396(null, payload.tankPos(), net.minecraft.class_3417.field_15045, net.minecraft.class_3419.field_15245, 1.0f, 2.0f);
            });
        });

        // Opens or closes every door part around a tank anchor.
        ServerPlayNetworking.registerGlobalReceiver(ToggleTankDoorPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                net.minecraft.class_2338 anchor = payload.tankPos();
                net.minecraft.class_1937 world = context.player().method_37908();
                boolean triggeredAnimation = false;

                // Scans a 4×6×4 box from the anchor, the size of a large tank. For a small tank
                // the extra cells are scanned too, so door parts of a neighbouring tank inside
                // that box switch as well.
                for (int x = 0; x < 4; x++) {
                    for (int y = 0; y < 6; y++) {
                        for (int z = 0; z < 4; z++) {
                            net.minecraft.class_2338 target = anchor.method_10069(x, y, z);
                            net.minecraft.class_2680 state = world.method_8320(target);
                            
                            // Only blocks with OPENNESS change, which leaves out the top and
                            // bottom caps and the slab.
                            if (state.method_28498(OPENNESS)) {
                                int currentState = state.method_11654(OPENNESS);
                                boolean isOpening = currentState == 0;
                                // Each part flips on its own state: 0 becomes fully open (3), and
                                // any other value, including 1 or 2, becomes closed (0).
                                world.method_8501(target, state.method_11657(OPENNESS, isOpening ? 3 : 0));
                                triggeredAnimation = true;
                            }
                        }
                    }
                }

                // The sound plays only if at least one part changed, one block in from the anchor
                // on each axis.
                if (triggeredAnimation) {
                    world.method_8396(null, anchor.method_10069(1, 1, 1), net.minecraft.class_3417.field_15134, net.minecraft.class_3419.field_15245, 1.0f, 1.5f);
                }
            });
        });

        // Fills a tank with nomu fluid using a full fuel tank, or drains it.
        ServerPlayNetworking.registerGlobalReceiver(ToggleTankFluidPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                net.minecraft.class_2338 anchor = payload.nomuPos();
                net.minecraft.class_2338 fuelPos = payload.fuelPos();
                net.minecraft.class_1937 world = context.player().method_37908();
                
                net.minecraft.class_2680 fuelState = world.method_8320(fuelPos);
                // Nothing happens unless the fuel position holds a FuelTankBlock.
                if (fuelState.method_26204() instanceof FuelTankBlock) {
                    int fuelLevel = fuelState.method_11654(FuelTankBlock.FUEL);
                    // Fill state is judged from the single interior cell one in from the anchor on
                    // every axis.
                    boolean isFilled = world.method_8320(anchor.method_10069(1, 1, 1)).method_27852(NOMU_FLUID_BLOCK);
                    // Size detection matches the suspension code: a tank block three blocks along
                    // x from the anchor means 4-wide.
                    boolean is4Wide = isTankBlock(world.method_8320(anchor.method_10069(3, 0, 0)).method_26204());
                    int innerWidth = is4Wide ? 3 : 1;
                    // A 4-wide tank fills 3×5×3. A small tank fills a 1-wide column, 2 high when
                    // the block three above the anchor is NOMU_TANK_CAP and 3 high otherwise.
                    int innerHeight = is4Wide ? 5 : (world.method_8320(anchor.method_10069(0, 3, 0)).method_26204() == NOMU_TANK_CAP ? 2 : 3);
                    int innerDepth = is4Wide ? 3 : 1;

                    // Filling needs FUEL exactly 4, and the whole charge is used: the fuel tank
                    // drops to 0.
                    if (!isFilled && fuelLevel == 4) {
                        world.method_8501(fuelPos, fuelState.method_11657(FuelTankBlock.FUEL, 0));
                        // Offsets start at 1, so for anchor (0,0,0) a large tank fills x, y, z
                        // from 1 up to 3, 5 and 3.
                        for (int x = 1; x <= innerWidth; x++) for (int y = 1; y <= innerHeight; y++) for (int z = 1; z <= innerDepth; z++) {
                            net.minecraft.class_2338 target = anchor.method_10069(x, y, z);
                            // Only air cells are filled; any other block already inside stays.
                            if (world.method_8320(target).method_26215()) world.method_8501(target, NOMU_FLUID_BLOCK.method_9564());
                        }
                        world.method_8396(null, anchor, net.minecraft.class_3417.field_14834, net.minecraft.class_3419.field_15245, 1.0f, 1.0f);
                    } else if (isFilled) {
                        // Draining turns only fluid cells back into air and gives no fuel back.
                        for (int x = 1; x <= innerWidth; x++) for (int y = 1; y <= innerHeight; y++) for (int z = 1; z <= innerDepth; z++) {
                            net.minecraft.class_2338 target = anchor.method_10069(x, y, z);
                            if (world.method_8320(target).method_27852(NOMU_FLUID_BLOCK)) world.method_8501(target, net.minecraft.class_2246.field_10124.method_9564());
                        }
                        world.method_8396(null, anchor, net.minecraft.class_3417.field_15126, net.minecraft.class_3419.field_15245, 1.0f, 1.0f);
                    }
                }
            });
        });

        // Admin-only actions selected by name; an unrecognized action does nothing.
        ServerPlayNetworking.registerGlobalReceiver(AdminActionPayload.ID, (payload, context) -> {
            // The player is read on the networking thread and only used inside the queued task.
            net.minecraft.class_3222 player = context.player();
            context.server().execute(() -> {
                IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);
                // The power flag is checked inside the server task, so a non-admin packet changes
                // nothing.
                if (!data.hasAdminPowers()) return;

                // Each action flips or sets one field and reports back, and give_all hands out one
                // of every block and item.
                if (payload.action().equals("toggle_age")) {
                    data.setFastForwardingAge(!data.isFastForwardingAge());
                    player.method_7353(net.minecraft.class_2561.method_43470("§eFast-Forward Aging: " + (data.isFastForwardingAge() ? "§aON" : "§cOFF")), false);
                } else if (payload.action().equals("set_age")) {
                    // The value string is parsed as a whole number of years and written straight
                    // to the age.
                    data.setAge(Integer.parseInt(payload.value()));
                    player.method_7353(net.minecraft.class_2561.method_43470("§aAge explicitly set to " + payload.value()), false);
                } else if (payload.action().equals("set_nature")) {
                    // Nature is stored as sent and scale is recalculated, since nature feeds into
                    // it.
                    data.setNature(payload.value());
                    player.method_7353(net.minecraft.class_2561.method_43470("§a[Admin] Nature successfully set to: §b" + payload.value()), false);
                    data.updateScale();
                } else if (payload.action().equals("give_all")) {
                    // One item of each kind from this class, without the organ, scalpel and admin
                    // potion.
                    player.method_7270(new net.minecraft.class_1799(VIRTUAL_LINK)); player.method_7270(new net.minecraft.class_1799(QUIRK_SPLICER));
                    player.method_7270(new net.minecraft.class_1799(MONITOR)); player.method_7270(new net.minecraft.class_1799(RESTORATION_TANK)); 
                    player.method_7270(new net.minecraft.class_1799(RESTORATION_TANK_UPPER)); player.method_7270(new net.minecraft.class_1799(NOMU_TANK_BASE)); 
                    player.method_7270(new net.minecraft.class_1799(NOMU_TANK_MIDDLE)); player.method_7270(new net.minecraft.class_1799(NOMU_TANK_CAP));
                    player.method_7270(new net.minecraft.class_1799(NOMU_TANK_WALL)); player.method_7270(new net.minecraft.class_1799(NOMU_TANK_SLAB));
                    player.method_7270(new net.minecraft.class_1799(NOMU_TANK_TOP_CAP)); player.method_7270(new net.minecraft.class_1799(NOMU_TANK_BOTTOM_CAP));
                    player.method_7270(new net.minecraft.class_1799(IRON_TARGET)); player.method_7270(new net.minecraft.class_1799(DIAMOND_TARGET));
                    player.method_7270(new net.minecraft.class_1799(CONDENSED_BEDROCK_TARGET)); player.method_7270(new net.minecraft.class_1799(HATSUME_TARGET));
                    player.method_7270(new net.minecraft.class_1799(QUIRK_TESTER)); player.method_7270(new net.minecraft.class_1799(MARRIAGE_RING));
                    player.method_7353(net.minecraft.class_2561.method_43470("§aAll Laboratory assets provided."), false);
                }
            });
        });

        // Admin edit of the sender's own quirks: "none" clears them, "add_<id>" appends one, and
        // any other name replaces the list with that single quirk.
        ServerPlayNetworking.registerGlobalReceiver(AdminSetQuirkPayload.ID, (payload, context) -> {
            net.minecraft.class_3222 player = context.player();
            context.server().execute(() -> {
                // The cast exposes hasQuirk and the raw quirk data used below.
                PlayerDravedexData data = (PlayerDravedexData) DravedexComponents.PLAYER_DATA.get(player);
                if (!data.hasAdminPowers()) return;
                
                // Type 10 selects a list of compounds; each entry holds at least an "id".
                net.minecraft.class_2499 qList = data.getQuirkData().method_10554("Quirks", 10);
                
                // "none" empties both the current-quirk string and the quirk list.
                if (payload.quirkName().equals("none")) {
                    data.setCurrentQuirk("none"); qList.clear();
                } else if (payload.quirkName().startsWith("add_")) {
                    // Every "add_" is stripped from the name, and a quirk already held is refused
                    // with a message.
                    String qId = payload.quirkName().replace("add_", "");
                    if (data.hasQuirk(qId)) {
                        player.method_7353(net.minecraft.class_2561.method_43470("§c[Admin] Target already has the Quirk: " + qId), false);
                        return;
                    }
                    
                    // The new id is joined to the existing list, duplicates and empty strings are
                    // removed, and the rest is joined back. Because a HashSet drives the join, the
                    // order of the comma list can change.
                    String current = data.getCurrentQuirk().equals("none") ? "" : data.getCurrentQuirk() + ",";
                    Set<String> uniqueQuirks = new HashSet<>(Arrays.asList((current + qId).split(",")));
                    uniqueQuirks.remove(""); 
                    data.setCurrentQuirk(String.join(",", uniqueQuirks));
                    
                    net.minecraft.class_2487 newQ = new net.minecraft.class_2487(); newQ.method_10582("id", qId);
                    // A new stockpile entry starts at power 1.0 and 0 months held.
                    if (qId.equals("stockpile")) { newQ.method_10549("power", 1.0); newQ.method_10569("monthsHeld", 0); }
                    qList.add(newQ);
                } else {
                    // Any other name replaces everything with that one quirk and gives its entry
                    // only an id, with no stockpile values even for "stockpile".
                    data.setCurrentQuirk(payload.quirkName()); qList.clear();
                    net.minecraft.class_2487 newQ = new net.minecraft.class_2487(); newQ.method_10582("id", payload.quirkName()); qList.add(newQ);
                }
                
                // The list is put back under "Quirks" so the change is kept even when method_10554
                // handed back a list not yet attached to the compound.
                data.getQuirkData().method_10566("Quirks", qList); 
                // An admin edit clears the dormant quirk and marks quirks as manifested, including
                // after "none".
                data.setDormantQuirk("none"); 
                data.setManifestedQuirk(true); 
                data.updateScale(); 
                player.method_7353(net.minecraft.class_2561.method_43470("§a[Admin] Quirks updated: " + data.getCurrentQuirk()), false);
            });
        });

        // Sets the stockpile power of the sender's first stockpile entry, for admins only.
        ServerPlayNetworking.registerGlobalReceiver(AdminSetPowerPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(context.player());
                if (!data.hasAdminPowers()) return;
                
                net.minecraft.class_2499 qList = data.getQuirkData().method_10554("Quirks", 10);
                // Power is capped at 5,000,000.
                double cappedPower = Math.min(5000000.0, payload.power());
                
                // Only the first entry with id "stockpile" changes. With no such entry nothing is
                // written, though the message still reports the value.
                for (int i = 0; i < qList.size(); i++) {
                    net.minecraft.class_2487 q = qList.method_10602(i);
                    if (q.method_10558("id").equals("stockpile")) { 
                        q.method_10549("power", cappedPower);
                        break; 
                    }
                }
                
                data.updateScale(); 
                context.player().method_7353(net.minecraft.class_2561.method_43470("§a[Admin] Power set to " + cappedPower), false);
            });
        });
        
        // Passes all of the sender's quirks to the entity they target: a player, a villager or
        // another living mob.
        ServerPlayNetworking.registerGlobalReceiver(TransferQuirkPayload.ID, (payload, context) -> {
            net.minecraft.class_3222 sender = context.player();
            context.server().execute(() -> {
                IPlayerDravedexData senderData = DravedexComponents.PLAYER_DATA.get(sender);
                
                // The sender must hold the transfer quirk; a transfer also passes transfer itself
                // on.
                if (!senderData.getCurrentQuirk().contains("transfer")) return;
                
                // The target is looked up by id in the sender's own world; an unknown id ends the
                // request.
                net.minecraft.class_1297 targetEntity = sender.method_51469().method_14190(payload.targetEntityId());
                if (targetEntity == null) return;
                
                // The sender's live quirk list is edited in place, so entries removed below leave
                // the sender for good.
                net.minecraft.class_2499 senderList = senderData.getQuirkData().method_10554("Quirks", 10);
                
                if (targetEntity instanceof net.minecraft.class_3222 targetPlayer) {
                    PlayerDravedexData targetData = (PlayerDravedexData) DravedexComponents.PLAYER_DATA.get(targetPlayer);
                    net.minecraft.class_2499 targetList = targetData.getQuirkData().method_10554("Quirks", 10);
                    
                    // The loop walks backwards because every index is removed as it goes. Removal
                    // never shifts an entry that has not been visited yet.
                    for (int i = senderList.size() - 1; i >= 0; i--) {
                        net.minecraft.class_2487 q = senderList.method_10602(i);
                        String qId = q.method_10558("id");
                        
                        // A quirk the target already has is dropped from the sender and not
                        // merged, so it is lost.
                        if (targetData.hasQuirk(qId)) {
                            senderList.method_10536(i); 
                        } else {
                            // The entry is copied before removal so the stockpile edits below
                            // touch only the target's copy.
                            net.minecraft.class_2487 toTransfer = q.method_10553();
                            senderList.method_10536(i); 
                            
                            if (qId.equals("stockpile")) {
                                double basePower = toTransfer.method_10574("power");
                                int monthsHeld = toTransfer.method_10550("monthsHeld");
                                
                                // A singularity sender's power is divided by 1.112 per month held,
                                // up to 18 months: at 18 or more months that is about 6.76, so
                                // 676000 becomes about 100000.
                                if (senderData.isSingularity()) {
                                    int singularityMonths = Math.min(monthsHeld, 18);
                                    basePower = basePower / Math.pow(1.112, singularityMonths);
                                }

                                // The transfer multiplier is 1 + (years / 12)²: 24 months gives 1
                                // + (2/12)² ≈ 1.028, and 144 months doubles the power.
                                double yearsHeld = monthsHeld / 12.0;
                                double transferMultiplier = 1.0 + Math.pow(yearsHeld / 12.0, 2);
                                double newPower = basePower * transferMultiplier;
                                // Capped at 5,000,000 before the target's bonuses are checked.
                                newPower = Math.min(5000000.0, newPower);

                                // Scale 9 or more with Heroic nature shows the 25× message;
                                // otherwise the baseline message is shown.
                                if (targetData.getGrowthScale() >= 9 && targetData.getNature().equalsIgnoreCase("Heroic")) {
                                    targetPlayer.method_7353(net.minecraft.class_2561.method_43470("§6§l[!] STOCKPILE DEVIATION: Prodigy Gene Triggered! Scale 9+ Heroic multiplier active (25x boost)."), false);
                                } else {
                                    targetPlayer.method_7353(net.minecraft.class_2561.method_43470("§7[System] Stockpile transferred using standard baseline growth logic."), false);
                                }

                                // The 25× value is used only in the singularity check below; the
                                // stored power is newPower.
                                double effectiveTargetPower = (targetData.getGrowthScale() >= 9 && targetData.getNature().equalsIgnoreCase("Heroic")) ? (newPower * 25.0) : newPower;

                                // A Golden target of scale 5 to 7 with effective power of at least
                                // 350000 becomes a singularity.
                                if (targetData.getGrowthScale() >= 5 && targetData.getGrowthScale() <= 7 && targetData.getNature().equalsIgnoreCase("Golden") && effectiveTargetPower >= 350000.0) {
                                    targetData.setSingularity(true);
                                    targetPlayer.method_7353(net.minecraft.class_2561.method_43470("§b§l[!] STOCKPILE DEVIATION: The Quirk Singularity has been breached! Exponential growth unlocked."), false);
                                }

                                // The received stockpile starts counting months held from zero
                                // with the new power.
                                toTransfer.method_10549("power", newPower);
                                toTransfer.method_10569("monthsHeld", 0); 
                            }
                            // The entry is added to the target's list, and its id to the target's
                            // current-quirk string.
                            targetList.add(toTransfer);
                            targetData.setCurrentQuirk(targetData.getCurrentQuirk().equals("none") ? qId : targetData.getCurrentQuirk() + "," + qId);
                        }
                    }
                    // The edited list is put back under "Quirks" on the target.
                    targetData.getQuirkData().method_10566("Quirks", targetList);
                    
                    // The sender's string is rebuilt from what is left of its list. Every entry
                    // was removed above, so it always comes out as "none".
                    List<String> remaining = new ArrayList<>();
                    for(int i = 0; i < senderList.size(); i++) remaining.add(senderList.method_10602(i).method_10558("id"));
                    senderData.setCurrentQuirk(remaining.isEmpty() ? "none" : String.join(",", remaining));
                    
                    senderData.updateScale(); targetData.updateScale();
                    
                    sender.method_7353(net.minecraft.class_2561.method_43470("§aYou have successfully passed on your power."), false);
                    targetPlayer.method_7353(net.minecraft.class_2561.method_43470("§eYou have inherited a new power!"), false);
                    
                } else if (targetEntity instanceof net.minecraft.class_1646 villager) {
                    // Villager targets follow the player path with the same decay and multiplier,
                    // without prodigy or singularity checks or messages.
                    IVillagerDravedexData targetData = DravedexComponents.VILLAGER_DATA.get(villager);
                    net.minecraft.class_2499 targetList = targetData.getQuirkData().method_10554("Quirks", 10);
                    
                    // Backwards removal again: a quirk the villager already has is dropped from
                    // the sender, and the others are copied across.
                    for (int i = senderList.size() - 1; i >= 0; i--) {
                        net.minecraft.class_2487 q = senderList.method_10602(i);
                        String qId = q.method_10558("id");
                        
                        if (targetData.hasQuirk(qId)) {
                            senderList.method_10536(i);
                        } else {
                            net.minecraft.class_2487 toTransfer = q.method_10553();
                            senderList.method_10536(i);
                            
                            if (qId.equals("stockpile")) {
                                double basePower = toTransfer.method_10574("power");
                                int monthsHeld = toTransfer.method_10550("monthsHeld");
                                
                                if (senderData.isSingularity()) {
                                    int singularityMonths = Math.min(monthsHeld, 18);
                                    basePower = basePower / Math.pow(1.112, singularityMonths);
                                }

                                // The villager's stockpile uses the same multiplier and 5,000,000
                                // cap as a player's.
                                double yearsHeld = monthsHeld / 12.0;
                                double transferMultiplier = 1.0 + Math.pow(yearsHeld / 12.0, 2);
                                double newPower = basePower * transferMultiplier;
                                newPower = Math.min(5000000.0, newPower);

                                toTransfer.method_10549("power", newPower);
                                toTransfer.method_10569("monthsHeld", 0); 
                            }
                            targetList.add(toTransfer);
                            targetData.setCurrentQuirk(targetData.getCurrentQuirk().equals("none") ? qId : targetData.getCurrentQuirk() + "," + qId);
                        }
                    }
                    // Written back under "Quirks" so the villager keeps the change.
                    targetData.getQuirkData().method_10566("Quirks", targetList);
                    
                    List<String> remaining = new ArrayList<>();
                    for(int i = 0; i < senderList.size(); i++) remaining.add(senderList.method_10602(i).method_10558("id"));
                    senderData.setCurrentQuirk(remaining.isEmpty() ? "none" : String.join(",", remaining));
                    
                    // Both sides are rescaled; only the sender gets a message here.
                    senderData.updateScale(); targetData.updateScale();
                    sender.method_7353(net.minecraft.class_2561.method_43470("§aYou have successfully passed on your power to the villager."), false);
                    
                } else if (targetEntity instanceof net.minecraft.class_1309) {
                    // Other living mobs keep quirks in tags. Defaults are no quirks, power 1.0 and
                    // 0 months when a tag is missing.
                    String mobQuirks = "none"; 
                    double mobPower = 1.0; 
                    int mobMonths = 0;
                    
                    // 15 and 16 are the lengths of "dravedex_quirk:"/"dravedex_power:" and
                    // "dravedex_months:". A later tag of the same kind overrides an earlier one.
                    for (String tag : targetEntity.method_5752()) {
                        if (tag.startsWith("dravedex_quirk:")) mobQuirks = tag.substring(15);
                        if (tag.startsWith("dravedex_power:")) {
                            // A number that fails to parse keeps the default.
                            try { mobPower = Double.parseDouble(tag.substring(15)); } catch(Exception e) { }
                        }
                        if (tag.startsWith("dravedex_months:")) {
                            try { mobMonths = Integer.parseInt(tag.substring(16)); } catch(Exception e) { }
                        }
                    }
                    
                    // Every "dravedex_" tag is removed, not only these three, before the current
                    // set is written back below.
                    targetEntity.method_5752().removeIf(tag -> tag.startsWith("dravedex_"));
                    // The mob's quirks become a growable list so the sender's ids can be added.
                    List<String> targetQuirks = new ArrayList<>(Arrays.asList(mobQuirks.split(",")));
                    
                    for (int i = senderList.size() - 1; i >= 0; i--) {
                        net.minecraft.class_2487 q = senderList.method_10602(i);
                        String qId = q.method_10558("id");
                        
                        // A quirk the mob already has is dropped from the sender, as in the other
                        // branches.
                        if (targetQuirks.contains(qId)) {
                            senderList.method_10536(i); 
                        } else {
                            senderList.method_10536(i); 
                            targetQuirks.add(qId);
                            
                            // The mob's power is replaced by the sender's stockpile value; other
                            // quirks carry no numbers.
                            if (qId.equals("stockpile")) {
                                double basePower = q.method_10574("power");
                                int monthsHeld = q.method_10550("monthsHeld");
                                
                                if (senderData.isSingularity()) {
                                    int singularityMonths = Math.min(monthsHeld, 18);
                                    // The singularity divisor here is 1.0993 per month, not the
                                    // 1.112 used for players and villagers, still over at most 18
                                    // months.
                                    basePower = basePower / Math.pow(1.0993, singularityMonths);
                                }

                                double yearsHeld = monthsHeld / 12.0;
                                double transferMultiplier = 1.0 + Math.pow(yearsHeld / 12.0, 2);
                                // No 5,000,000 cap is applied on this path; months held restart at
                                // 0.
                                mobPower = basePower * transferMultiplier;
                                mobMonths = 0;
                            }
                        }
                    }
                    
                    // "none" and empty entries are removed, so a mob that had none gets only the
                    // new ids.
                    targetQuirks.remove("none"); targetQuirks.remove("");
                    String finalQuirks = targetQuirks.isEmpty() ? "none" : String.join(",", targetQuirks);
                    // The quirk tag is always rewritten, as "dravedex_quirk:none" when the list is
                    // empty.
                    targetEntity.method_5780("dravedex_quirk:" + finalQuirks);
                    
                    // Power and months tags are written only when stockpile is among the mob's
                    // quirks.
                    if (finalQuirks.contains("stockpile")) { 
                        targetEntity.method_5780("dravedex_power:" + mobPower); 
                        targetEntity.method_5780("dravedex_months:" + mobMonths); 
                    }
                    
                    // Health and damage are reset from the new quirks and power.
                    updateEntityQuirkStats((net.minecraft.class_1309) targetEntity, finalQuirks, mobPower);
                    
                    // As in the other branches, the loop emptied the sender's list, so the sender
                    // ends with "none".
                    List<String> remaining = new ArrayList<>();
                    for(int i = 0; i < senderList.size(); i++) remaining.add(senderList.method_10602(i).method_10558("id"));
                    senderData.setCurrentQuirk(remaining.isEmpty() ? "none" : String.join(",", remaining));
                    senderData.updateScale(); 
                    sender.method_7353(net.minecraft.class_2561.method_43470("§aYou have successfully passed on your power to the entity."), false);
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(MobTesterActionPayload.ID, (payload, context) -> {
            net.minecraft.class_3222 player = context.player();
            context.server().execute(() -> {
                // The mob is looked up by id in the player's world. The player must carry the
                // tester and the mob's box must meet the player's box grown by 10 blocks.
                net.minecraft.class_1297 targetEntity = player.method_37908().method_8469(payload.entityId());
                // Only a player holding the tester, with the mob within the tester's 10-block search
                if (targetEntity == null || !player.method_24518(QUIRK_TESTER) || !player.method_5829().method_1014(10.0).method_994(targetEntity.method_5829())) return;

                // Working copies of the mob's quirks, stockpile power and months; each action
                // edits these and the end writes them back.
                String mobQuirks = "none"; double mobPower = 1.0; int mobMonths = 0;
                IVillagerDravedexData villagerData = null;
                
                // A villager's values come from its component: the first stockpile entry gives
                // power and months.
                if (targetEntity instanceof net.minecraft.class_1646 villager) {
                    villagerData = DravedexComponents.VILLAGER_DATA.get(villager);
                    mobQuirks = villagerData.getCurrentQuirk();
                    if (mobQuirks.contains("stockpile")) {
                        net.minecraft.class_2499 qList = villagerData.getQuirkData().method_10554("Quirks", 10);
                        for(int i=0; i<qList.size(); i++) {
                            net.minecraft.class_2487 q = qList.method_10602(i);
                            if (q.method_10558("id").equals("stockpile")) {
                                mobPower = q.method_10574("power"); mobMonths = q.method_10550("monthsHeld"); break;
                            }
                        }
                    }
                } else {
                    // Other mobs read their tags, using the same prefix lengths and parse defaults
                    // as the transfer handler.
                    for (String tag : targetEntity.method_5752()) {
                        if (tag.startsWith("dravedex_quirk:")) mobQuirks = tag.substring(15);
                        if (tag.startsWith("dravedex_power:")) { try { mobPower = Double.parseDouble(tag.substring(15)); } catch(Exception e) { } }
                        if (tag.startsWith("dravedex_months:")) { try { mobMonths = Integer.parseInt(tag.substring(16)); } catch(Exception e) { } }
                    }
                    // All "dravedex_" tags are removed here and written again at the end, whatever
                    // the action does.
                    targetEntity.method_5752().removeIf(tag -> tag.startsWith("dravedex_"));
                }

                // An unknown action changes nothing, though a non-villager's tags still get
                // rewritten below.
                switch (payload.action()) {
                    // Clearing leaves power and months unchanged; they are simply not written when
                    // stockpile is absent.
                    case "clear": mobQuirks = "none"; player.method_7353(net.minecraft.class_2561.method_43470("§eMob Quirks cleared."), true); break;
                    case "add_stockpile": 
                        // The duplicate check splits on commas, so it matches whole ids only.
                        if (Arrays.asList(mobQuirks.split(",")).contains("stockpile")) { player.method_7353(net.minecraft.class_2561.method_43470("§cMob already has Stockpile."), true); break; }
                        String currentS = mobQuirks.equals("none") ? "" : mobQuirks + ",";
                        // Same join as the admin add: duplicates and empty parts removed, and the
                        // comma order may change because of the HashSet.
                        Set<String> uS = new HashSet<>(Arrays.asList((currentS + "stockpile").split(","))); uS.remove("");
                        mobQuirks = String.join(",", uS); player.method_7353(net.minecraft.class_2561.method_43470("§eStockpile added to Mob."), true); break;
                    case "add_super_regeneration":
                        if (Arrays.asList(mobQuirks.split(",")).contains("super_regeneration")) { player.method_7353(net.minecraft.class_2561.method_43470("§cMob already has Super Regeneration."), true); break; }
                        String currentSR = mobQuirks.equals("none") ? "" : mobQuirks + ",";
                        Set<String> uSR = new HashSet<>(Arrays.asList((currentSR + "super_regeneration").split(","))); uSR.remove("");
                        mobQuirks = String.join(",", uSR); player.method_7353(net.minecraft.class_2561.method_43470("§eSuper Regeneration added to Mob."), true); break;
                    case "add_transfer":
                        if (Arrays.asList(mobQuirks.split(",")).contains("transfer")) { player.method_7353(net.minecraft.class_2561.method_43470("§cMob already has Transfer."), true); break; }
                        String currentT = mobQuirks.equals("none") ? "" : mobQuirks + ",";
                        Set<String> uT = new HashSet<>(Arrays.asList((currentT + "transfer").split(","))); uT.remove("");
                        mobQuirks = String.join(",", uT); player.method_7353(net.minecraft.class_2561.method_43470("§eTransfer added to Mob."), true); break;
                    case "add_spearlike_bones":
                        if (Arrays.asList(mobQuirks.split(",")).contains("spearlike_bones")) { player.method_7353(net.minecraft.class_2561.method_43470("§cMob already has Spearlike Bones."), true); break; }
                        String currentSB = mobQuirks.equals("none") ? "" : mobQuirks + ",";
                        Set<String> uSB = new HashSet<>(Arrays.asList((currentSB + "spearlike_bones").split(","))); uSB.remove("");
                        mobQuirks = String.join(",", uSB); player.method_7353(net.minecraft.class_2561.method_43470("§eSpearlike Bones added to Mob."), true); break;
                    // Ageing adds five years and grows a stockpile's power; without stockpile only
                    // the message changes.
                    case "age_5":
                        if (mobQuirks.contains("stockpile")) {
                            // Whole years already held, rounded down from months.
                            int currentYears = mobMonths / 12;
                            for (int i = 0; i < 5; i++) {
                                currentYears++;
                                // Each year up to year 20 multiplies power by 1.04, and later
                                // years by 1.025: from 0 months, power 100 becomes about 121.67.
                                // From 216 months it is 1.04² × 1.025³.
                                if (currentYears <= 20) mobPower *= 1.04; 
                                else mobPower *= 1.025; 
                            }
                            // Capped at 5,000,000; 60 months are added whatever the power.
                            mobPower = Math.min(5000000.0, mobPower); 
                            mobMonths += 60;
                            player.method_7353(net.minecraft.class_2561.method_43470("§bMob aged 5 years. Power is now: " + Math.round(mobPower)), true);
                        } else {
                            player.method_7353(net.minecraft.class_2561.method_43470("§cMob aged, but does not have Stockpile to grow."), true);
                        }
                        break;
                    // Moves the mob's quirks to the tester player, then leaves the mob with none.
                    case "force_transfer":
                        // A mob with "none" keeps its quirks and the player gets nothing.
                        if (mobQuirks.equals("none")) { player.method_7353(net.minecraft.class_2561.method_43470("§cMob has no quirks to transfer."), true); break; }
                        PlayerDravedexData data = (PlayerDravedexData) DravedexComponents.PLAYER_DATA.get(player);
                        net.minecraft.class_2499 pList = data.getQuirkData().method_10554("Quirks", 10);
                        String pQuirks = data.getCurrentQuirk();
                        
                        // The player takes stockpile only if they do not already hold it.
                        if (mobQuirks.contains("stockpile") && !pQuirks.contains("stockpile")) {
                            net.minecraft.class_2487 newS = new net.minecraft.class_2487(); newS.method_10582("id", "stockpile");
                            // Same multiplier as a normal transfer: 1 + (years / 12)², with no
                            // singularity decay and no cap on this path.
                            double yearsHeld = mobMonths / 12.0; double transferMultiplier = 1.0 + Math.pow(yearsHeld / 12.0, 2);
                            double newPower = mobPower * transferMultiplier;
                            
                            if (data.getGrowthScale() >= 9 && data.getNature().equalsIgnoreCase("Heroic")) {
                                player.method_7353(net.minecraft.class_2561.method_43470("§6§l[!] STOCKPILE DEVIATION: Prodigy Gene Triggered! Scale 9+ Heroic multiplier active (25x boost)."), true);
                            } else {
                                player.method_7353(net.minecraft.class_2561.method_43470("§7[System] Stockpile transferred using standard baseline growth logic."), true);
                            }

                            // As in the player transfer, the 25× figure only feeds the singularity
                            // check and is not stored.
                            double effectiveTargetPower = (data.getGrowthScale() >= 9 && data.getNature().equalsIgnoreCase("Heroic")) ? (newPower * 25.0) : newPower;

                            if (data.getGrowthScale() >= 5 && data.getGrowthScale() <= 7 && data.getNature().equalsIgnoreCase("Golden") && effectiveTargetPower >= 350000.0) {
                                data.setSingularity(true);
                                player.method_7353(net.minecraft.class_2561.method_43470("§b§l[!] STOCKPILE DEVIATION: The Quirk Singularity has been breached! Exponential growth unlocked."), true);
                            }

                            // The new stockpile starts at 0 months held.
                            newS.method_10549("power", newPower); newS.method_10569("monthsHeld", 0); 
                            pList.add(newS); pQuirks = pQuirks.equals("none") ? "stockpile" : pQuirks + ",stockpile";
                        }
                        
                        // The other five quirks are taken by substring checks, each added once if
                        // the player does not already show it in their string.
                        if (mobQuirks.contains("transfer") && !pQuirks.contains("transfer")) { net.minecraft.class_2487 newT = new net.minecraft.class_2487(); newT.method_10582("id", "transfer"); pList.add(newT); pQuirks = pQuirks.equals("none") ? "transfer" : pQuirks + ",transfer"; }
                        if (mobQuirks.contains("super_regeneration") && !pQuirks.contains("super_regeneration")) { net.minecraft.class_2487 newSR = new net.minecraft.class_2487(); newSR.method_10582("id", "super_regeneration"); pList.add(newSR); pQuirks = pQuirks.equals("none") ? "super_regeneration" : pQuirks + ",super_regeneration"; }
                        if (mobQuirks.contains("spearlike_bones") && !pQuirks.contains("spearlike_bones")) { net.minecraft.class_2487 newSB = new net.minecraft.class_2487(); newSB.method_10582("id", "spearlike_bones"); pList.add(newSB); pQuirks = pQuirks.equals("none") ? "spearlike_bones" : pQuirks + ",spearlike_bones"; }
                        if (mobQuirks.contains("invisibility") && !pQuirks.contains("invisibility")) { net.minecraft.class_2487 newInv = new net.minecraft.class_2487(); newInv.method_10582("id", "invisibility"); pList.add(newInv); pQuirks = pQuirks.equals("none") ? "invisibility" : pQuirks + ",invisibility"; }
                        if (mobQuirks.contains("shock_absorption") && !pQuirks.contains("shock_absorption")) { net.minecraft.class_2487 newSA = new net.minecraft.class_2487(); newSA.method_10582("id", "shock_absorption"); pList.add(newSA); pQuirks = pQuirks.equals("none") ? "shock_absorption" : pQuirks + ",shock_absorption"; }
                        
                        // The string and list are saved together and scale recalculated.
                        data.setCurrentQuirk(pQuirks); data.getQuirkData().method_10566("Quirks", pList); data.updateScale();
                        // The mob loses every quirk, including any the player already held and did
                        // not receive.
                        mobQuirks = "none"; player.method_7353(net.minecraft.class_2561.method_43470("§aYou forcibly took the entity's quirks!"), true); break;
                }

                // Villagers get their quirk data rebuilt from the comma string; other mobs get
                // tags.
                if (villagerData != null) {
                    villagerData.setCurrentQuirk(mobQuirks);
                    net.minecraft.class_2499 qList = new net.minecraft.class_2499();
                    // Each id becomes a fresh entry; only stockpile gets power and months, so any
                    // other stored fields on the villager's entries are dropped.
                    for(String qName : mobQuirks.split(",")) {
                         if(!qName.isEmpty() && !qName.equals("none")) { 
                             net.minecraft.class_2487 qTag = new net.minecraft.class_2487(); 
                             qTag.method_10582("id", qName); 
                             if(qName.equals("stockpile")) { 
                                 qTag.method_10549("power", mobPower); 
                                 qTag.method_10569("monthsHeld", mobMonths); 
                             } 
                             qList.add(qTag); 
                         }
                    }
                    net.minecraft.class_2487 newQuirkData = new net.minecraft.class_2487(); 
                    newQuirkData.method_10566("Quirks", qList); 
                    // The rebuilt compound replaces the villager's quirk data whole.
                    villagerData.setQuirkData(newQuirkData);
                    villagerData.updateScale();
                } else {
                    // The quirk tag is always written back, as "none" when empty, because it was
                    // stripped above.
                    targetEntity.method_5780("dravedex_quirk:" + mobQuirks);
                    if (mobQuirks.contains("stockpile")) { 
                        targetEntity.method_5780("dravedex_power:" + mobPower); 
                        targetEntity.method_5780("dravedex_months:" + mobMonths); 
                    }
                    // Stats are updated only for living entities.
                    if (targetEntity instanceof net.minecraft.class_1309 living) updateEntityQuirkStats(living, mobQuirks, mobPower);
                }
            });
        });
        
        // Completes a marriage proposal that the accepting player received.
        ServerPlayNetworking.registerGlobalReceiver(MarriageAcceptPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                net.minecraft.class_3222 acceptor = context.player();
                // The proposer must still be online.
                net.minecraft.class_3222 proposer = context.server().method_3760().method_14602(payload.proposerId());
                
                // The two-argument remove succeeds only if this exact proposer is the one stored
                // for the acceptor. A stale or forged accept changes nothing, and if the proposer
                // is offline the entry stays.
                if (proposer != null && PENDING_PROPOSALS.remove(acceptor.method_5667(), payload.proposerId())) {
                    IPlayerDravedexData accData = DravedexComponents.PLAYER_DATA.get(acceptor);
                    IPlayerDravedexData propData = DravedexComponents.PLAYER_DATA.get(proposer);
                    
                    accData.setPartnerUUID(proposer.method_5845());
                    accData.setPartnerName(proposer.method_5477().getString());
                    propData.setPartnerUUID(acceptor.method_5845());
                    propData.setPartnerName(acceptor.method_5477().getString());
                    
                    // The proposer's ring was used up when proposing, so the acceptor gets a new
                    // one.
                    acceptor.method_7270(new net.minecraft.class_1799(MARRIAGE_RING));

                    acceptor.method_7353(net.minecraft.class_2561.method_43470("§dYou are now married!"), false);
                    proposer.method_7353(net.minecraft.class_2561.method_43470("§dThey said yes! You are now married!"), false);
                }
            });
        });

        // Login: lingering souls and the admin potion
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Join-time checks: reincarnation wait, admin potion, then onboarding.
            net.minecraft.class_3222 player = handler.method_32311();
            IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);

            // RESTRICTION: If player is waiting for reincarnation, kick them.
            if (data.getReincarnationTime() > System.currentTimeMillis()) {
                // Time left is stored in milliseconds: 125400 ms becomes 125 s, shown as "2m 5s".
                long remaining = (data.getReincarnationTime() - System.currentTimeMillis()) / 1000;
                long mins = remaining / 60;
                long secs = remaining % 60;
                // The player is disconnected with the wait message.
                handler.method_52396(net.minecraft.class_2561.method_43470(
                    "§cYour soul is still wandering the void.\n§7Time remaining: " + mins + "m " + secs + "s"
                ));
                // The return skips the potion and onboarding steps for a player being
                // disconnected.
                return; 
            }

            // Admin Potion Logic on Join
            if (player.method_5752().contains("admin") && !data.hasAdminPowers()) {
                // A player with the "admin" tag but no admin powers gets a potion unless one is
                // already in their inventory. The same check runs on every world change.
                if (!player.method_31548().method_7379(ADMIN_POTION.method_7854())) {
                    player.method_7270(new net.minecraft.class_1799(ADMIN_POTION));
                }
            }

            // Onboarding reopens on every join until it is completed.
            if (!data.isOnboardingCompleted()) {
                // The player waits in mode field_9219 while deciding.
                player.method_7336(net.minecraft.class_1934.field_9219); 
                ServerPlayNetworking.send(player, new OpenOnboardingPayload());
            }
        });

        // Repeats the admin potion check after every world change, so a missing potion comes back.
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
            IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);
            if (player.method_5752().contains("admin") && !data.hasAdminPowers()) {
                if (!player.method_31548().method_7379(ADMIN_POTION.method_7854())) {
                    player.method_7270(new net.minecraft.class_1799(ADMIN_POTION));
                }
            }
        });

        // Turns dead onboarded players into lingering souls at the spot where they died.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // alive is true for a respawn that did not follow a death, which is left alone.
            if (alive) return;
            IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(newPlayer);

            // Players who have not finished onboarding respawn normally.
            if (data.isOnboardingCompleted()) {
                // The death world, position and facing are read from the old player before the
                // switch.
                net.minecraft.class_3218 deathWorld = oldPlayer.method_51469();
                double deathX = oldPlayer.method_23317();
                double deathY = oldPlayer.method_23318();
                double deathZ = oldPlayer.method_23321();
                float deathYaw = oldPlayer.method_36454();
                float deathPitch = oldPlayer.method_36455();

                // Deferred onto the server queue, so it runs after the respawn itself finishes.
                newPlayer.method_5682().execute(() -> {
                    newPlayer.method_7336(net.minecraft.class_1934.field_9219);
                    // The soul returns to the exact position and facing where it died.
                    newPlayer.method_14251(deathWorld, deathX, deathY, deathZ, deathYaw, deathPitch);
                    // The player's camera is set to the player itself.
                    newPlayer.method_14224(newPlayer); 

                    newPlayer.method_7353(net.minecraft.class_2561.method_43470(
                        "§cYou have fallen. §7You are now a lingering soul.\nType §e/passon §7to move to the next life."
                    ), false);
                });
            }
        });

        // /passon ends a lingering soul's life and starts the reincarnation wait.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(net.minecraft.class_2170.method_9247("passon")
                .executes(context -> {
                    // Console or non-player sources give null; players not in the mode tested by
                    // method_7325 get no effect. The command reports 1 either way.
                    net.minecraft.class_3222 player = context.getSource().method_44023();
                    if (player != null && player.method_7325()) {
                        IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);
                        // The wait is 5000 ms with FAST_REINCARNATION on, otherwise 300000 ms (5
                        // minutes); the JOIN handler enforces it.
                        long banTime = context.getSource().method_9211().method_3767().method_8355(FAST_REINCARNATION) ? 5000L : 300000L; 
                        data.setReincarnationTime(System.currentTimeMillis() + banTime);
                        // Data is reset and onboarding cleared, so the next join after the wait
                        // starts onboarding again.
                        data.resetForNewLife();
                        data.setOnboardingCompleted(false);
                        
                        // Clear inventory and ender chest for the new life
                        player.method_31548().method_5448();
                        // Both the main inventory and the ender chest are emptied.
                        player.method_7274().method_5448(); 
                        // Reset level progress for the new body
                        player.method_14252(0);
                        // Level and experience progress are both set to 0.
                        player.method_14228(0);
                        
                        // Synced before the disconnect so the saved and sent state match the
                        // reset.
                        data.sync();
                        // KICK WITH MESSAGE
                        player.field_13987.method_52396(net.minecraft.class_2561.method_43470("§cYou have passed on.\n§7Your soul will be ready to reincarnate soon."));
                    }
                    // The command returns 1 on every path.
                    return 1;
                }));
        });

        // Handles the onboarding choice: a new bloodline opens customization, anything else joins
        // the unborn queue.
        ServerPlayNetworking.registerGlobalReceiver(OnboardingResponsePayload.ID, (payload, context) -> {
            net.minecraft.class_3222 player = context.player();
            context.server().execute(() -> {
                IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);
                
                // Ignored once onboarding is complete.
                if (!data.isOnboardingCompleted()) {
                    // A new bloodline keeps onboarding unfinished; it completes only when the
                    // customization submit arrives.
                    if (payload.startNewBloodline()) {
                        data.setFamilyName(payload.familyName());
                        
                        // The ALLOW_CUSTOMIZATION game rule decides whether the customization
                        // screen may edit genetics.
                        boolean canEdit = context.server().method_3767().method_8355(ALLOW_CUSTOMIZATION);
                        ServerPlayNetworking.send(player, new OpenCustomizationPayload(canEdit));
                        return;
                    }
                    
                    // Joining the queue counts as completed onboarding, so a later join does not
                    // reopen it. The queue flag then lets the birth handler run.
                    data.setOnboardingCompleted(true);
                    // Queued players show up in the unborn queue list for expectant mothers to
                    // pick.
                    data.setInUnbornQueue(true);
                    player.method_7336(net.minecraft.class_1934.field_9219);
                }
            });
        });

        // Finishes a new-bloodline onboarding with chosen or rolled genetics and places the player
        // at the world spawn.
        ServerPlayNetworking.registerGlobalReceiver(CustomizationSubmitPayload.ID, (payload, context) -> {
            net.minecraft.class_3222 player = context.player();
            context.server().execute(() -> {
                IPlayerDravedexData data = DravedexComponents.PLAYER_DATA.get(player);
                // A finished player cannot resubmit.
                if (data.isOnboardingCompleted()) return; // only while onboarding
                // The game rule is read again at submit time, so the current value decides, not
                // the one sent when the screen opened.
                boolean wasAllowedToEdit = context.server().method_3767().method_8355(ALLOW_CUSTOMIZATION);
                
                // valueOf needs the exact name of a Gender constant.
                data.setGender(IPlayerDravedexData.Gender.valueOf(payload.gender()));
                
                if (wasAllowedToEdit) {
                    // The chosen scale is stored as sent, without the 1..11 clamp the birth
                    // handler applies.
                    data.setGrowthScale(payload.scale());
                    // "<type-1>,<type-2>": the first token is the type-1 mutation, the second the type-2
                    String[] muts = payload.mutation().split(",");
                    // An unknown type-1 name is skipped and leaves the previous values in place.
                    try {
                        IPlayerDravedexData.MutationType1 m1 = IPlayerDravedexData.MutationType1.valueOf(muts[0].trim());
                        data.setActiveMutationType1(m1);
                        data.setMut1AlleleMom(m1); data.setMut1AlleleDad(m1);
                    } catch (IllegalArgumentException e1) {}
                    try {
                        // A missing second token becomes "", which no constant matches, so type 2
                        // is left as it was.
                        IPlayerDravedexData.MutationType2 m2 = IPlayerDravedexData.MutationType2.valueOf(muts.length > 1 ? muts[1].trim() : "");
                        data.setActiveMutationType2(m2);
                        data.setMut2AlleleMom(m2); data.setMut2AlleleDad(m2);
                    } catch (IllegalArgumentException e2) {}
                } else {
                    // Without customization everything is rolled from the chosen gender, and all
                    // three scale fields get the same value.
                    GeneticsHelper.GeneticsProfile profile = GeneticsHelper.rollParentlessGenetics(data.getGender());
                    data.setQuirkAlleleMom(profile.quirkAlleleMom); data.setQuirkAlleleDad(profile.quirkAlleleDad);
                    data.setMut1AlleleMom(profile.mut1AlleleMom); data.setMut1AlleleDad(profile.mut1AlleleDad); data.setActiveMutationType1(profile.activeMut1);
                    data.setMut2AlleleMom(profile.mut2AlleleMom); data.setMut2AlleleDad(profile.mut2AlleleDad); data.setActiveMutationType2(profile.activeMut2);
                    data.setBloodAboAlleleMom(profile.bloodAboMom); data.setBloodAboAlleleDad(profile.bloodAboDad);
                    data.setBloodRhAlleleMom(profile.bloodRhMom); data.setBloodRhAlleleDad(profile.bloodRhDad); data.setBloodType(profile.bloodType);
                    // On the customization path the quirk alleles are not touched, so the dormant
                    // quirk below comes from whatever alleles were already stored.
                    data.setGrowthScale(profile.growthScale); data.setMomScale(profile.growthScale); data.setDadScale(profile.growthScale);                
                }

                // Worked out from the current quirk alleles on either path.
                data.setDormantQuirk(GeneticsHelper.evaluateDormantQuirk(data.getQuirkAlleleMom(), data.getQuirkAlleleDad()));

                // Completed and not queued, matching the birth handler's end state.
                data.setOnboardingCompleted(true);
                data.setInUnbornQueue(false);
                // Switches to field_9215 as the birth handler does.
                player.method_7336(net.minecraft.class_1934.field_9215); 
                
                // The new life starts at age 0 with no quirk before manifesting.
                data.setAge(0);
                data.setManifestedQuirk(false);
                data.setCurrentQuirk("none");
                data.tryManifestQuirk();
                
                net.minecraft.class_3218 world = (net.minecraft.class_3218) player.method_37908();
                // Placed one block above the world spawn block's corner coordinates, as in the
                // villager birth.
                net.minecraft.class_2338 spawnPos = world.method_43126(); 
                player.method_14251(world, spawnPos.method_10263(), spawnPos.method_10264() + 1.0, spawnPos.method_10260(), player.method_36454(), player.method_36455());
            });
        });

        // Tools and items go into one creative tab, and the lab and tank blocks into another; the
        // targets are given only through give_all.
        ItemGroupEvents.modifyEntriesEvent(net.minecraft.class_7706.field_41060).register(content -> { 
            content.method_45421(OBSIDIAN_SCALPEL); content.method_45421(INTERNAL_ORGAN); content.method_45421(QUIRK_TESTER); content.method_45421(ADMIN_POTION); content.method_45421(VIRTUAL_LINK); content.method_45421(MARRIAGE_RING); 
        });
        // The fluid block and the targets are left out of this tab.
        ItemGroupEvents.modifyEntriesEvent(net.minecraft.class_7706.field_40197).register(content -> { 
            content.method_45421(QUIRK_SPLICER); content.method_45421(RESTORATION_TANK); content.method_45421(RESTORATION_TANK_UPPER); content.method_45421(MONITOR);
            content.method_45421(NOMU_TANK_BASE); content.method_45421(NOMU_TANK_MIDDLE); content.method_45421(NOMU_TANK_CAP); content.method_45421(NOMU_TANK_WALL); content.method_45421(NOMU_TANK_SLAB); content.method_45421(NOMU_TANK_TOP_CAP); content.method_45421(NOMU_TANK_BOTTOM_CAP);
        });
    }

    /**
     * Resets a living entity's max health and attack damage from its quirks, keeping its health at
     * the same fraction of its maximum.
     */
    public static void updateEntityQuirkStats(net.minecraft.class_1309 entity, String quirks, double power) {
        net.minecraft.class_1324 healthAttr = entity.method_5996(net.minecraft.class_5134.field_23716);
        net.minecraft.class_1324 dmgAttr = entity.method_5996(net.minecraft.class_5134.field_23721);
        
        // Entities missing either attribute are left unchanged.
        if (healthAttr != null && dmgAttr != null) {
            float oldMax = (float) healthAttr.method_6201();
            float currentHealth = entity.method_6032();
            // A zero old maximum is treated as full health, which also avoids dividing by zero.
            float healthPct = oldMax > 0 ? (currentHealth / oldMax) : 1.0f;
            
            // Without stockpile the entity gets 20 health and 3 damage, replacing whatever it had
            // before.
            double newMaxHealth = 20.0; // Baseline for mobs without stockpile
            double newAttackDamage = 3.0;
            
            // Substring test on the quirk string.
            if (quirks.contains("stockpile")) {
                // Health is 15 × power with a floor of 1, and damage equals power: power 100 gives
                // 1500 health and 100 damage.
                newMaxHealth = Math.max(1.0, power * 15.0); 
                newAttackDamage = power;
            }
            
            // Both values are written as the attributes' base values, the same base that oldMax
            // was read from.
            healthAttr.method_6192(newMaxHealth);
            dmgAttr.method_6192(newAttackDamage);
            
            // Keep the same health fraction under the new maximum
            entity.method_6033((float)(newMaxHealth * healthPct));
        }
    }
    
    /**
     * Gives each block an item under the same id, then registers the block and returns it for the
     * static fields. NOMU_FLUID_BLOCK is registered elsewhere and gets no item.
     */
    private static net.minecraft.class_2248 registerBlock(String name, net.minecraft.class_2248 block) {
        net.minecraft.class_1792.class_1793 settings = new net.minecraft.class_1792.class_1793();
        // The item is registered first and wraps the block object directly.
        net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, net.minecraft.class_2960.method_60655(MOD_ID, name), new net.minecraft.class_1747(block, settings));
        // The returned block is the same instance that was passed in, now registered.
        return net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41175, net.minecraft.class_2960.method_60655(MOD_ID, name), block);
    }
}
