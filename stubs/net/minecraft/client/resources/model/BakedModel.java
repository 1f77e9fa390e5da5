// Stand-in for Minecraft (host): a baked item model (flat, lit from the front).
package net.minecraft.client.resources.model;

public interface BakedModel {
    /** isGui3d */
    default boolean m_7539_() { return false; }

    /** usesBlockLight */
    default boolean m_7547_() { return false; }
}
