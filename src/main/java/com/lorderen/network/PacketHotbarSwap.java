/*
 * Swaps one grid cell with one of the nine hotbar slots on the server. The handler takes the
 * player grid from the open menu, then picks a case from which side is occupied. A grid item goes
 * into an empty hotbar slot. A hotbar item goes into an empty cell, or wherever quickMoveToGrid
 * finds room. When both sides hold items, it either tops up the hotbar stack or does a full swap
 * that tries to keep the grid item's anchor and rotation. Each successful case plays a sound,
 * syncs the grid through TopologicalInventoryHelper and calls m_38946_ on the open menu.
 */
package com.lorderen.network;

import com.lorderen.api.GridModel;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.menu.ITopologicalGridMenu;
import com.lorderen.menu.TopologicalMenu;
import com.lorderen.util.TopologicalInventoryHelper;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> Server packet: swap the item in the player's Minecraft hotbar with
 * the item occupying the given grid cell.
 */
public class PacketHotbarSwap {

    private final int gridX;
    private final int gridY;
    /**
     * Index of a hotbar slot, 0 through 8. The handler rejects any other value before touching the
     * inventory.
     */
    private final int hotbarSlot;

    public PacketHotbarSwap(int gridX, int gridY, int hotbarSlot) {
        this.gridX = gridX;
        this.gridY = gridY;
        this.hotbarSlot = hotbarSlot;
    }

