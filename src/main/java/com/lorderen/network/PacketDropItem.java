/*
 * Takes the item at one cell out of the open menu's grid and passes its stack to player.m_36176_,
 * then persists the grid and resyncs it to the client. Only two menu kinds are handled; with any
 * other menu open, the packet does nothing.
 */
package com.lorderen.network;

import com.lorderen.api.PlacedItem;
import com.lorderen.menu.ITopologicalGridMenu;
import com.lorderen.menu.TopologicalMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketDropItem {

    private final int gridX;
    private final int gridY;

    public PacketDropItem(int gridX, int gridY) {
        this.gridX = gridX;
        this.gridY = gridY;
    }

    /**
     * Reads the two coordinates in the same order toBytes writes them.
     */
    public PacketDropItem(FriendlyByteBuf buf) {
        this.gridX = buf.m_130242_();
        this.gridY = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(gridX);
        buf.m_130130_(gridY);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            if (player.f_36096_ instanceof TopologicalMenu menu) {
                // An empty cell makes the packet a no-op: nothing is saved and no sync is sent.
                PlacedItem item = menu.getGrid().getItemAt(gridX, gridY);
                if (item != null) {
                    menu.getGrid().removeItem(item);
                    // The item leaves the grid before its stack is handed to the player, so the
                    // stack is never in the grid and with the player at once.
                    player.m_36176_(item.getStack(), false);

                    menu.save();
                    ModNetwork.sendToPlayer(new PacketSyncGrid(menu.getGrid().toNBT()), player);
                }
            } else if (player.f_36096_ instanceof ITopologicalGridMenu menu) {
                PlacedItem item = menu.getPlayerGrid().getItemAt(gridX, gridY);
                if (item != null) {
                    menu.getPlayerGrid().removeItem(item);
                    player.m_36176_(item.getStack(), false);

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
