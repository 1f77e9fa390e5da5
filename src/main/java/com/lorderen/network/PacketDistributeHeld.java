/*
 * Spreads the stack a player holds on the cursor over a list of grid cells chosen by the client,
 * either in equal shares or one item per cell. The packet carries the cells, the mode and a flag
 * that chooses between the chest grid and the player grid. On the server, the handler checks which
 * of three menu kinds is open, picks the target grid and passes it to distributeInGrid with two
 * callbacks: one persists the menu and resyncs it to the client, and the other clears the held
 * stack.
 */
package com.lorderen.network;

import com.lorderen.api.GridModel;
import com.lorderen.api.GridPoint;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.menu.ITopologicalGridMenu;
import com.lorderen.menu.TopologicalChestMenu;
import com.lorderen.menu.TopologicalMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PacketDistributeHeld {

    /**
     * Target cells in the order the client sent them. That order decides which cells are filled
     * first when the held amount runs out.
     */
    private final List<GridPoint> cells;
    private final int mode; // 0 = Even Split, otherwise One Each
    /**
     * Only read when a TopologicalChestMenu is open: true targets the chest grid and false the
     * player's own grid. The other menu kinds ignore it.
     */
    private final boolean isChest;

    /**
     * The two-argument form targets the player grid, with isChest set to false.
     */
    public PacketDistributeHeld(List<GridPoint> cells, int mode) {
        this(cells, mode, false);
    }

    public PacketDistributeHeld(List<GridPoint> cells, int mode, boolean isChest) {
        this.cells = cells;
        this.mode = mode;
        this.isChest = isChest;
    }

    /**
     * Must read in the same order toBytes writes: the flag, the mode, the cell count, then x and y
     * for each cell.
     */
    public PacketDistributeHeld(FriendlyByteBuf buf) {
        this.isChest = buf.readBoolean();
        this.mode = buf.m_130242_();
        int size = buf.m_130242_();
        // Caps the list's starting capacity by the bytes left in the buffer, so the capacity
        // follows the real payload rather than the claimed count.
        this.cells = new ArrayList<>(Math.min(size, buf.readableBytes() / 2));
        for (int i = 0; i < size; i++) {
            cells.add(new GridPoint(buf.m_130242_(), buf.m_130242_()));
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(isChest);
        buf.m_130130_(mode);
        buf.m_130130_(cells.size());
        for (GridPoint pt : cells) {
            buf.m_130130_(pt.x());
            buf.m_130130_(pt.y());
        }
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The grid and menu changes are queued as work for the server to run, not applied while
        // the packet is still being received.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            if (player.f_36096_ instanceof TopologicalMenu menu) {
                distributeInGrid(player, menu.getGrid(), 
                    menu.m_142621_(), 
                    () -> {
                        menu.save();
                        ModNetwork.sendToPlayer(new PacketSyncGrid(menu.getGrid().toNBT()), player);
                    },
                    () -> menu.m_142503_(ItemStack.f_41583_)
                );
            } else if (player.f_36096_ instanceof TopologicalChestMenu menu) {
                // Chest menus hold two grids and isChest picks the one that receives items. The
                // resync afterwards always sends both grids' NBT.
                GridModel targetGrid = isChest ? menu.getChestGrid() : menu.getPlayerGrid();
                distributeInGrid(player, targetGrid, 
                    menu.m_142621_(), 
                    () -> {
                        menu.m_38946_();
                        ModNetwork.sendToPlayer(new PacketSyncChest(menu.getChestGrid().toNBT(), menu.getPlayerGrid().toNBT()), player);
                    },
                    () -> menu.m_142503_(ItemStack.f_41583_)
                );
            } else if (player.f_36096_ instanceof ITopologicalGridMenu gridMenu) {
                // Any other grid menu has only a player grid, so isChest plays no part here.
                GridModel targetGrid = gridMenu.getPlayerGrid();
                distributeInGrid(player, targetGrid, 
                    gridMenu.m_142621_(), 
                    () -> {
                        gridMenu.m_38946_();
                        ModNetwork.sendToPlayer(new PacketSyncGrid(gridMenu.getPlayerGrid().toNBT()), player);
                    },
                    () -> gridMenu.m_142503_(ItemStack.f_41583_)
                );
            }
        });
        // Marked handled straight away, before the queued work has run.
        context.setPacketHandled(true);
    }

    /**
     * Changes carried in place, so the stack object the menu returned is the one that ends up
     * reduced or emptied. saveAction runs only if the held amount changed, and clearCarried only
     * if nothing is left.
     */
    private void distributeInGrid(ServerPlayer player, GridModel grid, ItemStack carried, Runnable saveAction, Runnable clearCarried) {
        if (carried.m_41619_() || cells.isEmpty()) return;

        // Snapshot compared at the end to tell whether any item actually moved.
        int initialCount = carried.m_41613_();

        if (mode == 0) {
            // Mode 0: Even Split
            int perCell = carried.m_41613_() / cells.size();
            // Integer division: 10 held over 3 cells gives perCell 3, and the leftover 1 stays in
            // hand. With 2 held over 3 cells, perCell is 0 and the method returns without any
            // change.
            if (perCell <= 0) return;

            for (GridPoint pt : cells) {
                if (carried.m_41619_()) break;
                
                PlacedItem existing = grid.getItemAt(pt.x(), pt.y());
                // A cell whose item passes ItemStack.m_150942_ against the carried stack is topped
                // up. A cell whose item fails that test is skipped entirely.
                if (existing != null && ItemStack.m_150942_(existing.getStack(), carried)) {
                    ItemStack existingStack = existing.getStack();
                    int maxStack = existingStack.m_41741_();
                    // canAdd is the smallest of the share, what is still held, and the room left
                    // below maxStack. For example, a share of 3 with 20 held and an existing 62 of
                    // max 64 gives 2.
                    int canAdd = Math.min(perCell, Math.min(carried.m_41613_(), maxStack - existingStack.m_41613_()));
                    
                    if (canAdd > 0) {
                        existingStack.m_41769_(canAdd);
                        carried.m_41774_(canAdd);
                    }
                } else if (existing == null) {
                    int toPlace = Math.min(perCell, carried.m_41613_());
                    // toPlaceStack is taken from carried. If placeItem refuses the cell, the same
                    // amount is added back to carried so nothing is lost.
                    ItemStack toPlaceStack = carried.m_41620_(toPlace);
                    ItemGeometry geometry = GeometryRegistry.getGeometry(toPlaceStack);
                    // New items always go in unrotated, anchored at the chosen cell and shaped by
                    // the geometry registered for the stack.
                    PlacedItem newItem = new PlacedItem(toPlaceStack, pt.x(), pt.y(), Rotation.R0, geometry);
                    if (!grid.placeItem(newItem)) carried.m_41769_(toPlace);
                }
            }
        } else {
            // One Each
            for (GridPoint pt : cells) {
                if (carried.m_41619_()) break;
                
                PlacedItem existing = grid.getItemAt(pt.x(), pt.y());
                if (existing != null && ItemStack.m_150942_(existing.getStack(), carried)) {
                    ItemStack existingStack = existing.getStack();
                    // One Each adds a single item to a matching stack only while it is below its
                    // maximum, and puts a fresh one-item stack into each empty cell.
                    if (existingStack.m_41613_() < existingStack.m_41741_()) {
                        existingStack.m_41769_(1);
                        carried.m_41774_(1);
                    }
                } else if (existing == null) {
                    ItemStack toPlaceStack = carried.m_41620_(1);
                    ItemGeometry geometry = GeometryRegistry.getGeometry(toPlaceStack);
                    PlacedItem newItem = new PlacedItem(toPlaceStack, pt.x(), pt.y(), Rotation.R0, geometry);
                    if (!grid.placeItem(newItem)) carried.m_41769_(1);
                }
            }
        }

        // The menu's held stack is cleared only once every item has been handed out; a partial
        // distribution leaves the remainder in hand.
        if (carried.m_41619_()) {
            clearCarried.run();
        }
        
        // Any change, even one item, triggers the save, the resync and a quiet sound at the
        // player's position. An unchanged count skips all three.
        if (carried.m_41613_() != initialCount) {
            saveAction.run();
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                SoundEvents.f_12019_, SoundSource.PLAYERS, 0.25f, 1.1f);
        }
    }
}
