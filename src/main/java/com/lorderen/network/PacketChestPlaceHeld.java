/*
 * Client-to-server request to put the carried stack of an open TopologicalChestMenu into the chest
 * or player grid at one cell, with a given Rotation. If that cell holds an item that m_150942_
 * matches with the carried stack and it has room, handle tops it up and stops there. Otherwise it
 * tries to place a new PlacedItem built from a copy of the carried stack, with its geometry taken
 * from GeometryRegistry. Each path that changes a grid ends by sending both grids back with
 * PacketSyncChest.
 */
package com.lorderen.network;

import com.lorderen.api.GridModel;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.menu.TopologicalChestMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PacketChestPlaceHeld {
	private final boolean isChest;
	private final int gridX , gridY;
	private final Rotation rotation;
	public PacketChestPlaceHeld(boolean isChest , int gridX , int gridY , Rotation rotation) {
		this.isChest = isChest;
		this.gridX = gridX;
		this.gridY = gridY;
		this.rotation = rotation;
	}
	/**
	 * Rotation is decoded with its class passed in, mirroring m_130068_ in toBytes; the field
	 * order must stay isChest, gridX, gridY, rotation.
	 */
	public PacketChestPlaceHeld(FriendlyByteBuf buf) {
		this.isChest = buf.readBoolean();
		this.gridX = buf.m_130242_();
		this.gridY = buf.m_130242_();
		this.rotation = buf.m_130066_(Rotation.class);
	}
	public void toBytes(FriendlyByteBuf buf) {
		buf.writeBoolean(isChest);
		buf.m_130130_(gridX);
		buf.m_130130_(gridY);
		buf.m_130068_(rotation);
	}
	public void handle(java.util.function.Supplier<NetworkEvent.Context> ctxSupplier) {
		NetworkEvent.Context ctx = ctxSupplier.get();
		ctx.enqueueWork(() -> {
			ServerPlayer player = ctx.getSender();
			if (player == null) return;
			AbstractContainerMenu openMenu = player.f_36096_;
			if (openMenu instanceof TopologicalChestMenu menu) {
				ItemStack carried = menu.m_142621_();
				if (!carried.m_41619_()) {
					GridModel targetGrid = isChest ? menu.getChestGrid() : menu.getPlayerGrid();
					ItemGeometry geom = GeometryRegistry.getGeometry(carried);
					// Built before the merge step, so its copy holds the full carried count; it is
					// used only when no merge happens.
					PlacedItem placed = new PlacedItem(carried.m_41777_() , gridX , gridY , rotation , geom);
					PlacedItem existing = targetGrid.getItemAt(gridX , gridY);
					if (existing != null && ItemStack.m_150942_(existing.getStack() , carried)) {
						ItemStack existingStack = existing.getStack();
						int maxStack = existingStack.m_41741_();
						// Room left in the existing stack: a limit of 64 with 60 present gives
						// space 4, and 0 falls through to placement.
						int space = maxStack - existingStack.m_41613_();
						if (space > 0) {
							// toAdd is the smaller of the room and the carried count: space 4 with
							// 10 carried gives 4, leaving 6 carried.
							int toAdd = Math.min(space , carried.m_41613_());
							existingStack.m_41769_(toAdd);
							carried.m_41774_(toAdd);
							// The carried stack is swapped for ItemStack.f_41583_ only when none
							// of it is left.
							if (carried.m_41619_()) menu.m_142503_(ItemStack.f_41583_);
							menu.m_38946_();
							ModNetwork.sendToPlayer(new PacketSyncChest(menu.getChestGrid().toNBT() , menu.getPlayerGrid().toNBT()) , player);
							// The early return keeps a merge, full or partial, from also placing a
							// new item.
							return;
						}
					}
					// Reached when there is no matching item at the cell or it has no room; if
					// placeItem returns false nothing changes and no sync is sent.
					if (targetGrid.placeItem(placed)) {
						// The placed copy holds the whole carried count, so the carried stack is
						// cleared entirely.
						menu.m_142503_(ItemStack.f_41583_);
						menu.m_38946_();
						ModNetwork.sendToPlayer(new PacketSyncChest(menu.getChestGrid().toNBT() , menu.getPlayerGrid().toNBT()) , player);
					}
				}
			}
		});
		ctx.setPacketHandled(true);
	}
}
