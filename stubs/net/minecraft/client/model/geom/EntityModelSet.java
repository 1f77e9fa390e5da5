// Stand-in for Minecraft (host): the baked entity models.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    /** bakeLayer */
    public ModelPart m_171103_(ModelLayerLocation layer) { return new ModelPart(); }
}
