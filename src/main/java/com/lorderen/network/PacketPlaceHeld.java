/*
 * Asks the server to put the stack held in the player's menu (m_142621_) at a grid cell with a
 * given rotation, either all of it or a set count. handle queues the work for either a
 * TopologicalMenu grid or an ITopologicalGridMenu player grid. It first tries to merge into a
 * matching item already at the cell. Failing that, it places a new item, checked by canPlace
 * against the geometry GeometryRegistry gives for the held stack. Every path that changes the grid
 * persists it, sends the full grid back as PacketSyncGrid and plays a sound. A rejected placement
 * still sends the grid, so the client's own prediction is overwritten.
 */
package com.lorderen.network;

import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.menu.ITopologicalGridMenu;
import com.lorderen.menu.TopologicalMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * 服务器端核心权威：处理客户端请求在指定 "Runtime Grid" 坐标放置持有物品。
 */
public class PacketPlaceHeld {
    private final int targetX;
    private final int targetY;
    private final Rotation rotation;
    /**
     * Every value of zero or below counts as "all" in the checks below, not only -1.
     */
    private final int countToPlace; // -1 表示放置全部

    public PacketPlaceHeld(int targetX, int targetY, Rotation rotation) {
        this(targetX, targetY, rotation, -1);
    }

    public PacketPlaceHeld(int targetX, int targetY, Rotation rotation, int countToPlace) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.rotation = rotation;
        this.countToPlace = countToPlace;
    }

    /**
     * Reads four values in the order toBytes writes them. The rotation travels as its ordinal and
     * is rebuilt with Rotation.fromIndex.
     */
    public PacketPlaceHeld(FriendlyByteBuf buf) {
        this.targetX = buf.m_130242_();
        this.targetY = buf.m_130242_();
        this.rotation = Rotation.fromIndex(buf.m_130242_());
        this.countToPlace = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130130_(targetX);
        buf.m_130130_(targetY);
        buf.m_130130_(rotation.ordinal());
        buf.m_130130_(countToPlace);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The sender is read inside the queued task, and a null sender does nothing.
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player != null) {
                if (player.f_36096_ instanceof TopologicalMenu menu) {
                    ItemStack carried = menu.m_142621_();
                    if (carried.m_41619_())
                        return; // 没拿东西，放个屁

                    // [STACKING] Check if target has same item
                    PlacedItem targetItem = menu.getGrid().getItemAt(targetX, targetY);
                    // Merging needs a cell item that m_150942_ matches with the held stack and
                    // whose m_41613_ is below its m_41741_. A full matching target falls through
                    // to the placement path, where canPlace decides.
                    if (targetItem != null && ItemStack.m_150942_(targetItem.getStack(), carried)) {
                        if (targetItem.getStack().m_41613_() < targetItem.getStack().m_41741_()) {
                            ItemStack targetStack = targetItem.getStack();
                            int maxStack = targetStack.m_41741_();
                            int available = maxStack - targetStack.m_41613_();
                            // toAdd is capped by the room left, by the held count and, when
                            // positive, by countToPlace. With a target of 40 out of 64 and 30
                            // held, it is min(30, 24) = 24. With countToPlace 1 it is 1.
                            int toAdd = countToPlace > 0 ? Math.min(countToPlace, Math.min(carried.m_41613_(), available)) : Math.min(carried.m_41613_(), available);

                            // toAdd moves from carried to the target stack in place. The holder is
                            // only reset to f_41583_ once carried becomes m_41619_; any remainder
                            // stays held.
                            targetStack.m_41769_(toAdd);
                            carried.m_41774_(toAdd);

                            if (carried.m_41619_()) {
                                menu.m_142503_(ItemStack.f_41583_);
                            }

                            menu.save();
                            ModNetwork.sendToPlayer(new PacketSyncGrid(menu.getGrid().toNBT()), player);
                            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                    SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2f, 1.2f);
                            // A merge returns here, so no geometry or collision check runs for it.
                            return;
                        }
                    }

                    // 获取几何并权威校验
                    ItemGeometry geom = GeometryRegistry.getGeometry(carried);
                    // 检查坐标和碰撞
                    if (menu.getGrid().canPlace(geom, targetX, targetY, rotation, null)) {
                        ItemStack toPlace;
                        // A count strictly below the held m_41613_ is split off with m_41620_, and
                        // the rest stays held. Otherwise, including a count equal to or above the
                        // held size, the held stack is copied with m_41777_ and the holder is set
                        // to f_41583_.
                        if (countToPlace > 0 && countToPlace < carried.m_41613_()) {
                            toPlace = carried.m_41620_(countToPlace);
                        } else {
                            toPlace = carried.m_41777_();
                            menu.m_142503_(ItemStack.f_41583_);
                        }

                        // The new PlacedItem records the same cell, rotation and geometry that
                        // canPlace just accepted.
                        PlacedItem placed = new PlacedItem(toPlace, targetX, targetY, rotation, geom);
                        menu.getGrid().placeItem(placed);

                        menu.save();
                        ModNetwork.sendToPlayer(new PacketSyncGrid(menu.getGrid().toNBT()), player);
                        // A new placement plays the sound at pitch 0.9, while a merge uses 1.2.
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2f, 0.9f);
                    } else {
                        // 不合规，立刻拉取服务端状态盖掉客户端的错误预测
                        ModNetwork.sendToPlayer(new PacketSyncGrid(menu.getGrid().toNBT()), player);
                    }
                } else if (player.f_36096_ instanceof ITopologicalGridMenu gridMenu) {
                    // Mirrors the TopologicalMenu branch against getPlayerGrid, calling m_38946_
                    // where that branch calls save.
                    ItemStack carried = gridMenu.m_142621_();
                    if (carried.m_41619_()) return;

                    // [STACKING] Check if target has same item
                    PlacedItem targetItem = gridMenu.getPlayerGrid().getItemAt(targetX, targetY);
                    if (targetItem != null && ItemStack.m_150942_(targetItem.getStack(), carried)) {
                        if (targetItem.getStack().m_41613_() < targetItem.getStack().m_41741_()) {
                            ItemStack targetStack = targetItem.getStack();
                            int maxStack = targetStack.m_41741_();
                            int available = maxStack - targetStack.m_41613_();
                            int toAdd = countToPlace > 0 ? Math.min(countToPlace, Math.min(carried.m_41613_(), available)) : Math.min(carried.m_41613_(), available);

                            targetStack.m_41769_(toAdd);
                            carried.m_41774_(toAdd);

                            if (carried.m_41619_()) {
                                gridMenu.m_142503_(ItemStack.f_41583_);
                            }

                            gridMenu.m_38946_();
                            ModNetwork.sendToPlayer(new PacketSyncGrid(gridMenu.getPlayerGrid().toNBT()), player);
                            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                    SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2f, 1.2f);
                            return;
                        }
                    }

                    ItemGeometry geom = GeometryRegistry.getGeometry(carried);
                    if (gridMenu.getPlayerGrid().canPlace(geom, targetX, targetY, rotation, null)) {
                        ItemStack toPlace;
                        if (countToPlace > 0 && countToPlace < carried.m_41613_()) {
                            toPlace = carried.m_41620_(countToPlace);
                        } else {
                            toPlace = carried.m_41777_();
                            gridMenu.m_142503_(ItemStack.f_41583_);
                        }

                        PlacedItem placed = new PlacedItem(toPlace, targetX, targetY, rotation, geom);
                        gridMenu.getPlayerGrid().placeItem(placed);

                        gridMenu.m_38946_();
                        ModNetwork.sendToPlayer(new PacketSyncGrid(gridMenu.getPlayerGrid().toNBT()), player);
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2f, 0.9f);
                    } else {
                        // A rejected placement changes nothing and only resends the server grid.
                        ModNetwork.sendToPlayer(new PacketSyncGrid(gridMenu.getPlayerGrid().toNBT()), player);
                    }
                }
            }
        });
        // The packet is marked handled at once; the grid change happens later in the queued task.
        ctx.setPacketHandled(true);
    }
}
