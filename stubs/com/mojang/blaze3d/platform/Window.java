// Stand-in for Minecraft (host): the game window, a fixed framebuffer size with a real GUI scale.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width, height;
    private double guiScale = 1;

    public Window(int width, int height) { this.width = width; this.height = height; }

    public int m_85441_() { return width; }
    public int m_85442_() { return height; }
    public int m_85443_() { return width; }
    public int m_85444_() { return height; }
    public double m_85449_() { return guiScale; }
    public void m_85378_(double scale) { this.guiScale = scale; }
    public int m_85445_() { int w = (int) (width / guiScale); return width / guiScale > w ? w + 1 : w; }
    public int m_85446_() { int h = (int) (height / guiScale); return height / guiScale > h ? h + 1 : h; }

    /** calculateScale: the chosen scale (0 = auto), at most the largest that keeps 320 x 240 GUI pixels. */
    public int m_85385_(int chosen, boolean forceEven) {
        int scale = 1;
        while (scale != chosen && scale < width && scale < height && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) scale++;
        if (forceEven && scale % 2 != 0) scale++;
        return scale;
    }
}
