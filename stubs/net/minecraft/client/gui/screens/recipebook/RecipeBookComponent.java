// Stand-in for Minecraft (host): the recipe book widget; it only keeps its open or closed state.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;

public class RecipeBookComponent implements Renderable, GuiEventListener {
    private boolean visible;
    private boolean focused;

    public void m_100309_(int width, int height, Minecraft minecraft, boolean widthTooNarrow, RecipeBookMenu<?> menu) {}
    public boolean m_100385_() { return visible; }
    public void m_100384_() { visible = !visible; }
    /**
     * Always centres the image; the game shifts the image right while the book is open and there
     * is room.
     */
    public int m_181401_(int width, int imageWidth) { return (width - imageWidth) / 2; }
    /**
     * Always true here; the game gives false for a click on the open book.
     */
    public boolean m_100297_(double mouseX, double mouseY, int left, int top, int imageWidth, int imageHeight, int button) { return true; }
    public void m_6904_(Slot slot) {}
    public void m_100387_() {}
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
    public void m_280128_(GuiGraphics graphics, int left, int top, boolean bigResultSlot, float partialTick) {}
    public void m_280545_(GuiGraphics graphics, int left, int top, int mouseX, int mouseY) {}
    @Override public void m_93692_(boolean focused) { this.focused = focused; }
    @Override public boolean m_93696_() { return focused; }
}
