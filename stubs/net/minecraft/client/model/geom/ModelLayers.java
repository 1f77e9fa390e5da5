// Stand-in for Minecraft (host): the model layers the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171264_ = layer("banner");
    public static final ModelLayerLocation f_171141_ = layer("elytra");
    public static final ModelLayerLocation f_171164_ = new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "inner_armor");
    public static final ModelLayerLocation f_171165_ = new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "outer_armor");
    public static final ModelLayerLocation f_171271_ = layer("book");

    private static ModelLayerLocation layer(String name) { return new ModelLayerLocation(new ResourceLocation("minecraft", name), "main"); }
}
