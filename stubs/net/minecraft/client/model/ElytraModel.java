// Stand-in for Minecraft (host): the elytra model; nothing is drawn.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class ElytraModel<T extends LivingEntity> extends Model {
    public ElytraModel(ModelPart root) {}
}
