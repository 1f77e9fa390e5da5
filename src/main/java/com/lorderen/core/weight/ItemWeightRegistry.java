/*
 * Estimates carried weight in kilograms for item stacks and sums it over what a player holds.
 * getItemWeightKg picks a per-item weight by precedence: a registered custom weight, then fixed
 * values for armor (scaled by material) and tool-like item classes, then substring matches on the
 * registry path. It multiplies that weight by stack.m_41613_(). getTotalPlayerWeightKg runs
 * equipment, Curios slots, the hotbar and one topological grid through that method and rounds the
 * sum once. EncumbranceSystem reads three of the threshold constants to choose a slowdown tier.
 */
package com.lorderen.core.weight;

import com.lorderen.api.GridModel;
import com.lorderen.api.PlacedItem;
import com.lorderen.capability.PlayerTopologicalInventory;
import com.lorderen.compat.curios.CurioSlotInfo;
import com.lorderen.compat.curios.CuriosIntegration;
import com.lorderen.menu.TopologicalMenu;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;

public class ItemWeightRegistry {

    /**
     * The player starts with 100.0 kg of free load capacity.
     */
    public static final float BASE_CAPACITY_KG = 100.0f;

    /**
     * Light encumbrance applies when the carried weight exceeds 100.0 kg.
     * This decreases movement speed by 10%.
     */
    public static final float LIGHT_ENCUMBRANCE_KG = 100.0f;

    /**
     * Heavy encumbrance applies when the carried weight exceeds 140.0 kg.
     * This decreases movement speed by 25% and stops sprinting.
     */
    public static final float HEAVY_ENCUMBRANCE_KG = 140.0f;

    /**
     * Overburden applies when the carried weight exceeds 180.0 kg.
     * This decreases movement speed by 50% and stops sprinting.
     */
    public static final float MAX_OVERBURDEN_KG = 180.0f;

    /**
     * Keyed by item registry id and holding the weight of a single item; entries take precedence
     * over every built-in rule.
     */
    private static final Map<ResourceLocation, Float> CUSTOM_WEIGHTS = new HashMap<>();

    /**
     * Registering an id again replaces its earlier weight, since HashMap.put overwrites.
     */
    public static void registerCustomWeight(ResourceLocation id, float weightKg) {
        CUSTOM_WEIGHTS.put(id, weightKg);
    }

    public static float getItemWeightKg(ItemStack stack) {
        return getItemWeightKg(stack, false);
    }

