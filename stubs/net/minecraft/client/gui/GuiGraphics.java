// Stand-in for Minecraft (host): the GUI drawing surface. Drawing does nothing; the pose stack is real.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Every drawing call does nothing, unlike Minecraft, which renders to the screen; only the pose
 * stack, the buffer source and the text end positions returned by the two string methods carry
 * values.
 */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();

    public PoseStack m_280168_() { return pose; }
    public MultiBufferSource.BufferSource m_280091_() { return buffers; }
    public void m_280262_() {}
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {}
    public void m_280637_(int x, int y, int w, int h, int color) {}
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { return x + font.m_92895_(text); }
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return x + font.m_92852_(text); }
    public void m_280554_(Font font, FormattedText text, int x, int y, int width, int color) {}
    public void m_280137_(Font font, String text, int x, int y, int color) {}
    public void m_280557_(Font font, Component text, int x, int y) {}
    public void m_280153_(Font font, ItemStack stack, int x, int y) {}
    public void m_280666_(Font font, List<Component> lines, int x, int y) {}
    public void m_280203_(ItemStack stack, int x, int y) {}
    public void m_280480_(ItemStack stack, int x, int y) {}
    public void m_280370_(Font font, ItemStack stack, int x, int y) {}
    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) {}
    public void m_280411_(ResourceLocation tex, int x, int y, int w, int h, float u, float v, int uW, int vH, int texW, int texH) {}
}
