/*
 * Client-to-server request for actions between a TopologicalMenu and Curios slots, chosen by
 * action. ACTION_CLICK exchanges items between the slot and the carried stack,
 * ACTION_QUICK_UNEQUIP sends the equipped item back through returnItemToPlayer, and
 * ACTION_SHIFT_EQUIP auto-equips the item at a grid cell. Slot actions use identifier and
 * slotIndex, the shift action gridX and gridY, and the short constructors fill the unused fields
 * with zero or an empty string. Nothing happens unless CuriosIntegration reports Curios as loaded;
 * changes end with a sound and, in most paths, a PacketSyncGrid of the menu grid.
 */
package com.lorderen.network;

import com.lorderen.api.PlacedItem;
import com.lorderen.compat.curios.CuriosIntegration;
import com.lorderen.menu.TopologicalMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PacketCurioAction {
	/**
	 * Wire values for action; any other value is decoded but does nothing in handle.
	 */
	public static final int ACTION_CLICK = 0;
	public static final int ACTION_QUICK_UNEQUIP = 1;
	public static final int ACTION_SHIFT_EQUIP = 2;
	private final int action;
	private final String identifier;
	private final int slotIndex;
	private final int gridX , gridY;
	public PacketCurioAction(int action , String identifier , int slotIndex) {
		this(action , identifier , slotIndex , 0 , 0);
	}
	public PacketCurioAction(int action , int gridX , int gridY) {
		this(action , "" , 0 , gridX , gridY);
	}
	/**
	 * A null identifier becomes an empty string, so toBytes always has a string to write.
	 */
	public PacketCurioAction(int action , String identifier , int slotIndex , int gridX , int gridY) {
		this.action = action;
		this.identifier = identifier != null ? identifier : "";
		this.slotIndex = slotIndex;
		this.gridX = gridX;
		this.gridY = gridY;
	}
	/**
	 * Field order must match toBytes: action, identifier, slotIndex, gridX, gridY.
	 */
	public PacketCurioAction(FriendlyByteBuf buf) {
		this.action = buf.m_130242_();
		this.identifier = buf.m_130277_();
		this.slotIndex = buf.m_130242_();
		this.gridX = buf.m_130242_();
		this.gridY = buf.m_130242_();
	}
	public void toBytes(FriendlyByteBuf buf) {
		buf.m_130130_(this.action);
		buf.m_130070_(this.identifier);
		buf.m_130130_(this.slotIndex);
		buf.m_130130_(this.gridX);
		buf.m_130130_(this.gridY);
	}
	public void handle(java.util.function.Supplier<NetworkEvent.Context> ctxSupplier) {
		NetworkEvent.Context ctx = ctxSupplier.get();
		ctx.enqueueWork(() -> {
			ServerPlayer player = ctx.getSender();
			if (player == null) return;
			// Checked before any branch, so without Curios every action does nothing, though the
			// packet is still marked handled.
			if (!CuriosIntegration.isCuriosLoaded()) return;
			if (this.action == ACTION_CLICK) {
				AbstractContainerMenu openMenu = player.f_36096_;
				if (openMenu instanceof TopologicalMenu) {
					TopologicalMenu menu = (TopologicalMenu)openMenu;
					ItemStack carried = menu.m_142621_();
					// Read before anything changes, so in the take-out branch it still holds the
					// item that was in the slot.
					ItemStack currentEquipped = CuriosIntegration.getEquippedStack(player , this.identifier , this.slotIndex);
					if (!carried.m_41619_()) {
						// If the slot rejects the carried item, nothing changes and no sync is
						// sent.
						if (!CuriosIntegration.canEquip(player , this.identifier , this.slotIndex , carried)) return;
						// Only one item goes into the slot: carrying 5 equips 1 and leaves 4
						// carried.
						ItemStack toEquip = carried.m_41620_(1);
						ItemStack returned = CuriosIntegration.setEquippedStack(player , this.identifier , this.slotIndex , toEquip);
						// The else binds to the inner if: a displaced item becomes the carried
						// stack when the split used up the carried stack (exactly 1 carried),
						// otherwise it goes through returnItemToPlayer; an empty return does
						// neither.
						if (!returned.m_41619_()) if (carried.m_41619_()) menu.m_142503_(returned);
						else menu.returnItemToPlayer(player , returned);
						player.m_9236_().m_6263_(null , player.m_20185_() , player.m_20186_() , player.m_20189_() , SoundEvents.f_11675_ , SoundSource.PLAYERS , 0.8F ,
																											1.2F);
						menu.m_38946_();
						ModNetwork.sendToPlayer(new PacketSyncGrid(menu.getGrid().toNBT()) , player);
					} else if (!currentEquipped.m_41619_()) {
						CuriosIntegration.setEquippedStack(player , this.identifier , this.slotIndex , ItemStack.f_41583_);
						menu.m_142503_(currentEquipped);
						player.m_9236_().m_6263_(null , player.m_20185_() , player.m_20186_() , player.m_20189_() , SoundEvents.f_12019_ , SoundSource.PLAYERS , 0.8F ,
																											1.1F);
						menu.m_38946_();
					}
				}
			} else if (this.action == ACTION_QUICK_UNEQUIP) {
				AbstractContainerMenu openMenu = player.f_36096_;
				if (openMenu instanceof TopologicalMenu) {
					TopologicalMenu menu = (TopologicalMenu)openMenu;
					ItemStack currentEquipped = CuriosIntegration.getEquippedStack(player , this.identifier , this.slotIndex);
					if (!currentEquipped.m_41619_()) {
						CuriosIntegration.setEquippedStack(player , this.identifier , this.slotIndex , ItemStack.f_41583_);
						// Unlike the click path, the item goes through returnItemToPlayer and not
						// onto the carried stack.
						menu.returnItemToPlayer(player , currentEquipped);
						player.m_9236_().m_6263_(null , player.m_20185_() , player.m_20186_() , player.m_20189_() , SoundEvents.f_11675_ , SoundSource.PLAYERS , 0.8F ,
																											1.0F);
						menu.m_38946_();
						ModNetwork.sendToPlayer(new PacketSyncGrid(menu.getGrid().toNBT()) , player);
					}
				}
			} else if (this.action == ACTION_SHIFT_EQUIP) {
				AbstractContainerMenu openMenu = player.f_36096_;
				if (openMenu instanceof TopologicalMenu) {
					TopologicalMenu menu = (TopologicalMenu)openMenu;
					PlacedItem item = menu.getGrid().getItemAt(this.gridX , this.gridY);
					if (item != null) {
						ItemStack stack = item.getStack();
						// tryAutoEquip receives the grid's own stack; the PlacedItem is removed
						// only if that stack ends up empty, otherwise the rest stays in the cell.
						if (CuriosIntegration.tryAutoEquip(player , stack)) {
							if (stack.m_41619_()) menu.getGrid().removeItem(item);
							player.m_9236_().m_6263_(null , player.m_20185_() , player.m_20186_() , player.m_20189_() , SoundEvents.f_11675_ , SoundSource.PLAYERS , 0.8F ,
																												1.2F);
							menu.m_38946_();
							ModNetwork.sendToPlayer(new PacketSyncGrid(menu.getGrid().toNBT()) , player);
						}
					}
				}
			}
		});
		ctx.setPacketHandled(true);
	}
}
