/*
 * Client-to-server request to lift the item at one cell of an open TopologicalChestMenu, from the
 * chest grid or the player grid as isChest says. On the server main thread, handle either removes
 * the whole PlacedItem and passes its stack to m_142503_, or splits off the larger half and leaves
 * the rest in place. After any change it sends both grids back with PacketSyncChest.
 */
package com.lorderen.network;

import com.lorderen.api.GridModel;
import com.lorderen.api.PlacedItem;
import com.lorderen.menu.TopologicalChestMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PacketChestPickupItem {
	private final boolean isChest;
	private final int gridX , gridY;
	private final boolean splitHalf;
	public PacketChestPickupItem(boolean isChest , int gridX , int gridY , boolean splitHalf) {
		this.isChest = isChest;
		this.gridX = gridX;
		this.gridY = gridY;
		this.splitHalf = splitHalf;
	}
	/**
	 * Reads isChest, gridX, gridY, splitHalf in the exact order toBytes writes them.
	 */
	public PacketChestPickupItem(FriendlyByteBuf buf) {
		this.isChest = buf.readBoolean();
		this.gridX = buf.m_130242_();
		this.gridY = buf.m_130242_();
		this.splitHalf = buf.readBoolean();
	}
	public void toBytes(FriendlyByteBuf buf) {
		buf.writeBoolean(isChest);
		buf.m_130130_(gridX);
		buf.m_130130_(gridY);
		buf.writeBoolean(splitHalf);
	}
	public void handle(java.util.function.Supplier<NetworkEvent.Context> ctxSupplier) {
		NetworkEvent.Context ctx = ctxSupplier.get();
		ctx.enqueueWork(() -> {
			ServerPlayer player = ctx.getSender();
			if (player == null) return;
			AbstractContainerMenu openMenu = player.f_36096_;
			// Goes on only for a TopologicalChestMenu whose m_142621_() stack passes m_41619_();
			// any other case drops the packet with no reply.
			if (openMenu instanceof TopologicalChestMenu menu && menu.m_142621_().m_41619_()) {
				GridModel targetGrid = isChest ? menu.getChestGrid() : menu.getPlayerGrid();
				PlacedItem item = targetGrid.getItemAt(gridX , gridY);
				// A null result means no item at that cell, so nothing changes and no sync is
				// sent.
				if (item != null) {
					ItemStack itemStack = item.getStack();
					if (splitHalf && itemStack.m_41613_() > 1) {
						int total = itemStack.m_41613_();
						// take = (total + 1) / 2 rounds up: total 5 gives 3 and leaves 2 in the
						// grid, total 2 gives 1 and leaves 1; the PlacedItem stays in the grid.
						int take = (total + 1) / 2;
						ItemStack carried = itemStack.m_41620_(take);
						menu.m_142503_(carried);
					} else {
						// Whole-stack branch, for splitHalf false or a count of 1: the item leaves
						// the grid and its own stack object is passed on.
						targetGrid.removeItem(item);
						menu.m_142503_(itemStack);
					}
					menu.m_38946_();
					ModNetwork.sendToPlayer(new PacketSyncChest(menu.getChestGrid().toNBT() , menu.getPlayerGrid().toNBT()) , player);
				}
			}
		});
		// Marked handled at once, before the queued work has run.
		ctx.setPacketHandled(true);
	}
}
