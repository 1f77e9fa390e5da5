// Stand-in for Minecraft (host): sets one slot of the client's open menu.
package net.minecraft.network.protocol.game;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class ClientboundContainerSetSlotPacket implements Packet {
    private final int containerId;
    private final int slot;
    private final ItemStack stack;

    public ClientboundContainerSetSlotPacket(int containerId, int stateId, int slot, ItemStack stack) {
        this.containerId = containerId;
        this.slot = slot;
        this.stack = stack.m_41777_();
    }

    public void handle() {
        var player = Minecraft.m_91087_().f_91074_;
        AbstractContainerMenu menu = player == null ? null : player.f_36096_;
        // Ignores the state id, and the ids -1 (carried stack) and -2 (player inventory), which
        // the game handles.
        if (menu != null && menu.f_38840_ == containerId) menu.m_38853_(slot).m_5852_(stack);
    }
}