    /**
     * A stack for which m_41619_() is true returns 0 before any lookup. With roundForDisplay, the
     * result is rounded to two decimals via Math.round(x * 100) / 100, so one item at 0.002 kg
     * gives round(0.2) = 0 and shows as 0.0.
     */
    public static float getItemWeightKg(ItemStack stack, boolean roundForDisplay) {
        if (stack.m_41619_()) return 0.0f;

        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        // Custom weights win even over armor and tools: a custom 3.0 kg item in a stack of 4 gives
        // 12.0.
        if (CUSTOM_WEIGHTS.containsKey(id)) {
            float customTotal = CUSTOM_WEIGHTS.get(id) * stack.m_41613_();
            return roundForDisplay ? Math.round(customTotal * 100.0f) / 100.0f : customTotal;
        }

        Item item = stack.m_41720_();
        if (item instanceof ArmorItem armor) {
            // The armor piece sets a base weight and a material factor follows; unlisted materials
            // keep the base, so an iron chestplate weighs 4.00 × 1.2 = 4.8 kg while a diamond one
            // stays at 4.00.
            float baseWeight = switch (armor.m_266204_()) {
                case HELMET -> 1.50f;
                case CHESTPLATE -> 4.00f;
                case LEGGINGS -> 2.50f;
                case BOOTS -> 1.20f;
            };

            // Material multipliers
            ArmorMaterial mat = armor.m_40401_();
            if (mat == ArmorMaterials.NETHERITE) {
                baseWeight *= 1.5f;
            } else if (mat == ArmorMaterials.IRON) {
                baseWeight *= 1.2f;
            } else if (mat == ArmorMaterials.GOLD) {
                baseWeight *= 1.3f;
            } else if (mat == ArmorMaterials.LEATHER) {
                baseWeight *= 0.4f;
            } else if (mat == ArmorMaterials.CHAIN) {
                baseWeight *= 0.7f;
            }
            float total = baseWeight * stack.m_41613_();
            return roundForDisplay ? Math.round(total * 100.0f) / 100.0f : total;
        }

        // Items matching none of these classes fall through to the block or name-based rules
        // below.
        if (item instanceof PickaxeItem || item instanceof AxeItem) {
            float total = 1.80f * stack.m_41613_();
            return roundForDisplay ? Math.round(total * 100.0f) / 100.0f : total;
        }
        if (item instanceof SwordItem || item instanceof TridentItem) {
            float total = 1.40f * stack.m_41613_();
            return roundForDisplay ? Math.round(total * 100.0f) / 100.0f : total;
        }
        if (item instanceof ShovelItem || item instanceof HoeItem || item instanceof BowItem || item instanceof CrossbowItem) {
            float total = 1.00f * stack.m_41613_();
            return roundForDisplay ? Math.round(total * 100.0f) / 100.0f : total;
        }
        if (item instanceof ShieldItem) {
            float total = 2.50f * stack.m_41613_();
            return roundForDisplay ? Math.round(total * 100.0f) / 100.0f : total;
        }
        if (item instanceof ElytraItem) {
            float total = 1.00f * stack.m_41613_();
            return roundForDisplay ? Math.round(total * 100.0f) / 100.0f : total;
        }

        float baseWeight;
        if (item instanceof BlockItem) {
            String path = id.m_135815_();
            // The first substring found in the registry path decides, so order matters:
            // netherite_block matches "netherite" at 0.45 before any later rule, and stone_bricks
            // matches "stone" at 0.07, giving 64 × 0.07 = 4.48 kg. Paths matching nothing get
            // 0.05.
            if (path.contains("anvil")) baseWeight = 5.00f;
            else if (path.contains("netherite")) baseWeight = 0.45f;
            else if (path.contains("gold_block") || path.contains("iron_block") || path.contains("copper_block")) baseWeight = 0.25f;
            else if (path.contains("obsidian") || path.contains("ancient_debris")) baseWeight = 0.15f;
            else if (path.contains("stone") || path.contains("deepslate") || path.contains("ore") || path.contains("cobblestone") || path.contains("brick")) baseWeight = 0.07f;
            else if (path.contains("dirt") || path.contains("sand") || path.contains("gravel") || path.contains("clay")) baseWeight = 0.04f;
            else if (path.contains("wood") || path.contains("log") || path.contains("planks")) baseWeight = 0.03f;
            else if (path.contains("wool") || path.contains("leaves") || path.contains("glass")) baseWeight = 0.01f;
            else baseWeight = 0.05f;
        } else {
            // Potions bypass the name rules and weigh 0.50 each.
            if (item instanceof PotionItem) {
                baseWeight = 0.50f;
            } else {
                String path = id.m_135815_();
                // Substrings match anywhere in the path, so any path containing "ring" gets 0.05
                // unless an earlier rule already matched.
                if (path.contains("netherite_ingot") || path.contains("netherite_scrap")) baseWeight = 0.10f;
                else if (path.contains("gold_ingot") || path.contains("raw_gold")) baseWeight = 0.06f;
                else if (path.contains("iron_ingot") || path.contains("copper_ingot") || path.contains("raw_iron") || path.contains("raw_copper")) baseWeight = 0.04f;
                else if (path.contains("diamond") || path.contains("emerald")) baseWeight = 0.03f;
                else if (path.contains("flint") || path.contains("coal") || path.contains("quartz")) baseWeight = 0.02f;
                else if (item.m_41472_()) baseWeight = 0.02f;
                else if (path.contains("ring") || path.contains("charm")) baseWeight = 0.05f;
                else if (path.contains("necklace") || path.contains("amulet") || path.contains("pendant")) baseWeight = 0.15f;
                else if (path.contains("belt") || path.contains("sash")) baseWeight = 0.40f;
                else if (path.contains("paper") || path.contains("feather") || path.contains("seed") || path.contains("stick")) baseWeight = 0.002f;
                else baseWeight = 0.02f;
            }
        }
        float totalWeight = baseWeight * stack.m_41613_();
        return roundForDisplay ? Math.round(totalWeight * 100.0f) / 100.0f : totalWeight;
    }

    public static float getTotalPlayerWeightKg(Player player) {
        return getTotalPlayerWeightKg(player, null);
    }

    /**
     * A null player yields 0. Per-item weights are summed unrounded and only the total is rounded,
     * so five separate single items at 0.002 kg add up to 0.01, where rounding each first would
     * give 0.
     */
    public static float getTotalPlayerWeightKg(Player player, GridModel overrideGrid) {
        if (player == null) return 0.0f;

        float total = 0.0f;

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // The main hand item is the selected hotbar slot, counted below
            if (slot == EquipmentSlot.MAINHAND) continue;
            ItemStack stack = player.m_6844_(slot);
            if (!stack.m_41619_()) {
                total += getItemWeightKg(stack);
            }
        }

        if (CuriosIntegration.isCuriosLoaded()) {
            for (CurioSlotInfo curio : CuriosIntegration.getPlayerCuriosSlots(player)) {
                if (!curio.isEmpty()) {
                    total += getItemWeightKg(curio.getStack());
                }
            }
        }

        // Only indices 0 through 8 of m_150109_() are read; any other index there is not counted
        // by this method.
        for (int i = 0; i < 9; i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_()) {
                total += getItemWeightKg(stack);
            }
        }

        // One grid at most is summed, chosen in order: overrideGrid, then the grid of a
        // TopologicalMenu held in f_36096_, then the PlayerTopologicalInventory capability. If all
        // three are absent, no grid items are added.
        GridModel grid = overrideGrid;
        if (grid == null && player.f_36096_ instanceof TopologicalMenu topoMenu) {
            grid = topoMenu.getGrid();
        }
        
        if (grid == null) {
            grid = player.getCapability(PlayerTopologicalInventory.CAPABILITY)
                    .map(PlayerTopologicalInventory::getGrid)
                    .orElse(null);
        }

        if (grid != null) {
            for (PlacedItem placed : grid.getItems()) {
                total += getItemWeightKg(placed.getStack());
            }
        }

        // Rounding happens once, to two decimals: 140.004 becomes 140.0, which then no longer
        // exceeds HEAVY_ENCUMBRANCE_KG.
        return Math.round(total * 100.0f) / 100.0f;
    }
}
