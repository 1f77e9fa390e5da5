// Stand-in for Minecraft (host): the client's game mode. One JVM plays both sides: a click goes straight to the
// server player's open menu (Minecraft.serverPlayer.f_36096_), whose broadcastChanges then syncs the client menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    private AbstractContainerMenu serverMenu(int containerId) {
        ServerPlayer sp = minecraft.serverPlayer;
        if (sp == null || sp.f_36096_.f_38840_ != containerId || !sp.f_36096_.m_6875_(sp)) return null;
        return sp.f_36096_;
    }

    /** handleInventoryMouseClick */
    public void m_171799_(int containerId, int slotId, int button, ClickType type, Player player) {
        AbstractContainerMenu menu = serverMenu(containerId);
        if (menu == null) return;
        menu.m_150399_(slotId, button, type, minecraft.serverPlayer);
        menu.m_38946_();
    }

    /** handleInventoryButtonClick */
    public void m_105208_(int containerId, int buttonId) {
        AbstractContainerMenu menu = serverMenu(containerId);
        if (menu != null && menu.m_6366_(minecraft.serverPlayer, buttonId)) menu.m_38946_();
    }
}
