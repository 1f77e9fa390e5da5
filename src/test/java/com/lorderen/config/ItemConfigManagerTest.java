/*
 * Tests how ItemConfigManager.loadConfig reads lorderen.json from the directory named by the
 * lorderen.configDir system property. When the file is missing it writes a default one. Its
 * item_sizes entries go into GeometryRegistry and its item_weights_kg entries into
 * ItemWeightRegistry. Before each test the property is pointed at a fresh temporary directory, and
 * afterwards it is set back, so no real config is read or overwritten. Both registries are static
 * and outlive a test, so the assertions look only at the test's own items or at entries in the
 * freshly written defaults.
 */
package com.lorderen.config;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.Rotation;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.core.weight.ItemWeightRegistry;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class ItemConfigManagerTest {
    /**
     * The JSON written in readsSizesAndWeights keys its entries by these four ids, so the ids here
     * and there must match exactly.
     */
    private static final Item ROD = Items.register("lorderen_test:itemconfig_rod", new Item(new Item.Properties()));
    private static final Item HOOK = Items.register("lorderen_test:itemconfig_hook", new Item(new Item.Properties()));
    private static final Item CRATE = Items.register("lorderen_test:itemconfig_crate", new Item(new Item.Properties()));
    private static final Item ODD = Items.register("lorderen_test:itemconfig_odd", new Item(new Item.Properties()));

    /**
     * JUnit creates a new empty directory for each test, which is what lets
     * writesDefaultFileWhenMissing expect no file at first.
     */
    @TempDir
    Path dir;
    private String savedDir;

    @BeforeEach
    void pointConfigAtTempDir() {
        // The previous value is kept, even when it is null, so that restore can put back exactly
        // what was there, including absence.
        savedDir = System.getProperty("lorderen.configDir");
        System.setProperty("lorderen.configDir", dir.toString());
    }

    @AfterEach
    void restore() {
        // System.setProperty rejects a null value, so an unset property has to be cleared rather
        // than set back.
        if (savedDir == null) System.clearProperty("lorderen.configDir");
        else System.setProperty("lorderen.configDir", savedDir);
    }

    @Test
    void writesDefaultFileWhenMissing() throws IOException {
        Path file = dir.resolve("lorderen.json");
        assertFalse(Files.exists(file));
        ItemConfigManager.loadConfig();
        assertTrue(Files.exists(file));
        JsonObject root = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        // The defaults use both size forms: a plain "WxH" string and an object whose "shape" array
        // holds one string per row, three rows for the bow.
        assertEquals("1x3", root.getAsJsonObject("item_sizes").get("minecraft:diamond_sword").getAsString());
        assertEquals(3, root.getAsJsonObject("item_sizes").getAsJsonObject("minecraft:bow").getAsJsonArray("shape").size());
        assertEquals(30.0f, root.getAsJsonObject("item_weights_kg").get("minecraft:anvil").getAsFloat());
    }

    @Test
    void readsSizesAndWeights() throws IOException {
        // Sizes come in four forms here: a "WxH" string, a shape of rows where X is occupied and .
        // is empty, an explicit width and height, and an unreadable string. The keys starting with
        // // and # sit beside real ids, and loading must still work with them present.
        Files.writeString(dir.resolve("lorderen.json"), """
            {
              "item_sizes": {
                "// comment": "",
                "lorderen_test:itemconfig_rod": "1x4",
                "lorderen_test:itemconfig_hook": {"shape": ["XX", ".X"]},
                "lorderen_test:itemconfig_crate": {"width": 2, "height": 3},
                "lorderen_test:itemconfig_odd": "wide"
              },
              "item_weights_kg": {
                "# note": 99,
                "lorderen_test:itemconfig_rod": 2.5,
                "lorderen_test:itemconfig_odd": "heavy"
              }
            }
            """);
        GeometryRegistry.getGeometry(ROD); // cached before the load: the load must replace it
        ItemConfigManager.loadConfig();

        ItemGeometry rod = GeometryRegistry.getGeometry(new ItemStack(ROD));
        assertEquals(1, rod.getWidth(Rotation.R0));
        assertEquals(4, rod.getHeight(Rotation.R0));
        ItemGeometry hook = GeometryRegistry.getGeometry(new ItemStack(HOOK));
        // "XX" over ".X" has three X cells, and cell (0,1), the first column of the second row, is
        // the empty one.
        assertEquals(3, hook.getCellCount());
        assertFalse(hook.isOccupiedBase(0, 1));
        ItemGeometry crate = GeometryRegistry.getGeometry(new ItemStack(CRATE));
        assertEquals(2, crate.getWidth(Rotation.R0));
        assertEquals(3, crate.getHeight(Rotation.R0));
        // "wide" is not in WxH form, so ODD keeps the 1x1 it would get without any config.
        assertEquals(1, GeometryRegistry.getGeometry(new ItemStack(ODD)).getCellCount(), "an unreadable size keeps the default");

        // A configured weight is per item and is multiplied by the stack count: 2.5 kg times 3
        // gives 7.5 kg.
        assertEquals(7.5f, ItemWeightRegistry.getItemWeightKg(new ItemStack(ROD, 3)), 1e-4);
        // "heavy" is not a number, so ODD keeps its built-in weight of 0.02 kg per item, which
        // gives 0.04 kg for two.
        assertEquals(0.04f, ItemWeightRegistry.getItemWeightKg(new ItemStack(ODD, 2)), 1e-4, "an unreadable weight keeps the default");

        // Malformed JSON has to be caught inside loadConfig, and the sizes loaded earlier stay in
        // place: they are not reset to the defaults.
        Files.writeString(dir.resolve("lorderen.json"), "{ not json");
        assertDoesNotThrow(ItemConfigManager::loadConfig);
        assertEquals(4, GeometryRegistry.getGeometry(new ItemStack(ROD)).getHeight(Rotation.R0), "a broken file leaves the loaded sizes");
    }
}
