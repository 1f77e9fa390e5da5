/*
 * Reads the JSON files in the "item_geometries" data directory and registers each object as a
 * custom item geometry under the file's resource location. apply clears GeometryRegistry's cache
 * first, so every item is worked out again against the new set.
 */
package com.lorderen.core.geometry;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorderen.api.ItemGeometry;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class ItemGeometryLoader extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new Gson();

    public ItemGeometryLoader() {
        // The base listener keys each file by namespace and path without the extension, so that
        // key must equal the target item's id.
        super(GSON, "item_geometries");
    }

    protected void apply(Map<ResourceLocation, JsonElement> resources, ResourceManager resourceManager, ProfilerFiller profiler) {
        GeometryRegistry.clearCache();
        
        for (Map.Entry<ResourceLocation, JsonElement> entry : resources.entrySet()) {
            ResourceLocation itemId = entry.getKey();
            JsonElement element = entry.getValue();
            
            // Values that are not JSON objects are skipped without a message.
            if (element.isJsonObject()) {
                try {
                    ItemGeometry geometry = GeometryRegistry.parseJson(element.getAsJsonObject());
                    GeometryRegistry.registerCustom(itemId, geometry);
                } catch (Exception e) {
                    System.err.println("[TopologicalInventory] Failed to parse custom item geometry for " + itemId + ": " + e.getMessage());
                }
            }
        }
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> resources, ResourceManager manager, ProfilerFiller filler) {
        apply(resources, manager, filler);
    }
}
