// Stand-in for Minecraft (host): shared text components.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component f_237098_ = Component.m_237115_("gui.done");
}
