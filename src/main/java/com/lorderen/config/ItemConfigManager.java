/*
 * Loads item shape and weight overrides from lorderen.json in the Forge config directory into
 * GeometryRegistry and ItemWeightRegistry. loadConfig writes a sample file through
 * createDefaultConfigFile when none exists. It then parses the file and hands the root object to
 * applyConfig, which walks the item_sizes and item_weights_kg sections and registers each entry,
 * using parseGeometryElement for shapes. Keys starting with // or # count as comments, which lets
 * the sample file carry headings inside JSON objects. Exceptions while loading are logged rather
 * than passed to the caller.
 */
package com.lorderen.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorderen.TopologicalInventoryMod;
import com.lorderen.api.ItemGeometry;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.core.weight.ItemWeightRegistry;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

public class ItemConfigManager {
    /**
     * Pretty printing only affects the generated sample file, so it is readable for hand editing;
     * reading ignores the setting.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_FILE_NAME = "lorderen.json";

    /**
     * Reads configuration file from Forge config directory.
     * If the file does not exist, generates a default template containing comments showing users how to add item sizes.
     */
    public static void loadConfig() {
        try {
            Path configDir = FMLPaths.CONFIGDIR.get();
            File configFile = configDir.resolve(CONFIG_FILE_NAME).toFile();

            // If writing the default fails, createDefaultConfigFile logs that error and returns,
            // and the FileReader below then throws for the missing file, so one failure produces
            // two log entries.
            if (!configFile.exists()) {
                createDefaultConfigFile(configFile);
            }

            try (FileReader reader = new FileReader(configFile)) {
                // Gson returns null for an empty file; that case skips applyConfig and the success
                // message without logging any error.
                JsonObject root = GSON.fromJson(reader, JsonObject.class);
                if (root != null) {
                    applyConfig(root);
                    TopologicalInventoryMod.LOGGER.info("Successfully loaded LordeRen JSON config: {}", configFile.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            TopologicalInventoryMod.LOGGER.error("Failed to load LordeRen JSON config", e);
        }
    }

    private static void applyConfig(JsonObject root) {
        // Reload size overrides
        GeometryRegistry.clearCache();

        if (root.has("item_sizes") && root.get("item_sizes").isJsonObject()) {
            JsonObject sizes = root.getAsJsonObject("item_sizes");
            for (Map.Entry<String, JsonElement> entry : sizes.entrySet()) {
                String itemIdStr = entry.getKey();
                if (itemIdStr.startsWith("//") || itemIdStr.startsWith("#")) {
                    continue; // Skip comments
                }
                // A key for which m_135820_ yields null is skipped, and the rest of the section
                // still loads.
                ResourceLocation itemId = ResourceLocation.m_135820_(itemIdStr);
                if (itemId == null) continue;

                JsonElement val = entry.getValue();
                // parseGeometryElement returns null for values it does not recognise, so a bad
                // value leaves that item without an override instead of stopping the loop.
                ItemGeometry geometry = parseGeometryElement(val);
                if (geometry != null) {
                    GeometryRegistry.registerCustom(itemId, geometry);
                }
            }
        }

        // Reload weights overrides
        if (root.has("item_weights_kg") && root.get("item_weights_kg").isJsonObject()) {
            JsonObject weights = root.getAsJsonObject("item_weights_kg");
            for (Map.Entry<String, JsonElement> entry : weights.entrySet()) {
                String itemIdStr = entry.getKey();
                if (itemIdStr.startsWith("//") || itemIdStr.startsWith("#")) {
                    continue; // Skip comments
                }
                ResourceLocation itemId = ResourceLocation.m_135820_(itemIdStr);
                if (itemId == null) continue;

                try {
                    // A string number such as "2.5" reads the same as 2.5, while a non-numeric
                    // value such as "heavy" throws and only that entry is skipped. No range check
                    // is made, so zero or negative weights are passed on as given.
                    float weightKg = entry.getValue().getAsFloat();
                    ItemWeightRegistry.registerCustomWeight(itemId, weightKg);
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static ItemGeometry parseGeometryElement(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            // The text is lowercased before splitting, so "2X3" becomes "2x3", splits to ["2","3"]
            // and gives box(2,3). "1x2x3" has three parts and is rejected. "2x" splits to ["2"]
            // because split drops trailing empty strings, and is also rejected. "ax2" fails
            // parsing, and all three fall through to null.
            String str = element.getAsString().trim().toLowerCase();
            // Support "1x2" string format
            if (str.contains("x")) {
                String[] parts = str.split("x");
                if (parts.length == 2) {
                    try {
                        int w = Integer.parseInt(parts[0].trim());
                        int h = Integer.parseInt(parts[1].trim());
                        return ItemGeometry.box(w, h);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        } else if (element.isJsonObject()) {
            JsonObject obj = element.getAsJsonObject();
            // Support polyomino arrays: "shape": ["XX", ".X"]
            if (obj.has("shape") && obj.get("shape").isJsonArray()) {
                JsonArray shapeArr = obj.getAsJsonArray("shape");
                String[] rows = new String[shapeArr.size()];
                for (int i = 0; i < shapeArr.size(); i++) {
                    rows[i] = shapeArr.get(i).getAsString();
                }
                return ItemGeometry.polyomino(rows);
            }

            // Support width/height fallback object: {"width": 1, "height": 3}
            if (obj.has("width") && obj.has("height")) {
                // getAsInt on a non-numeric value throws and aborts applyConfig in the same way.
                // An object with only one of width or height returns null.
                int w = obj.get("width").getAsInt();
                int h = obj.get("height").getAsInt();
                return ItemGeometry.box(w, h);
            }
        }
        return null;
    }

    private static void createDefaultConfigFile(File file) {
        try {
            JsonObject root = new JsonObject();
            // applyConfig never reads _comment or _syntax_examples; they exist only for people
            // editing the file.
            root.addProperty("_comment", "Topological Inventory Configuration: Customize item shapes, sizes, and weights for vanilla & any modded items.");
            root.addProperty("_syntax_examples", "Use '1x3' (width x height) for boxes, or {'shape': ['XX', '.X', '.X']} for polyominos.");

            JsonObject sizes = new JsonObject();
            // This heading key has an empty value and starts with //, so applyConfig skips it
            // before any value parsing.
            sizes.addProperty("// Vanilla Weapon & Tool Examples", "");
            sizes.addProperty("minecraft:diamond_sword", "1x3");
            sizes.addProperty("minecraft:netherite_sword", "1x3");
            sizes.addProperty("minecraft:crossbow", "2x3");
            sizes.addProperty("minecraft:shield", "2x3");
            sizes.addProperty("minecraft:potion", "1x1");
            sizes.addProperty("minecraft:glass_bottle", "1x1");
            
            // Example Polyomino Bow
            JsonObject bowShape = new JsonObject();
            JsonArray bowRows = new JsonArray();
            bowRows.add(".X");
            bowRows.add("XX");
            bowRows.add(".X");
            bowShape.add("shape", bowRows);
            sizes.add("minecraft:bow", bowShape);
            
            // Example Polyomino Pickaxe (T-shape)
            JsonObject pickaxeShape = new JsonObject();
            JsonArray pickRows = new JsonArray();
            pickRows.add("XXX");
            pickRows.add(".X.");
            pickRows.add(".X.");
            pickaxeShape.add("shape", pickRows);
            sizes.add("minecraft:diamond_pickaxe", pickaxeShape);
            // The same JsonObject is added under several keys; Gson writes it out in full each
            // time, and on reload each copy is parsed on its own.
            sizes.add("minecraft:netherite_pickaxe", pickaxeShape);
            sizes.add("minecraft:iron_pickaxe", pickaxeShape);
            sizes.add("minecraft:golden_pickaxe", pickaxeShape);
            sizes.add("minecraft:stone_pickaxe", pickaxeShape);
            sizes.add("minecraft:wooden_pickaxe", pickaxeShape);

            sizes.addProperty("// Modded Items Integration Examples (Replace with IDs from any mod)", "");
            sizes.addProperty("create:wrench", "1x2");
            sizes.addProperty("create:extendo_grip", "1x4");
            sizes.addProperty("farmersdelight:skillet", "2x2");
            sizes.addProperty("tetra:modular_sword", "1x3");
            sizes.addProperty("immersiveengineering:revolver", "2x2");

            root.add("item_sizes", sizes);

            JsonObject weights = new JsonObject();
            weights.addProperty("// Custom Weights in Kilograms (kg)", "");
            // Weights are written as JSON numbers, which applyConfig reads back with getAsFloat.
            weights.addProperty("minecraft:anvil", 30.0f);
            weights.addProperty("minecraft:gold_block", 19.3f);
            weights.addProperty("minecraft:netherite_ingot", 2.5f);

            root.add("item_weights_kg", weights);

            // A failed write is caught below and only logged, and loadConfig then goes on to
            // attempt the read.
            try (FileWriter writer = new FileWriter(file)) {
                GSON.toJson(root, writer);
            }
            TopologicalInventoryMod.LOGGER.info("Created default LordeRen config at: {}", file.getAbsolutePath());
        } catch (Exception e) {
            TopologicalInventoryMod.LOGGER.error("Failed to create default LordeRen config", e);
        }
    }
}
