/*
 * Replaces the client's copy of a grid with a snapshot from the server, such as the one sent after
 * each PacketShiftMoveToHotbar. The tag is rebuilt into a GridModel, with
 * GeometryRegistry::getGeometry passed as the lookup. Its items are then placed one at a time into
 * the grid of the menu the local player has open.
 */
package com.lorderen.network;

import com.lorderen.api.GridModel;
import com.lorderen.api.PlacedItem;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.menu.ITopologicalGridMenu;
import com.lorderen.menu.TopologicalMenu;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class PacketSyncGrid {

    private final CompoundTag gridTag;

    public PacketSyncGrid(CompoundTag gridTag) {
        this.gridTag = gridTag;
    }

    public PacketSyncGrid(FriendlyByteBuf buf) {
        this.gridTag = buf.m_130260_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130079_(gridTag);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            // DistExecutor runs the Minecraft client access only on the client side; the nested
            // lambda keeps client-only classes from loading on a dedicated server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // Nothing happens while there is no local player.
                if (Minecraft.m_91087_().f_91074_ != null) {
                    AbstractContainerMenu container = Minecraft.m_91087_().f_91074_.f_36096_;
                    if (container instanceof TopologicalMenu menu) {
                        // A TopologicalMenu takes the snapshot as its main grid, any other
                        // ITopologicalGridMenu takes it as its player grid, and other menus ignore
                        // it.
                        GridModel newGrid = GridModel.fromNBT(gridTag, GeometryRegistry::getGeometry);
                        // The existing GridModel is cleared and refilled rather than replaced, so
                        // code that holds menu.getGrid() sees exactly the snapshot's items
                        // afterwards.
                        menu.getGrid().clear();
                        for (PlacedItem item : newGrid.getItems()) {
                            menu.getGrid().placeItem(item);
                        }
                    } else {
                        AbstractContainerMenu container2 = Minecraft.m_91087_().f_91074_.f_36096_;
                        if (container2 instanceof ITopologicalGridMenu gridMenu) {
                            GridModel newGrid = GridModel.fromNBT(gridTag, GeometryRegistry::getGeometry);
                            gridMenu.getPlayerGrid().clear();
                            for (PlacedItem item : newGrid.getItems()) {
                                gridMenu.getPlayerGrid().placeItem(item);
                            }
                        }
                    }
                }
            });
        });
        ctx.setPacketHandled(true);
    }
}
