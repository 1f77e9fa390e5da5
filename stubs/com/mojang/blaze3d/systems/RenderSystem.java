// Stand-in for Minecraft (host): render state; nothing is drawn.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableBlend() {}
    public static void defaultBlendFunc() {}
    public static void depthMask(boolean flag) {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    public static void setShaderColor(float r, float g, float b, float a) {}
}
