// Stand-in for Minecraft (host): overlay texture constants; nothing is drawn.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 655360;
}
