// Stand-in for Minecraft (host): GUI lighting setups; nothing is drawn.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void m_166384_() {}
    public static void m_84930_() {}
    public static void m_84931_() {}
}
