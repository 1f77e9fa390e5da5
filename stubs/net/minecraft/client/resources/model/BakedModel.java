// Stand-in for Minecraft (host): a baked item model.
package net.minecraft.client.resources.model;

public interface BakedModel {
    /** isGui3d */
    boolean m_7539_();
}
