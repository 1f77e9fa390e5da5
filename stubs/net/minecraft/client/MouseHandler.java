// Stand-in for Minecraft (host): the pointer position in window pixels (the host or a test moves it).
package net.minecraft.client;

public class MouseHandler {
    private double xpos, ypos;

    public double m_91589_() { return xpos; }
    public double m_91594_() { return ypos; }

    /** Stand-in wiring: puts the pointer at GUI coordinates of the current window scale. */
    public void setGuiPos(double guiX, double guiY) {
        double scale = Minecraft.m_91087_().m_91268_().m_85449_();
        this.xpos = guiX * scale;
        this.ypos = guiY * scale;
    }
}
