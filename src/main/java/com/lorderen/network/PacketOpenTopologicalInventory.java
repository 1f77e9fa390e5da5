/*
 * Opens the topological inventory screen for the player who sent the request. The packet carries
 * no data. On the server, a MenuProvider is built that titles the screen with a translation key
 * and creates the menu through TopologicalMenu.createForPlayer. The extra opening data is written
 * for the client: two size values, then the player's grid NBT when the capability is present.
 */
package com.lorderen.network;

import com.lorderen.capability.PlayerTopologicalInventory;
import com.lorderen.menu.TopologicalMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

/**
 * Client -> Server packet: request opening the topological inventory GUI.
 */
public class PacketOpenTopologicalInventory {

    /**
     * There is no payload, so this constructor, the buffer constructor and toBytes have nothing to
     * read or write.
     */
    public PacketOpenTopologicalInventory() {
    }

    public PacketOpenTopologicalInventory(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            // openScreen also runs the lambda below to write extra opening data. Whatever reads
            // that data for the menu must read it in the same order: the two size values, then the
            // NBT.
            NetworkHooks.openScreen(player, new MenuProvider() {
                @Override
                public Component m_5446_() {
                    return Component.m_237115_("gui.lorderen.title");
                }

                @Override
                public AbstractContainerMenu m_7208_(int id, Inventory playerInv, Player p2) {
                    return TopologicalMenu.createForPlayer(id, playerInv);
                }
            }, (FriendlyByteBuf buffer) -> {
                // grid size
                buffer.m_130130_(10);
                // These size values are constants, written the same way whatever grid the player
                // has stored.
                buffer.m_130130_(6);
                // When the player lacks the capability, no NBT is written and the extra data ends
                // after the two size values.
                player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(gridCap -> {
                    buffer.m_130079_(gridCap.getGrid().toNBT());
                });
            });
        });
        context.setPacketHandled(true);
    }
}
