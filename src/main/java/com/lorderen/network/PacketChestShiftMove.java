/*
 * Client-to-server shift-move of one item between the two grids of an open TopologicalChestMenu,
 * in the direction fromChest gives. handle first lets TopologicalInventoryHelper.quickMoveToGrid
 * move what it can into the other grid. For moves out of the chest, any remainder then goes to
 * matching hotbar stacks and, failing that, to the first empty hotbar slot. The source PlacedItem
 * is removed once its stack is used up, and any movement is followed by a sound and a
 * PacketSyncChest of both grids.
 */
package com.lorderen.network;

import com.lorderen.api.GridModel;
import com.lorderen.api.PlacedItem;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.menu.TopologicalChestMenu;
import com.lorderen.util.TopologicalInventoryHelper;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PacketChestShiftMove {
	private final boolean fromChest;
	private final int gridX , gridY;
	public PacketChestShiftMove(boolean fromChest , int gridX , int gridY) {
		this.fromChest = fromChest;
		this.gridX = gridX;
		this.gridY = gridY;
	}
	public PacketChestShiftMove(FriendlyByteBuf buf) {
		this.fromChest = buf.readBoolean();
		this.gridX = buf.m_130242_();
		this.gridY = buf.m_130242_();
	}
	public void toBytes(FriendlyByteBuf buf) {
		buf.writeBoolean(fromChest);
		buf.m_130130_(gridX);
		buf.m_130130_(gridY);
	}
	public void handle(java.util.function.Supplier<NetworkEvent.Context> ctxSupplier) {
		NetworkEvent.Context ctx = ctxSupplier.get();
		ctx.enqueueWork(() -> {
			ServerPlayer player = ctx.getSender();
			if (player == null) return;
			AbstractContainerMenu openMenu = player.f_36096_;
			if (openMenu instanceof TopologicalChestMenu menu) {
				// Source and destination come from the same flag, so they are always opposite
				// grids.
				GridModel sourceGrid = fromChest ? menu.getChestGrid() : menu.getPlayerGrid();
				GridModel destGrid = fromChest ? menu.getPlayerGrid() : menu.getChestGrid();
				PlacedItem item = sourceGrid.getItemAt(gridX , gridY);
				if (item != null) {
					ItemStack stack = item.getStack();
					GeometryRegistry.getGeometry(stack);
					stack.m_41613_();
					boolean moved = false;
					// The same stack object is checked afterwards, so what is left is whatever
					// quickMoveToGrid did not take; the source item stays in its cell while any
					// count remains.
					if (TopologicalInventoryHelper.quickMoveToGrid(destGrid , stack)) {
						moved = true;
						if (stack.m_41619_()) sourceGrid.removeItem(item);
					}
					// Whatever did not fit into the player grid goes to the hotbar
					if (!stack.m_41619_() && fromChest) {
						// Runs only for chest-to-player moves; a leftover from a player-to-chest
						// move stays in the player grid.
						Inventory playerInv = player.m_150109_();
						// First pass over slots 0 to 8 fills only matching stacks below their
						// limit: 10 left and a slot at 60 of 64 adds 4 there, leaving 6 for later
						// slots.
						for(int i = 0; i < 9; ++i) {
							ItemStack inHotbar = playerInv.m_8020_(i);
							if (!inHotbar.m_41619_() && ItemStack.m_150942_(inHotbar , stack) && inHotbar.m_41613_() < inHotbar.m_41741_()) {
								int canAdd = Math.min(stack.m_41613_() , inHotbar.m_41741_() - inHotbar.m_41613_());
								inHotbar.m_41769_(canAdd);
								stack.m_41774_(canAdd);
								moved = true;
								// Stops once nothing is left and removes the source item; a
								// partial fill still counts as moved.
								if (stack.m_41619_()) {
									sourceGrid.removeItem(item);
									break;
								}
							}
						}
						// Second pass puts a copy of all that remains into the first empty slot of
						// 0 to 8 and removes the source item; if none is empty, the rest stays in
						// the source grid.
						if (!stack.m_41619_()) {
							for(int i = 0; i < 9; ++i) {
								ItemStack inHotbar = playerInv.m_8020_(i);
								if (inHotbar.m_41619_()) {
									playerInv.m_6836_(i , stack.m_41777_());
									sourceGrid.removeItem(item);
									moved = true;
									break;
								}
							}
						}
					}
					// Sound and sync come only when some count moved, so a full destination sends
					// nothing back.
					if (moved) {
						player.m_9236_().m_6263_(null , player.m_20185_() , player.m_20186_() , player.m_20189_() , SoundEvents.f_12019_ , SoundSource.PLAYERS , 0.8F ,
																											1.25F);
						menu.m_38946_();
						ModNetwork.sendToPlayer(new PacketSyncChest(menu.getChestGrid().toNBT() , menu.getPlayerGrid().toNBT()) , player);
					}
				}
			}
		});
		ctx.setPacketHandled(true);
	}
}
