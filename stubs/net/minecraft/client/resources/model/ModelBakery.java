// Stand-in for Minecraft (host): model baking constants.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelBakery {
    public static final Material f_119224_ = new Material(new ResourceLocation("minecraft", "textures/atlas/banner_patterns.png"), new ResourceLocation("minecraft", "entity/banner_base"));
}
