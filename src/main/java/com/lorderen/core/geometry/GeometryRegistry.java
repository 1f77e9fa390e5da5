/*
 * Maps each item to an ItemGeometry shape and keeps the result per Item. On a cache miss,
 * getGeometry runs calculateGeometry, which tries three sources in order: a shape stored by item
 * id through registerCustom, then a chain of type checks and path substring tests, then
 * DEFAULT_1X1. Two static concurrent maps hold all state. clearCache has to run before custom
 * shapes are registered again, and ItemGeometryLoader calls them in that order.
 */
package com.lorderen.core.geometry;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorderen.api.ItemGeometry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BedItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BottleItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.DoorBlock;

public class GeometryRegistry {
    
    /**
     * Entries are only added or replaced, and clearCache leaves them in place, so an id keeps its
     * custom shape until it is registered again.
     */
    private static final Map<ResourceLocation, ItemGeometry> CUSTOM_GEOMETRIES = new ConcurrentHashMap<>();
    private static final Map<Item, ItemGeometry> CACHE = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    public static ItemGeometry getGeometry(ItemStack stack) {
        // An empty stack, where m_41619_() is true, gets DEFAULT_1X1 directly and adds nothing to
        // CACHE.
        if (stack.m_41619_()) return ItemGeometry.DEFAULT_1X1;
        return getGeometry(stack.m_41720_());
    }

    public static ItemGeometry getGeometry(Item item) {
        // computeIfAbsent runs calculateGeometry at most once per item until the next clearCache,
        // so later calls reuse the stored shape.
        return CACHE.computeIfAbsent(item, GeometryRegistry::calculateGeometry);
    }

    public static void registerCustom(ResourceLocation itemId, ItemGeometry geometry) {
        CUSTOM_GEOMETRIES.put(itemId, geometry);
        // Also update the cache if the item is registered
        Item item = BuiltInRegistries.f_257033_.m_7745_(itemId);
        // Writing to CACHE as well replaces any shape already computed for this item, which
        // computeIfAbsent would otherwise keep returning. An id that resolves to Items.f_41852_ is
        // kept only in CUSTOM_GEOMETRIES.
        if (item != Items.f_41852_) {
            CACHE.put(item, geometry);
        }
    }
    
    public static void clearCache() {
        CACHE.clear();
    }

    /**
     * Rules run top to bottom and the first match returns, so order settles overlaps: a SwordItem
     * never reaches the path tests, and a path containing both "belt" and "ring" gets box(1, 1).
     */
    private static ItemGeometry calculateGeometry(Item item) {
        // 1. Check Custom
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);
        if (CUSTOM_GEOMETRIES.containsKey(id)) {
            return CUSTOM_GEOMETRIES.get(id);
        }

        // 2. Programmatic Rules
        // Weapons
        if (item instanceof SwordItem) return ItemGeometry.box(1, 3);
        // Tools
        String path = id.m_135815_().toLowerCase();
        
        // Matching the class, the tag or the substring is enough, so a plain Item with the path
        // "iron_pickaxe" still gets this shape.
        if (item instanceof PickaxeItem || item.m_204114_().m_203656_(ItemTags.f_271360_) || path.contains("pickaxe")) {
            // T-Shape: 
            // XXX
            // .X.
            // .X.
             return ItemGeometry.polyomino("XXX", ".X.", ".X.");
        }
        if (item instanceof AxeItem) {
            // XX
            // XX
            // .X
            return ItemGeometry.polyomino("XX", "XX", ".X");
        }
        if (item instanceof ShovelItem) return ItemGeometry.box(1, 3);
        if (item instanceof HoeItem) {
            // Half-cross vertical
            return ItemGeometry.polyomino("XX", ".X", ".X");
        }
        if (item instanceof TridentItem) return ItemGeometry.box(1, 3);
        if (item instanceof BowItem) {
            // C-shape / Hook
            return ItemGeometry.polyomino(".X", "XX", ".X");
        }
        if (item instanceof CrossbowItem) return ItemGeometry.box(2, 3);

        // Armor
        if (item instanceof ShieldItem) return ItemGeometry.box(2, 3); // Large
        if (item instanceof ElytraItem) return ItemGeometry.box(2, 2);
        if (item instanceof ArmorItem armor) {
            // A slot value other than the four listed leaves the switch and falls through to the
            // container and name rules below.
            switch (armor.m_266204_()) {
                case HELMET:
                    return ItemGeometry.box(2, 2);
                case CHESTPLATE:
                    // T-Shape wide: X.X / XXX / .X.
                    return ItemGeometry.polyomino("X.X", "XXX", ".X.");
                case LEGGINGS:
                    return ItemGeometry.box(2, 3);
                case BOOTS:
                    return ItemGeometry.box(2, 2);
            }
        }

        // Containers
        if (item instanceof BottleItem || item instanceof PotionItem) return ItemGeometry.box(1, 1);
        // The bed and door checks must stay above the generic BlockItem test, or those items would
        // get box(1, 1).
        if (item instanceof BedItem || (item instanceof BlockItem bi && bi.m_40614_() instanceof BedBlock)) return ItemGeometry.box(2, 1);
        if (item instanceof DoubleHighBlockItem || (item instanceof BlockItem bi && bi.m_40614_() instanceof DoorBlock)) return ItemGeometry.box(1, 2);
        if (item instanceof BlockItem) return ItemGeometry.box(1, 1);

        // Named Category Rules
        if (path.contains("ring") || path.contains("charm")) return ItemGeometry.box(1, 1);
        if (path.contains("belt") || path.contains("sash")) return ItemGeometry.box(2, 1);
        if (path.contains("necklace") || path.contains("amulet") || path.contains("pendant")) return ItemGeometry.box(1, 2); // Vertical
        if (path.contains("backpack")) return ItemGeometry.box(2, 3);

        // Default Fallback
        return ItemGeometry.DEFAULT_1X1;
    }

    // Helper for Custom JSON parsing
    public static ItemGeometry parseJson(JsonObject json) {
        // Structure: { "shape": ["XX", "X."] } or { "width": 2, "height": 3 }
        if (json.has("shape")) {
            // A "shape" key takes precedence over width and height. getAsJsonArray and getAsString
            // throw on other JSON types, and ItemGeometryLoader catches that for each file.
            JsonArray shapeArr = json.getAsJsonArray("shape");
            String[] rows = new String[shapeArr.size()];
            for (int i = 0; i < shapeArr.size(); i++) {
                rows[i] = shapeArr.get(i).getAsString();
            }
            return ItemGeometry.polyomino(rows);
        } else {
            // A missing dimension defaults to 1, so {} yields box(1, 1) and {"width": 2} yields
            // box(2, 1).
            int w = json.has("width") ? json.get("width").getAsInt() : 1;
            int h = json.has("height") ? json.get("height").getAsInt() : 1;
            return ItemGeometry.box(w, h);
        }
    }
}
