/*
 * Moves one placed item to a new anchor cell and rotation inside the open menu's grid. The item is
 * looked up at the source cell, and the grid's moveItem decides whether the move is allowed. Only
 * a successful move is persisted and followed by a full grid sync, so a refused move changes
 * nothing and sends nothing.
 */
package com.lorderen.network;

import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.menu.ITopologicalGridMenu;
import com.lorderen.menu.TopologicalMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> Server packet: move a placed item within the player's grid.
 */
public class PacketMoveItem {

    private final int fromX;
    private final int fromY;
    private final int toX;
    private final int toY;
    /**
     * Sent as the enum ordinal and rebuilt with Rotation.fromIndex, so both sides need the same
     * order of Rotation constants.
     */
    private final Rotation rotation;

    public PacketMoveItem(int fromX, int fromY, int toX, int toY, Rotation rotation) {
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.rotation = rotation;
    }

    /**
     * Decoding must follow toBytes exactly: source, target, then rotation.
     */
    public PacketMoveItem(FriendlyByteBuf buf) {
        this.fromX = buf.m_130242_();
        this.fromY = buf.m_130242_();
        this.toX = buf.m_130242_();
        this.toY = buf.m_130242_();
        this.rotation = Rotation.fromIndex(buf.m_130242_());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(fromX);
        buf.m_130130_(fromY);
        buf.m_130130_(toX);
        buf.m_130130_(toY);
        buf.m_130130_(rotation.ordinal());
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            if (player.f_36096_ instanceof TopologicalMenu menu) {
                PlacedItem item = menu.getGrid().getItemAt(fromX, fromY);
                // No item at the source cell ends the handler with no save and no sync.
                if (item == null) return;

                // The boolean from moveItem is the only gate on persisting and resyncing.
                boolean moved = menu.getGrid().moveItem(item, toX, toY, rotation);
                if (moved) {
                    menu.save();
                    ModNetwork.sendToPlayer(new PacketSyncGrid(menu.getGrid().toNBT()), player);
                }
            } else if (player.f_36096_ instanceof ITopologicalGridMenu menu) {
                PlacedItem item = menu.getPlayerGrid().getItemAt(fromX, fromY);
                if (item == null) return;

                boolean moved = menu.getPlayerGrid().moveItem(item, toX, toY, rotation);
                if (moved) {
                    // For the other grid menus, m_38946_ takes the place of the save() call used
                    // by TopologicalMenu.
                    menu.m_38946_();
                    ModNetwork.sendToPlayer(new PacketSyncGrid(menu.getPlayerGrid().toNBT()), player);
                }
            }
        });
        context.setPacketHandled(true);
    }
}
