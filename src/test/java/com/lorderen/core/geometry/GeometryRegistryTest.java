/*
 * Checks how GeometryRegistry works out which grid cells an item takes. Built-in rules go by item
 * class, by block type and by the path of the item's id. JSON files under
 * data/<namespace>/item_geometries take over from those rules when ItemGeometryLoader reloads. The
 * shape helper draws a geometry at its base rotation as rows joined by '/', with X for an occupied
 * cell and '.' for an empty one, so every expectation is a readable picture.
 */
package com.lorderen.core.geometry;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorderen.api.GridPoint;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.Rotation;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;

class GeometryRegistryTest {
    /**
     * Each item is registered under the lorderen_test namespace, so the id path, such as
     * "bone_pickaxe", is the text the name-based rules see.
     */
    private static Item item(String id, Item item) {
        return Items.register("lorderen_test:" + id, item);
    }

    private static Item.Properties props() {
        return new Item.Properties();
    }

    /**
     * Rows are drawn top to bottom and cells left to right, so "XX/.X" has both cells of row 0
     * filled and only the right cell of row 1.
     */
    private static String shape(Item item) {
        ItemGeometry g = GeometryRegistry.getGeometry(new ItemStack(item));
        StringBuilder sb = new StringBuilder();
        for (int y = 0; y < g.getBaseHeight(); y++) {
            if (y > 0) sb.append('/');
            for (int x = 0; x < g.getBaseWidth(); x++) sb.append(g.isOccupiedBase(x, y) ? 'X' : '.');
        }
        return sb.toString();
    }

    @Test
    void builtInShapes() {
        assertEquals("X/X/X", shape(item("sword", new SwordItem(props()))));
        assertEquals("XXX/.X./.X.", shape(item("pickaxe", new PickaxeItem(props()))));
        // A plain Item with no tool class still gets the pickaxe shape, because its id path
        // contains "pickaxe".
        assertEquals("XXX/.X./.X.", shape(item("bone_pickaxe", new Item(props()))), "named by its path");
        assertEquals("XX/XX/.X", shape(item("axe", new AxeItem(props()))));
        assertEquals("XX/XX", shape(item("helmet", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, props()))));
        assertEquals("X.X/XXX/.X.", shape(item("chestplate", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, props()))));
        assertEquals("XX/XX/XX", shape(item("leggings", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, props()))));
        // A block item is a single cell unless its block has its own rule: the bed block below
        // gets two cells side by side.
        assertEquals("X", shape(item("stone", new BlockItem(new Block(), props()))));
        assertEquals("XX", shape(item("red_bed", new BlockItem(new BedBlock(), props()))));
        // These plain Items get their shapes from their id paths alone, since their class is just
        // Item.
        assertEquals("XX/XX/XX", shape(item("leather_backpack", new Item(props()))));
        assertEquals("X/X", shape(item("gold_amulet", new Item(props()))));
        assertEquals("X", shape(item("apple", new Item(props()))));
        // assertSame, not assertEquals: for ItemStack.f_41583_ the registry returns the shared
        // DEFAULT_1X1 instance itself.
        assertSame(ItemGeometry.DEFAULT_1X1, GeometryRegistry.getGeometry(ItemStack.f_41583_));
    }

    @Test
    void jsonShapesComeThroughTheReloadListener(@TempDir Path pack) throws Exception {
        // "odd_gem" matches no built-in rule, so the gem starts as 1x1. The shape call also caches
        // that result, and the reload has to clear it.
        Item gem = item("odd_gem", new Item(props()));
        Item crate = item("crate", new Item(props()));
        assertEquals("X", shape(gem));

        // Each file name, without ".json", under data/lorderen_test/item_geometries becomes the
        // item id, so odd_gem.json applies to lorderen_test:odd_gem.
        Path dir = Files.createDirectories(pack.resolve("data/lorderen_test/item_geometries"));
        Files.writeString(dir.resolve("odd_gem.json"), "{\"shape\": [\"XX\", \".X\"]}");
        Files.writeString(dir.resolve("crate.json"), "{\"width\": 3, \"height\": 2}");
        // This file holds a JSON array, not an object, and the reload must still load the two good
        // files beside it.
        Files.writeString(dir.resolve("broken.json"), "[1, 2]");
        new ItemGeometryLoader().reload(ResourceManager.ofFolder(pack));

        assertEquals("XX/.X", shape(gem), "the reload clears the cached shape");
        // A width and height with no shape fill the whole rectangle: 3 wide and 2 tall gives
        // "XXX/XXX".
        assertEquals("XXX/XXX", shape(crate));
        // The rotated offsets are worked out from the new JSON shape. Turning the three cells of
        // "XX/.X" by 90 degrees puts one of them at (0,1).
        assertTrue(GeometryRegistry.getGeometry(gem).getOccupiedOffsets(Rotation.R90).contains(new GridPoint(0, 1)));
    }
}
