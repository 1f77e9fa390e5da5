/*
 * Runs one step of an item-grid simulation in which each placed item reacts to what surrounds it.
 * Perishable food loses freshness next to contaminants and spoils at zero. Fragile items carrying
 * 3 kg or more of stacked weight are flagged, and crushed one at a time when agitation is on.
 * Items next to heat sources build up a melting counter or, for raw food, a cooking counter.
 * Progress is stored as float and boolean entries in each stack's tag under the KEY_ constants, so
 * each call to simulate moves every counter one step. spawnTemporaryWaterStream places a
 * short-lived water block, which TemporaryWaterManager clears once its tick runs for that level
 * after expiry.
 */
package com.lorderen.core.physics;

import com.lorderen.api.GridModel;
import com.lorderen.api.GridPoint;
import com.lorderen.api.PlacedItem;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.core.weight.ItemWeightRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BottleItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.Fluids;

public class TopologicalPhysicsEngine {

    /**
     * Tag keys shared with the read-only helpers below (getFreshness, isContaminated, isCrushing,
     * getMelting), so they and simulate must agree on these names.
     */
    public static final String KEY_FRESHNESS = "TopoFreshness";
    public static final String KEY_COOKING = "TopoCooking";
    public static final String KEY_CONTAMINATED = "TopoContaminated";
    public static final String KEY_CRUSHING = "TopoCrushing";
    public static final String KEY_MELTING = "TopoMelting";

    /**
     * Inclusive limit: a fragile item under exactly 3.0 kg of stacked weight counts as loaded.
     */
    public static final float CRUSH_WEIGHT_THRESHOLD_KG = 3.0f;

    /**
     * changed is true when any tag, stack or grid entry was modified during the pass; events holds
     * readable messages in the order the items were visited.
     */
    public record SimulationResult(boolean changed, List<String> events) {}

    /**
     * Passes no player and forces agitation on, so loaded fragile items are crushed but no sounds,
     * chat messages or water blocks are produced.
     */
    public static SimulationResult simulate(GridModel grid) {
        return simulate(grid, null, true);
    }

    public static boolean isPlayerAgitated(Player player) {
        if (player == null) return false;
        
        // 1. Sprinting
        if (player.m_20142_()) return true;
        
        // 2. Accumulated fall distance
        if (player.f_19789_ > 0.05f) return true;
        
        // 3. Airborne with vertical movement since last tick
        if (!player.m_20096_() && Math.abs(player.m_20186_() - player.f_19855_) > 0.04) {
            return true;
        }
        
        // 4. Walk distance changed since last tick
        if (Math.abs(player.f_19787_ - player.f_19867_) > 0.005f) {
            return true;
        }

        // 5. Horizontal movement since last tick
        double dx = player.m_20185_() - player.f_19854_;
        double dz = player.m_20189_() - player.f_19856_;
        // Compares squared distance to avoid a square root; 0.0004 is 0.02 blocks, e.g. dx = dz =
        // 0.015 gives 0.00045 and counts as moving.
        if (dx * dx + dz * dz > 0.0004) {
            return true;
        }

        return false;
    }

    /**
     * A null player is treated as agitated, so crushing still happens when no player is given.
     */
    public static SimulationResult simulate(GridModel grid, @Nullable Player player) {
        boolean agitated = player == null || isPlayerAgitated(player);
        return simulate(grid, player, agitated);
    }