    /**
     * Decodes in the same order toBytes encodes: x, y, then the slot.
     */
    public PacketHotbarSwap(FriendlyByteBuf buf) {
        this.gridX = buf.m_130242_();
        this.gridY = buf.m_130242_();
        this.hotbarSlot = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(gridX);
        buf.m_130130_(gridY);
        buf.m_130130_(hotbarSlot);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            // The slot index comes from the client, so it is range-checked before being used
            // against the inventory.
            if (hotbarSlot < 0 || hotbarSlot > 8) return;

            // grid stays null for any other kind of open menu, which ends the handler.
            GridModel grid = null;
            if (player.f_36096_ instanceof TopologicalMenu menu) {
                grid = menu.getGrid();
            } else if (player.f_36096_ instanceof ITopologicalGridMenu menu) {
                grid = menu.getPlayerGrid();
            }
            if (grid == null) return;

            Inventory inv = player.m_150109_();
            ItemStack hotbarStack = inv.m_8020_(hotbarSlot);
            PlacedItem gridItem = grid.getItemAt(gridX, gridY);

            // When both the cell and the slot are empty, none of the three branches match and
            // nothing happens.
            if (gridItem != null && hotbarStack.m_41619_()) {
                // Pull from Grid
                inv.m_6836_(hotbarSlot, gridItem.getStack().m_41777_());
                // The hotbar receives a copy of the stack, so the removed PlacedItem does not
                // share its stack with the inventory.
                grid.removeItem(gridItem);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12019_, SoundSource.PLAYERS, 0.8f, 1.2f);
                TopologicalInventoryHelper.syncPlayerGrid(player, grid);
                player.f_36096_.m_38946_();
            } else if (gridItem == null && !hotbarStack.m_41619_()) {
                // Empty Grid Cell. Push Hotbar Item
                ItemGeometry geo = GeometryRegistry.getGeometry(hotbarStack);
                // The clicked cell is tried first, unrotated, with null as the last argument to
                // canPlace.
                if (grid.canPlace(geo, gridX, gridY, Rotation.R0, null)) {
                    grid.placeItem(new PlacedItem(hotbarStack.m_41777_(), gridX, gridY, Rotation.R0, geo));
                    inv.m_6836_(hotbarSlot, ItemStack.f_41583_);
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12019_, SoundSource.PLAYERS, 0.8f, 1.1f);
                    TopologicalInventoryHelper.syncPlayerGrid(player, grid);
                    player.f_36096_.m_38946_();
                } else {
                    // If the item's shape does not fit at the clicked cell, quickMoveToGrid is
                    // tried instead. The slot is cleared only if hotbarStack ends up empty, so a
                    // partial move leaves the rest in the hotbar.
                    if (TopologicalInventoryHelper.quickMoveToGrid(grid, hotbarStack)) {
                        if (hotbarStack.m_41619_()) inv.m_6836_(hotbarSlot, ItemStack.f_41583_);
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12019_, SoundSource.PLAYERS, 0.8f, 1.1f);
                        TopologicalInventoryHelper.syncPlayerGrid(player, grid);
                        player.f_36096_.m_38946_();
                    }
                }
            } else if (gridItem != null && !hotbarStack.m_41619_()) {
                // Both are filled: stack or swap
                ItemStack gridStack = gridItem.getStack();

                // If they are identical, attempt to stack them
                if (ItemStack.m_150942_(gridStack, hotbarStack)) {
                    // Stacking moves items from the grid to the hotbar. For example, a hotbar
                    // stack of 60 of 64 and a grid stack of 10 give space 4: the hotbar ends at 64
                    // and the grid keeps 6.
                    int space = hotbarStack.m_41741_() - hotbarStack.m_41613_();
                    if (space > 0) {
                        int toTransfer = Math.min(gridStack.m_41613_(), space);
                        hotbarStack.m_41769_(toTransfer);
                        gridStack.m_41774_(toTransfer);
                        if (gridStack.m_41619_()) {
                            grid.removeItem(gridItem);
                        }
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12019_, SoundSource.PLAYERS, 0.8f, 1.2f);
                        TopologicalInventoryHelper.syncPlayerGrid(player, grid);
                        player.f_36096_.m_38946_();
                        // Returning here skips the swap. If the hotbar stack is already at its
                        // maximum, space is 0 and control falls through to the swap below.
                        return;
                    }
                }

                // Swap properly
                int gx = gridItem.getX();
                // The grid item's anchor and rotation are saved so the hotbar item can try to take
                // over that exact spot.
                int gy = gridItem.getY();
                Rotation oldRot = gridItem.getRotation();

                // Remove old grid item temporarily
                grid.removeItem(gridItem);

                // Geometries
                ItemGeometry newGeo = GeometryRegistry.getGeometry(hotbarStack);
                // The old item is removed first, so its own cells are free when canPlace checks
                // the hotbar item's shape at the same anchor and rotation.
                boolean canPlace = grid.canPlace(newGeo, gx, gy, oldRot, null);

                if (canPlace) {
                    PlacedItem newItem = new PlacedItem(hotbarStack.m_41777_(), gx, gy, oldRot, newGeo);
                    grid.placeItem(newItem);
                    // Both sides get copies: the grid holds a copy of the hotbar stack and the
                    // slot holds a copy of the old grid stack.
                    inv.m_6836_(hotbarSlot, gridStack.m_41777_());
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12019_, SoundSource.PLAYERS, 0.8f, 1.2f);
                    TopologicalInventoryHelper.syncPlayerGrid(player, grid);
                    player.f_36096_.m_38946_();
                    return;
                }

                // Fallback that searches the whole grid starting from R0. The returned fit
                // supplies both the anchor and the rotation, which may differ from R0.
                Optional<GridModel.PlacementFit> fit = grid.findFit(newGeo, Rotation.R0);
                if (fit.isPresent()) {
                    GridModel.PlacementFit fitRes = fit.get();
                    PlacedItem newItem = new PlacedItem(hotbarStack.m_41777_(), fitRes.x(), fitRes.y(), fitRes.rotation(), newGeo);
                    grid.placeItem(newItem);
                    inv.m_6836_(hotbarSlot, gridStack.m_41777_());
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12019_, SoundSource.PLAYERS, 0.8f, 1.2f);
                    TopologicalInventoryHelper.syncPlayerGrid(player, grid);
                    player.f_36096_.m_38946_();
                    return;
                }

                // No room for the hotbar item: restore the grid item
                grid.placeItem(gridItem);
            }
        });
        // Marked handled at once, whether or not the queued swap later succeeds.
        context.setPacketHandled(true);
    }
}
