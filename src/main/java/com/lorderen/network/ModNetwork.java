/*
 * Sets up one Forge SimpleChannel for the mod and registers each packet type on it with a numeric
 * id, a decoder constructor, an encoder and a handler run on the main thread. Ids come from a
 * static counter, so a packet's id is its position in register(), and client and server must
 * register the same list in the same order for ids to agree. register() has to run before any
 * message is sent. The two send helpers wrap the channel: one sends from client to server, the
 * other to a single ServerPlayer.
 */
package com.lorderen.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
	/**
	 * Both acceptor lambdas below accept only this exact string, so peers with a different value
	 * refuse the channel; change it whenever a packet's wire layout changes.
	 */
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Channel id is lorderen:main; the supplier advertises PROTOCOL_VERSION, and the client and
	 * server acceptors each do a plain equals check against it.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(ResourceLocation.m_135820_("lorderen:main") , PROTOCOL_VERSION::toString ,
																								pv -> PROTOCOL_VERSION.equals(pv) , pv -> PROTOCOL_VERSION.equals(pv));
	/**
	 * Next id to hand out; it starts at 0 and is never reset, so ids keep counting up if
	 * register() runs again.
	 */
	private static int packetId = 0;
	/**
	 * Post-increment returns the current value and then advances it, so the first registration
	 * gets 0, the second 1, and so on.
	 */
	private static int nextId() {
		return packetId++;
	}

	/**
	 * The order here fixes the ids: PacketMoveItem is 0, PacketSyncChest 10, PacketCurioAction 16
	 * and PacketSyncRecipeConflict 18. Inserting or moving an entry shifts every later id. The
	 * three PLAY_TO_CLIENT entries (grid, chest and recipe-conflict sync) are handled on the
	 * client, all others on the server.
	 */
	public static void register() {
		// Each decoder is the packet's FriendlyByteBuf constructor and each encoder its toBytes,
		// so the two must read and write the same fields in the same order.
		CHANNEL.messageBuilder(PacketMoveItem.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketMoveItem::new).encoder(PacketMoveItem::toBytes)
				.consumerMainThread(PacketMoveItem::handle).add();
		CHANNEL.messageBuilder(PacketPickupItem.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketPickupItem::new).encoder(PacketPickupItem::toBytes)
				.consumerMainThread(PacketPickupItem::handle).add();
		CHANNEL.messageBuilder(PacketPlaceHeld.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketPlaceHeld::new).encoder(PacketPlaceHeld::toBytes)
				.consumerMainThread(PacketPlaceHeld::handle).add();
		CHANNEL.messageBuilder(PacketDropItem.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketDropItem::new).encoder(PacketDropItem::toBytes)
				.consumerMainThread(PacketDropItem::handle).add();
		CHANNEL.messageBuilder(PacketSyncGrid.class , nextId() , NetworkDirection.PLAY_TO_CLIENT).decoder(PacketSyncGrid::new).encoder(PacketSyncGrid::toBytes)
				.consumerMainThread(PacketSyncGrid::handle).add();
		CHANNEL.messageBuilder(PacketOpenTopologicalInventory.class , nextId() , NetworkDirection.PLAY_TO_SERVER)
				.decoder(PacketOpenTopologicalInventory::new).encoder(PacketOpenTopologicalInventory::toBytes).consumerMainThread(PacketOpenTopologicalInventory::handle)
				.add();
		CHANNEL.messageBuilder(PacketToggleCraftingMode.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketToggleCraftingMode::new)
				.encoder(PacketToggleCraftingMode::toBytes).consumerMainThread(PacketToggleCraftingMode::handle).add();
		CHANNEL.messageBuilder(PacketDistributeHeld.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketDistributeHeld::new)
				.encoder(PacketDistributeHeld::toBytes).consumerMainThread(PacketDistributeHeld::handle).add();
		CHANNEL.messageBuilder(PacketQuickCollect.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketQuickCollect::new)
				.encoder(PacketQuickCollect::toBytes).consumerMainThread(PacketQuickCollect::handle).add();
		CHANNEL.messageBuilder(PacketShiftMoveToHotbar.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketShiftMoveToHotbar::new)
				.encoder(PacketShiftMoveToHotbar::toBytes).consumerMainThread(PacketShiftMoveToHotbar::handle).add();
		// Snapshot of both chest and player grids, sent back by each chest packet handler after it
		// changes a grid.
		CHANNEL.messageBuilder(PacketSyncChest.class , nextId() , NetworkDirection.PLAY_TO_CLIENT).decoder(PacketSyncChest::new)
				.encoder(PacketSyncChest::toBytes).consumerMainThread(PacketSyncChest::handle).add();
		CHANNEL.messageBuilder(PacketChestPickupItem.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketChestPickupItem::new)
				.encoder(PacketChestPickupItem::toBytes).consumerMainThread(PacketChestPickupItem::handle).add();
		CHANNEL.messageBuilder(PacketChestPlaceHeld.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketChestPlaceHeld::new)
				.encoder(PacketChestPlaceHeld::toBytes).consumerMainThread(PacketChestPlaceHeld::handle).add();
		CHANNEL.messageBuilder(PacketChestShiftMove.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketChestShiftMove::new)
				.encoder(PacketChestShiftMove::toBytes).consumerMainThread(PacketChestShiftMove::handle).add();
		CHANNEL.messageBuilder(PacketAnvilRename.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketAnvilRename::new)
				.encoder(PacketAnvilRename::toBytes).consumerMainThread(PacketAnvilRename::handle).add();
		CHANNEL.messageBuilder(PacketSetInventoryMode.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketSetInventoryMode::new)
				.encoder(PacketSetInventoryMode::toBytes).consumerMainThread(PacketSetInventoryMode::handle).add();
		CHANNEL.messageBuilder(PacketCurioAction.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketCurioAction::new)
				.encoder(PacketCurioAction::toBytes).consumerMainThread(PacketCurioAction::handle).add();
		CHANNEL.messageBuilder(PacketHotbarSwap.class , nextId() , NetworkDirection.PLAY_TO_SERVER).decoder(PacketHotbarSwap::new)
				.encoder(PacketHotbarSwap::toBytes).consumerMainThread(PacketHotbarSwap::handle).add();
		CHANNEL.messageBuilder(PacketSyncRecipeConflict.class , nextId() , NetworkDirection.PLAY_TO_CLIENT).decoder(PacketSyncRecipeConflict::new)
				.encoder(PacketSyncRecipeConflict::toBytes).consumerMainThread(PacketSyncRecipeConflict::handle).add();
	}

	/**
	 * MSG is unbounded, so nothing at compile time ties the argument to a registered packet class.
	 */
	public static <MSG> void sendToServer(MSG message) {
		CHANNEL.sendToServer(message);
	}

	/**
	 * Delivers to this one player's connection only; the supplier just returns the captured
	 * player.
	 */
	public static <MSG> void sendToPlayer(MSG message , ServerPlayer player) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player) , message);
	}
}
