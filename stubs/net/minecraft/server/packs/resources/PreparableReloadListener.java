// Stand-in for Minecraft (host): a listener that data pack reloads run.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    /** Stand-in for the two-stage reload: reads what it needs from the manager and applies it. */
    void reload(ResourceManager manager);
}
