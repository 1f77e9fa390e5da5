/*
 * Moves the item in one grid cell into the player's hotbar when the client shift-clicks it, and
 * runs the move on the server. The client builds the packet from the cell coordinates and toBytes
 * writes them. The buffer constructor reads them back on the server, where handle queues the move
 * on the main thread. After the move, handle sends the whole grid back to the client as a
 * PacketSyncGrid. A TopologicalMenu uses its main grid, and any other ITopologicalGridMenu uses
 * its player grid.
 */
package com.lorderen.network;

import com.lorderen.api.PlacedItem;
import com.lorderen.compat.curios.CuriosIntegration;
import com.lorderen.menu.ITopologicalGridMenu;
import com.lorderen.menu.TopologicalMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from client to server when player shift-clicks an item in a topological grid.
 * Priority: Curios auto-equip (main grid only) → stack into matching hotbar → first empty hotbar slot
 * → otherwise the item stays in the grid and the grid is resynced.
 */
public class PacketShiftMoveToHotbar {

    /**
     * Grid cell the client clicked; handle passes both values to getItemAt, and a cell with no
     * item makes handle return without sending anything.
     */
    private final int gridX;
    private final int gridY;

    public PacketShiftMoveToHotbar(int gridX, int gridY) {
        this.gridX = gridX;
        this.gridY = gridY;
    }

    /**
     * Reads the two values in the order toBytes writes them, X then Y; changing the order on only
     * one side would swap the coordinates.
     */
    public PacketShiftMoveToHotbar(FriendlyByteBuf buf) {
        this.gridX = buf.m_130242_();
        this.gridY = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(gridX);
        buf.m_130130_(gridY);
    }

    /**
     * enqueueWork runs the lambda on the server's main thread, so the grid and inventory are not
     * changed from the network thread; setPacketHandled on the last line runs first, before the
     * queued work.
     */
    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // A context with no sending player is ignored.
            if (player == null) return;

            AbstractContainerMenu container = player.f_36096_;
            // Only the currently open menu f_36096_ is used; every path in this branch returns, so
            // the ITopologicalGridMenu branch below only sees menus that are not a
            // TopologicalMenu.
            if (container instanceof TopologicalMenu tm) {
                PlacedItem item = tm.getGrid().getItemAt(gridX, gridY);
                if (item == null) return;

                ItemStack stack = item.getStack();
                Inventory playerInv = player.m_150109_();

                // Try Curios auto-equip first
                if (CuriosIntegration.isCuriosLoaded()
                    && CuriosIntegration.tryAutoEquip(player, stack)) {
                    if (stack.m_41619_()) tm.getGrid().removeItem(item);
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11675_,
                        SoundSource.PLAYERS, 0.8f, 1.1f);
                    // Every exit after an item is found calls m_38946_ on the menu and sends the
                    // full grid, so the client copy is replaced even when nothing moved.
                    tm.m_38946_();
                    ModNetwork.sendToPlayer(new PacketSyncGrid(tm.getGrid().toNBT()), player);
                    return;
                }

                // Try stacking into existing hotbar slot
                for (int i = 0; i < 9; i++) {
                    ItemStack inHotbar = playerInv.m_8020_(i);
                    if (!inHotbar.m_41619_() && ItemStack.m_150942_(inHotbar, stack)
                            && inHotbar.m_41613_() < inHotbar.m_41741_()) {
                        // For example, with stack.m_41613_() at 10, inHotbar.m_41741_() at 64 and
                        // inHotbar.m_41613_() at 60, canAdd is min(10, 64 - 60) = 4, which is
                        // added to inHotbar and shrunk from stack, leaving 6 for later slots.
                        int canAdd = Math.min(stack.m_41613_(),
                            inHotbar.m_41741_() - inHotbar.m_41613_());
                        inHotbar.m_41769_(canAdd);
                        stack.m_41774_(canAdd);
                        // The method returns only when this slot leaves stack.m_41619_() true;
                        // otherwise the loop continues, and any remainder goes on to the
                        // empty-slot search.
                        if (stack.m_41619_()) {
                            tm.getGrid().removeItem(item);
                            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_12019_,
                                SoundSource.PLAYERS, 0.8f, 1.3f);
                            tm.m_38946_();
                            ModNetwork.sendToPlayer(new PacketSyncGrid(tm.getGrid().toNBT()), player);
                            return;
                        }
                    }
                }

                // Try first empty hotbar slot
                for (int i = 0; i < 9; i++) {
                    ItemStack inHotbar = playerInv.m_8020_(i);
                    if (inHotbar.m_41619_()) {
                        // The slot receives stack.m_41777_() rather than stack itself, and only
                        // the first empty slot found is filled before returning.
                        playerInv.m_6836_(i, stack.m_41777_());
                        tm.getGrid().removeItem(item);
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12019_,
                            SoundSource.PLAYERS, 0.8f, 1.2f);
                        tm.m_38946_();
                        ModNetwork.sendToPlayer(new PacketSyncGrid(tm.getGrid().toNBT()), player);
                        return;
                    }
                }

                // No hotbar space — item stays in grid, resync
                tm.m_38946_();
                ModNetwork.sendToPlayer(new PacketSyncGrid(tm.getGrid().toNBT()), player);
                return;
            }

            // ── ITopologicalGridMenu paths ─────────────────────────────────────
            if (player.f_36096_ instanceof ITopologicalGridMenu gridMenu) {
                PlacedItem item = gridMenu.getPlayerGrid().getItemAt(gridX, gridY);
                if (item == null) return;
                
                ItemStack stack = item.getStack();
                Inventory playerInv = player.m_150109_();

                // Try stacking into existing hotbar slot
                for (int i = 0; i < 9; i++) {
                    ItemStack inHotbar = playerInv.m_8020_(i);
                    if (!inHotbar.m_41619_() && ItemStack.m_150942_(inHotbar, stack)
                            && inHotbar.m_41613_() < inHotbar.m_41741_()) {
                        int canAdd = Math.min(stack.m_41613_(),
                            inHotbar.m_41741_() - inHotbar.m_41613_());
                        inHotbar.m_41769_(canAdd);
                        stack.m_41774_(canAdd);
                        if (stack.m_41619_()) {
                            gridMenu.getPlayerGrid().removeItem(item);
                            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_12019_,
                                SoundSource.PLAYERS, 0.8f, 1.3f);
                            gridMenu.m_38946_();
                            ModNetwork.sendToPlayer(new PacketSyncGrid(gridMenu.getPlayerGrid().toNBT()), player);
                            return;
                        }
                    }
                }

                // Try first empty hotbar slot
                for (int i = 0; i < 9; i++) {
                    ItemStack inHotbar = playerInv.m_8020_(i);
                    if (inHotbar.m_41619_()) {
                        playerInv.m_6836_(i, stack.m_41777_());
                        gridMenu.getPlayerGrid().removeItem(item);
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12019_,
                            SoundSource.PLAYERS, 0.8f, 1.2f);
                        gridMenu.m_38946_();
                        ModNetwork.sendToPlayer(new PacketSyncGrid(gridMenu.getPlayerGrid().toNBT()), player);
                        return;
                    }
                }
                
                gridMenu.m_38946_();
                ModNetwork.sendToPlayer(new PacketSyncGrid(gridMenu.getPlayerGrid().toNBT()), player);
            }
        });
        // The packet is marked handled at once, even when the queued work later returns early.
        ctx.setPacketHandled(true);
    }
}
