// Stand-in for Minecraft (host): a model; nothing is drawn.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Model {
    public RenderType m_103119_(ResourceLocation texture) { return RenderType.m_110431_(texture); }
    /**
     * Draws nothing here, unlike Minecraft's models.
     */
    public void m_7695_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {}
}
