// Stand-in for Minecraft (host): a render type; nothing is drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    public static RenderType m_110484_() { return new RenderType(); }
    public static RenderType m_110431_(ResourceLocation texture) { return new RenderType(); }
}
