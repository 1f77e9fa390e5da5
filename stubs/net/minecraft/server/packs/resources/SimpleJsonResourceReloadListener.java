// Stand-in for Minecraft (host): a reload listener that parses every JSON file of one data directory.
package net.minecraft.server.packs.resources;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    /** apply */
    protected abstract void m_5787_(Map<ResourceLocation, JsonElement> resources, ResourceManager manager, ProfilerFiller profiler);

    /**
     * Parses and applies in one synchronous call; the game prepares off the main thread, then
     * applies on it.
     */
    public void reload(ResourceManager manager) {
        Map<ResourceLocation, JsonElement> parsed = new HashMap<>();
        manager.listJson(directory).forEach((id, text) -> {
            try {
                parsed.put(id, gson.fromJson(text, JsonElement.class));
            } catch (JsonParseException e) {
                System.err.println("Couldn't parse data file " + id + ": " + e.getMessage());
            }
        });
        m_5787_(parsed, manager, ProfilerFiller.f_18943_);
    }
}
