/*
 * Carries a grid cell and a split flag from the client to the server, where handle lifts the item
 * at that cell into the menu's m_142503_ holder. The buffer constructor must read the fields in
 * the order toBytes writes them: X, then Y, then the flag. handle queues the work with
 * enqueueWork. The queued task branches on the player's open menu: a TopologicalMenu uses getGrid
 * and save, and an ITopologicalGridMenu uses getPlayerGrid and m_38946_. Both branches refuse when
 * the menu's m_142621_ stack is not m_41619_, and after a pickup they resend the whole grid to the
 * sender.
 */
package com.lorderen.network;

import com.lorderen.api.PlacedItem;
import com.lorderen.menu.ITopologicalGridMenu;
import com.lorderen.menu.TopologicalMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PacketPickupItem {
    private final int gridX;
    private final int gridY;
    /**
     * When true and the stack's m_41613_ is above 1, only part of the stack is lifted and the rest
     * stays placed in its cell.
     */
    private final boolean splitHalf;

    /**
     * Lifts the whole item, the same as passing false for splitHalf.
     */
    public PacketPickupItem(int gridX, int gridY) {
        this(gridX, gridY, false);
    }

    public PacketPickupItem(int gridX, int gridY, boolean splitHalf) {
        this.gridX = gridX;
        this.gridY = gridY;
        this.splitHalf = splitHalf;
    }

    /**
     * Reads in exactly the order toBytes writes: two m_130242_ values matching the two m_130130_
     * writes, then the boolean. Reordering either side would put the values into the wrong fields.
     */
    public PacketPickupItem(FriendlyByteBuf buf) {
        this.gridX = buf.m_130242_();
        this.gridY = buf.m_130242_();
        this.splitHalf = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(gridX);
        buf.m_130130_(gridY);
        buf.writeBoolean(splitHalf);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The sender is read inside the queued task, and a null sender skips all work.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player != null) {
                if (player.f_36096_ instanceof TopologicalMenu menu) {

                    if (!menu.m_142621_().m_41619_())
                        return; // Can't pickup while holding

                    PlacedItem item = menu.getGrid().getItemAt(gridX, gridY);
                    if (item != null) {
                        ItemStack stack = item.getStack();
                        // The split takes the larger half, rounding up. With m_41613_ at 5, toTake
                        // is (5+1)/2 = 3, so 3 go to the holder and 2 stay. With 2, each side
                        // keeps 1. A stack of 1 falls through to the whole-item branch.
                        if (splitHalf && stack.m_41613_() > 1) {
                            int total = stack.m_41613_();
                            int toTake = (total + 1) / 2;
                            ItemStack split = stack.m_41620_(toTake);
                            // The PlacedItem is not removed in this branch, so whatever stays in
                            // its stack keeps occupying the same cells.
                            menu.m_142503_(split);
                        } else {
                            // The whole-item branch removes the PlacedItem before handing its
                            // stack to the holder, which frees its cells.
                            menu.getGrid().removeItem(item);
                            menu.m_142503_(stack);
                        }

                        // The grid is saved and then the full grid NBT is sent back so the client
                        // view matches the server. An empty cell skips this and sends nothing.
                        menu.save();
                        ModNetwork.sendToPlayer(new PacketSyncGrid(menu.getGrid().toNBT()), player);
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2f, 1.2f);
                    }
                } else if (player.f_36096_ instanceof ITopologicalGridMenu gridMenu) {
                    if (!gridMenu.m_142621_().m_41619_())
                        return; // Can't pickup while holding

                    PlacedItem item = gridMenu.getPlayerGrid().getItemAt(gridX, gridY);
                    if (item != null) {
                        ItemStack stack = item.getStack();
                        if (splitHalf && stack.m_41613_() > 1) {
                            int total = stack.m_41613_();
                            int toTake = (total + 1) / 2;
                            ItemStack split = stack.m_41620_(toTake);
                            gridMenu.m_142503_(split);
                        } else {
                            gridMenu.getPlayerGrid().removeItem(item);
                            gridMenu.m_142503_(stack);
                        }

                        // Uses m_38946_ where the other branch calls save; otherwise this branch
                        // mirrors the TopologicalMenu branch against getPlayerGrid.
                        gridMenu.m_38946_();
                        ModNetwork.sendToPlayer(new PacketSyncGrid(gridMenu.getPlayerGrid().toNBT()), player);
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2f, 1.2f);
                    }
                }
            }
        });
        // The packet is marked handled right away, before the queued pickup runs.
        ctx.setPacketHandled(true);
    }
}