    /**
     * Visits each item once, running decay, crushing, melting and cooking in that order; a
     * spoiled, crushed or melted item skips the later stages through continue.
     */
    public static SimulationResult simulate(GridModel grid, @Nullable Player player, boolean dynamicAgitation) {
        boolean anyChanged = false;
        List<String> events = new ArrayList<>();

        // 1. Snapshot items to prevent concurrent modification during iteration
        List<PlacedItem> items = new ArrayList<>(grid.getItems());

        for (PlacedItem item : items) {
            ItemStack stack = item.getStack();
            if (stack.m_41619_()) continue;

            // Neighbors come from the live grid and are reused by both the contamination check and
            // the heat sum.
            Set<PlacedItem> neighbors = grid.getNeighbors(item);

            // A. Decay Pass
            if (isPerishable(stack)) {
                // Check if any neighbor is a contaminant
                boolean touchingContaminant = false;
                for (PlacedItem neighbor : neighbors) {
                    if (isContaminant(neighbor.getStack())) {
                        touchingContaminant = true;
                        break;
                    }
                }

                if (touchingContaminant) {
                    CompoundTag tag = stack.m_41784_();
                    tag.m_128379_(KEY_CONTAMINATED, true);

                    // Freshness starts at 100 when no value is stored, so a fresh stack next to a
                    // contaminant drops to 95 on the first pass and spoils on the 20th (5 to 0).
                    float freshness = tag.m_128441_(KEY_FRESHNESS) ? tag.m_128457_(KEY_FRESHNESS) : 100.0f;
                    freshness -= 5.0f; // -5% per pass while contaminated

                    events.add("Contamination decaying " + stack.m_41786_().getString() + " (Freshness: " + (int)freshness + "%)");

                    // The spoiled result's item is itself in the isContaminant list, so it can
                    // contaminate its own neighbors on later passes.
                    if (freshness <= 0) {
                        // Turn into Rotten Flesh
                        int count = stack.m_41613_();
                        ItemStack spoiled = new ItemStack(Items.f_42583_, count);
                        // The replacement is a new stack built only from the item and count, so
                        // the freshness and contamination entries are dropped along with the old
                        // stack.
                        item.setStack(spoiled);
                        item.setGeometry(GeometryRegistry.getGeometry(spoiled));
                        events.add(stack.m_41786_().getString() + " spoiled into rotten flesh!");
                        anyChanged = true;
                        continue; // Item was modified
                    } else {
                        tag.m_128350_(KEY_FRESHNESS, freshness);
                        anyChanged = true;
                    }
                } else {
                    // Clear contaminated flag once no contaminant is adjacent
                    if (stack.m_41782_() && stack.m_41783_().m_128471_(KEY_CONTAMINATED)) {
                        stack.m_41783_().m_128379_(KEY_CONTAMINATED, false);
                        anyChanged = true;
                    }
                }
            }

            // B. Fragile / Glass Pane Crushing Pass
            if (isFragile(stack)) {
                float weightAbove = getTotalWeightAbove(grid, item);
                // The weight is recomputed on every pass, so removing items from the column can
                // lift the load and clear the flag below.
                boolean underCrushLoad = weightAbove >= CRUSH_WEIGHT_THRESHOLD_KG;

                if (underCrushLoad) {
                    CompoundTag tag = stack.m_41784_();
                    if (!tag.m_128471_(KEY_CRUSHING)) {
                        tag.m_128379_(KEY_CRUSHING, true);
                        anyChanged = true;
                    }

                    // Without agitation the item stays flagged but intact, which lets a still
                    // player hold a loaded stack without breaking it.
                    if (dynamicAgitation) {
                        crushFragileItem(grid, item, weightAbove, player, events);
                        anyChanged = true;
                        continue; // Item was crushed
                    }
                } else {
                    // Clear crushing flag
                    if (stack.m_41782_() && stack.m_41783_().m_128471_(KEY_CRUSHING)) {
                        stack.m_41783_().m_128379_(KEY_CRUSHING, false);
                        anyChanged = true;
                    }
                }
            }

            // C. Melting / Heat Source Pass
            float totalHeatRate = 0;
            // Heat adds up across all adjacent sources, e.g. two 25-rate sources give 50 per pass.
            for (PlacedItem neighbor : neighbors) {
                if (isHeatSource(neighbor.getStack())) {
                    totalHeatRate += getHeatRate(neighbor.getStack());
                }
            }

            if (totalHeatRate > 0) {
                if (isMeltable(stack)) {
                    CompoundTag tag = stack.m_41784_();
                    float melting = tag.m_128441_(KEY_MELTING) ? tag.m_128457_(KEY_MELTING) : 0.0f;
                    melting += totalHeatRate;

                    // The counter moves by the summed heat rate, e.g. 50 per pass reaches 100 on
                    // the second pass; any excess above 100 is discarded.
                    if (melting >= 100.0f) {
                        // Fully melted
                        events.add(stack.m_41786_().getString() + " melted into water near heat source!");
                        
                        // Spawn a temporary water stream at the player on the server
                        if (player != null && !player.m_9236_().f_46443_) {
                            spawnTemporaryWaterStream(player);
                            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 0.7f, 1.2f);
                            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12540_, SoundSource.PLAYERS, 1.0f, 1.0f);
                            player.m_5661_(Component.m_237110_("message.lorderen.melted_water", stack.m_41786_()), true);
                        }

                        // One item is consumed per melt; with more left, the counter restarts at 0
                        // so the next item needs a full 100 again.
                        if (stack.m_41613_() > 1) {
                            stack.m_41774_(1);
                            tag.m_128350_(KEY_MELTING, 0.0f);
                        } else {
                            grid.removeItem(item);
                        }
                        anyChanged = true;
                        continue; // Melted item is done for this pass
                    } else {
                        tag.m_128350_(KEY_MELTING, melting);
                    }
                    // Reached only on the non-melting path, because the melted path has already
                    // continued.
                    anyChanged = true;
                }
                
                // D. Cooking Pass (raw food near heat)
                if (canBeCooked(stack)) {
                    CompoundTag tag = stack.m_41784_();
                    float cooking = tag.m_128441_(KEY_COOKING) ? tag.m_128457_(KEY_COOKING) : 0.0f;
                    // Fixed +10 per pass regardless of heat strength, so cooking always takes ten
                    // heated passes. It runs only while some heat source is adjacent.
                    cooking += 10.0f;

                    if (cooking >= 100.0f) {
                        // Replace with cooked variant in-place
                        ItemStack cooked = getCookedResult(stack);
                        item.setStack(cooked);
                        item.setGeometry(GeometryRegistry.getGeometry(cooked));
                        events.add(stack.m_41786_().getString() + " was cooked by ambient heat!");
                    } else {
                        tag.m_128350_(KEY_COOKING, cooking);
                    }
                    anyChanged = true;
                }
            } else {
                // Cool down melting if no heat sources nearby
                if (isMeltable(stack) && stack.m_41782_() && stack.m_41783_().m_128441_(KEY_MELTING)) {
                    float melting = stack.m_41783_().m_128457_(KEY_MELTING);
                    if (melting > 0) {
                        // Cools by 5 per pass with no heat, e.g. 12 becomes 7, then 2, then 0, at
                        // which point the key is removed entirely.
                        melting = Math.max(0, melting - 5.0f);
                        if (melting == 0) {
                            stack.m_41783_().m_128473_(KEY_MELTING);
                        } else {
                            stack.m_41783_().m_128350_(KEY_MELTING, melting);
                        }
                        anyChanged = true;
                    }
                }
            }
        }

        return new SimulationResult(anyChanged, events);
    }

    /**
     * The tag check comes first; the explicit list also covers the seven canBeCooked items and the
     * seven results from getCookedResult.
     */
    public static boolean isPerishable(ItemStack stack) {
        if (hasTagSafe(stack, ModTags.PERISHABLES)) return true;
        Item item = stack.m_41720_();
        return item == Items.f_42579_ || item == Items.f_42485_ || item == Items.f_42581_ ||
               item == Items.f_42658_ || item == Items.f_42697_ || item == Items.f_42526_ ||
               item == Items.f_42527_ || item == Items.f_42528_ || item == Items.f_42406_ ||
               item == Items.f_42580_ || item == Items.f_42486_ || item == Items.f_42582_ ||
               item == Items.f_42659_ || item == Items.f_42698_ || item == Items.f_42530_ ||
               item == Items.f_42531_;
    }

    public static boolean isContaminant(ItemStack stack) {
        if (hasTagSafe(stack, ModTags.CONTAMINANTS)) return true;
        if (hasTagSafe(stack, ItemTags.f_198160_)) return true;
        Item item = stack.m_41720_();
        return item == Items.f_42329_ || item == Items.f_42382_ ||
               item == Items.f_151064_ || item == Items.f_220216_ || item == Items.f_220181_ ||
               item == Items.f_42583_ || item == Items.f_42591_ || item == Items.f_42675_ ||
               item == Items.f_42518_ || item == Items.f_42542_;
    }

    public static boolean isHeatSource(ItemStack stack) {
        if (hasTagSafe(stack, ModTags.HEAT_SOURCES)) return true;
        Item item = stack.m_41720_();
        return item == Items.f_42000_ || item == Items.f_42053_ ||
               item == Items.f_42781_ || item == Items.f_42782_ ||
               item == Items.f_42448_ || item == Items.f_42258_ ||
               item == Items.f_42585_ || item == Items.f_42613_;
    }

    public static boolean isMeltable(ItemStack stack) {
        if (hasTagSafe(stack, ModTags.MELTABLES)) return true;
        Item item = stack.m_41720_();
        return item == Items.f_41980_ || item == Items.f_42201_ ||
               item == Items.f_42452_ || item == Items.f_41981_ || item == Items.f_41979_;
    }

    /**
     * Any Throwable from the tag lookup is swallowed and reported as no match, so the predicates
     * fall back to their explicit item lists.
     */
    public static boolean hasTagSafe(ItemStack stack, TagKey<Item> tag) {
        try {
            return stack.m_204117_(tag);
        } catch (Throwable t) {
            return false; // Tag not bound or unloaded yet in some environments
        }
    }

    /**
     * Exactly the first seven entries of the isPerishable list; unlike the other predicates it has
     * no tag check.
     */
    public static boolean canBeCooked(ItemStack stack) {
        Item item = stack.m_41720_();
        return item == Items.f_42579_ || item == Items.f_42485_ || item == Items.f_42581_ ||
               item == Items.f_42658_ || item == Items.f_42697_ || item == Items.f_42526_ ||
               item == Items.f_42527_;
    }

    public static ItemStack getCookedResult(ItemStack raw) {
        Item item = raw.m_41720_();
        // Defaults to the input item, so an item missing from the chain below comes back as a
        // plain copy with the same item and count.
        Item cookedItem = raw.m_41720_();
        if (item == Items.f_42579_) cookedItem = Items.f_42580_;
        else if (item == Items.f_42485_) cookedItem = Items.f_42486_;
        else if (item == Items.f_42581_) cookedItem = Items.f_42582_;
        else if (item == Items.f_42658_) cookedItem = Items.f_42659_;
        else if (item == Items.f_42697_) cookedItem = Items.f_42698_;
        else if (item == Items.f_42526_) cookedItem = Items.f_42530_;
        else if (item == Items.f_42527_) cookedItem = Items.f_42531_;

        // Only the item and count are copied; the raw stack's tag is not transferred.
        return new ItemStack(cookedItem, raw.m_41613_());
    }

    // --- Logic Utilities ---

    public static float getFreshness(ItemStack stack) {
        // Reads without creating a tag and returns 100 when nothing is stored, matching the
        // starting value used in simulate.
        if (stack.m_41782_() && stack.m_41783_().m_128441_(KEY_FRESHNESS)) {
            return stack.m_41783_().m_128457_(KEY_FRESHNESS);
        }
        return 100.0f;
    }

    public static boolean isContaminated(ItemStack stack) {
        return stack.m_41782_() && stack.m_41783_().m_128471_(KEY_CONTAMINATED);
    }

    public static boolean isCrushing(ItemStack stack) {
        return stack.m_41782_() && stack.m_41783_().m_128471_(KEY_CRUSHING);
    }

    /**
     * Potion and bottle items, the listed items and any tag match count first. After that, any
     * item whose registry path contains "glass" or "pane" anywhere matches, e.g.
     * "stained_glass_pane".
     */
    public static boolean isFragile(ItemStack stack) {
        if (hasTagSafe(stack, ModTags.FRAGILE)) return true;
        Item item = stack.m_41720_();
        if (item instanceof PotionItem || item instanceof BottleItem ||
            item == Items.f_42590_ || item == Items.f_42787_ || item == Items.f_42612_ ||
            item == Items.f_42521_ || item == Items.f_42279_ || item == Items.f_276468_ ||
            item == Items.f_42735_ || item == Items.f_151086_) return true;
            
        // Match by substring/registry path
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
        String path = id.m_135815_();
        return path.contains("glass") || path.contains("pane");
    }

    /**
     * Breadth-first walk up the grid, where y - 1 is the row above. Each occupied cell of every
     * item in the current layer looks one row up, so wide items widen the search.
     */
    public static float getTotalWeightAbove(GridModel grid, PlacedItem item) {
        Set<PlacedItem> allAbove = new HashSet<>();
        List<PlacedItem> currentLevel = new ArrayList<>();
        currentLevel.add(item);
        
        // Vertically check directly adjacent neighbors recursively up the column
        while (!currentLevel.isEmpty()) {
            List<PlacedItem> nextLevel = new ArrayList<>();
            for (PlacedItem current : currentLevel) {
                for (GridPoint cell : current.getOccupiedCells()) {
                    int aboveX = cell.x();
                    int aboveY = cell.y() - 1;
                    
                    if (aboveY < 0 || aboveY >= grid.getHeight()) continue;
                    
                    PlacedItem above = grid.getItemAt(aboveX, aboveY);
                    // The set stops an item from being counted or expanded twice when it rests on
                    // several cells, and it guarantees the walk ends. Skipping the item itself
                    // excludes a tall item's own upper cells.
                    if (above != null && above != item && allAbove.add(above)) {
                        nextLevel.add(above);
                    }
                }
            }
            currentLevel = nextLevel;
        }
        
        float totalWeight = 0.0f;
        // Example: 2.0 kg directly above plus 1.5 kg resting on that gives 3.5, which passes the
        // 3.0 threshold.
        for (PlacedItem above : allAbove) {
            totalWeight += ItemWeightRegistry.getItemWeightKg(above.getStack());
        }
        return totalWeight;
    }

    /**
     * Removes exactly one item from the stack, or the whole placed item when only one is left.
     * Sounds and messages are produced only for a player whose level has f_46443_ false; the event
     * string is always added.
     */
    public static void crushFragileItem(GridModel grid, PlacedItem item, float weightAbove, @Nullable Player player, List<String> events) {
        ItemStack stack = item.getStack();
        String name = stack.m_41786_().getString();
        
        // The same three items that appear in isFragile's list; they get a different break sound.
        boolean isEgg = stack.m_150930_(Items.f_42521_) || stack.m_150930_(Items.f_42279_) || stack.m_150930_(Items.f_276468_);
        
        if (player != null && !player.m_9236_().f_46443_) {
            // Play break sound and notify the player
            SoundEvent sound = isEgg ? SoundEvents.f_12534_ : SoundEvents.f_11983_;
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.PLAYERS, 1.0f, 1.0f);
            
            if (stack.m_41720_() instanceof PotionItem) {
                // Crushed potions splash their effects onto the player
                List<MobEffectInstance> effects = PotionUtils.m_43547_(stack);
                // Effects for which m_8093_ is true are applied once through m_19461_ with the
                // player as source and target. The rest are re-added at half the original value
                // from m_19557_, floored at 100: 3600 becomes 1800, 120 becomes 100.
                for (MobEffectInstance inst : effects) {
                    if (inst.m_19544_().m_8093_()) {
                        inst.m_19544_().m_19461_(player, player, player, inst.m_19564_(), 1.0);
                    } else {
                        player.m_7292_(new MobEffectInstance(
                                inst.m_19544_(),
                                Math.max(100, inst.m_19557_() / 2),
                                inst.m_19564_(),
                                inst.m_19571_(),
                                inst.m_19572_(),
                                inst.m_19575_()
                        ));
                    }
                }
                // Locale.US keeps the decimal point a dot whatever the default locale, e.g. 4.0f
                // prints as "4.0".
                player.m_5661_(Component.m_237110_("message.lorderen.crushed_potion", name, String.format(Locale.US, "%.1f", weightAbove)), true);
            } else {
                player.m_5661_(Component.m_237110_("message.lorderen.crushed_glass", name, String.format(Locale.US, "%.1f", weightAbove)), true);
            }
        }
        
        events.add(name + " was crushed by " + String.format(Locale.US, "%.1f", weightAbove) + " kg of weight above it!");
        
        if (stack.m_41613_() > 1) {
            stack.m_41774_(1);
        } else {
            grid.removeItem(item);
        }
    }

    /**
     * Returns 0 when no counter is stored, matching the cooled-down state in which simulate
     * removes the key.
     */
    public static float getMelting(ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_(KEY_MELTING)) {
            return stack.m_41783_().m_128457_(KEY_MELTING);
        }
        return 0.0f;
    }

    /**
     * Three rate tiers: 25, 15, and 10 for every other heat source, including those matched only
     * by tag.
     */
    public static float getHeatRate(ItemStack heatStack) {
        Item item = heatStack.m_41720_();
        if (item == Items.f_42448_ || item == Items.f_42258_ || item == Items.f_42613_) return 25.0f;
        if (item == Items.f_42781_ || item == Items.f_42782_ || item == Items.f_42585_) return 15.0f;
        return 10.0f;
    }

    /**
     * Does nothing where f_46443_ is true, so only one side changes the world.
     */
    public static void spawnTemporaryWaterStream(Player player) {
        if (player.m_9236_().f_46443_) return;
        
        Level level = player.m_9236_();
        BlockPos feetPos = player.m_20183_();
        BlockPos targetPos = feetPos;
        
        // Feet block is free: move down through air, at most 4 blocks below the feet
        if (level.m_8055_(targetPos).m_60795_() || level.m_8055_(targetPos).m_247087_()) {
            // Moves down only while the next block below also passes m_60795_. The target stays
            // above m_141937_ and at most 4 below the feet, e.g. feet at 64 over open space stop
            // at 60.
            while (level.m_8055_(targetPos).m_60795_() && targetPos.m_123342_() > level.m_141937_() && (feetPos.m_123342_() - targetPos.m_123342_()) < 4) {
                BlockPos below = targetPos.m_7495_();
                if (!level.m_8055_(below).m_60795_()) break;
                targetPos = below;
            }
        } else {
            // Feet block is blocked: try the block above
            if (level.m_8055_(targetPos.m_7494_()).m_60795_() || level.m_8055_(targetPos.m_7494_()).m_247087_()) {
                // If the block above fails both checks, the target stays at the feet and the final
                // check below prevents placement.
                targetPos = targetPos.m_7494_();
            }
        }
        
        // Ensure target space is safe
        if (level.m_8055_(targetPos).m_60795_() || level.m_8055_(targetPos).m_247087_()) {
            // Place water
            level.m_7731_(targetPos, Blocks.f_49990_.m_49966_().m_61124_(LiquidBlock.f_54688_, 3), 3); // Level 3 is small stream
            // Flag 3 is passed to m_7731_, and a fluid tick is scheduled at once so the placed
            // water starts updating.
            level.m_186469_(targetPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
            
            // Register in the temporary puddle manager (despawns after 80 ticks)
            TemporaryWaterManager.registerPuddle(level, targetPos, 80);
        }
    }

    /**
     * Keeps a static, process-wide list of placed water positions, with both methods synchronized
     * on the class. tick must be called repeatedly for each level, because entries wait until a
     * tick for their own level runs at or after their expiry.
     */
    public static class TemporaryWaterManager {
        public record PuddleEntry(Level level, BlockPos pos, long expiryGameTime) {}
        /**
         * Holds entries from every level together; tick filters them by level identity.
         */
        private static final List<PuddleEntry> PUDDLES = new ArrayList<>();

        /**
         * The expiry is the level's m_46467_ value plus the duration, e.g. 80 ticks after
         * placement.
         */
        public static synchronized void registerPuddle(Level level, BlockPos pos, int durationTicks) {
            PUDDLES.add(new PuddleEntry(level, pos, level.m_46467_() + durationTicks));
        }

        public static synchronized void tick(Level level) {
            if (PUDDLES.isEmpty()) return;
            long now = level.m_46467_();
            Iterator<PuddleEntry> it = PUDDLES.iterator();
            while (it.hasNext()) {
                PuddleEntry entry = it.next();
                // Entries from other levels, and those not yet due, stay in the list untouched.
                if (entry.level() == level && now >= entry.expiryGameTime()) {
                    it.remove();
                    BlockPos center = entry.pos();
                    // Evaporate flowing water blocks in a 5x3x5 space around the center
                    for (int dx = -2; dx <= 2; dx++) {
                        for (int dz = -2; dz <= 2; dz++) {
                            for (int dy = -1; dy <= 1; dy++) {
                                BlockPos checkPos = center.m_7918_(dx, dy, dz);
                                if (level.m_8055_(checkPos).m_60713_(Blocks.f_49990_)) {
                                    // Puddles are placed as non-source water; real sources stay
                                    if (!level.m_6425_(checkPos).m_76170_()) {
                                        // Replaced with the m_49966_ state of Blocks.f_50016_
                                        // using flag 3.
                                        level.m_7731_(checkPos, Blocks.f_50016_.m_49966_(), 3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
