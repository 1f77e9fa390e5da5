/*
 * Gathers matching items into the stack the player holds in a topological menu, up to that stack's
 * m_41741_. If the holder is m_41619_, the item at the target cell is first picked up whole, so
 * clicking an item collects more of its kind. handle then tops up the held stack from the menu's
 * grids through collectFromGrid, and from the first nine slots of the player's Inventory through
 * collectFromHotbar. Each step stops once the stack is full. It handles TopologicalMenu,
 * TopologicalChestMenu and ITopologicalGridMenu, persisting and resyncing the grids afterwards.
 */
package com.lorderen.network;

import com.lorderen.api.GridModel;
import com.lorderen.api.PlacedItem;
import com.lorderen.menu.TopologicalChestMenu;
import com.lorderen.menu.TopologicalMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * 收取网格内所有相同类型的物品并堆叠到对应的手持物品上。
 */
public class PacketQuickCollect {
    private final int targetCellX;
    private final int targetCellY;
    /**
     * Selects which grid of a TopologicalChestMenu the target cell is read from: the chest grid
     * when true, the player grid when false. The other menu types ignore it.
     */
    private final boolean isChest;

    public PacketQuickCollect(int targetCellX, int targetCellY) {
        this(targetCellX, targetCellY, false);
    }

    public PacketQuickCollect(int targetCellX, int targetCellY, boolean isChest) {
        this.targetCellX = targetCellX;
        this.targetCellY = targetCellY;
        this.isChest = isChest;
    }

    /**
     * Reads the flag first and then the two coordinates, matching toBytes. This order differs from
     * the other packets here, so both sides must change together.
     */
    public PacketQuickCollect(FriendlyByteBuf buf) {
        this.isChest = buf.readBoolean();
        this.targetCellX = buf.m_130242_();
        this.targetCellY = buf.m_130242_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(isChest);
        buf.m_130130_(targetCellX);
        buf.m_130130_(targetCellY);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            // The instanceof checks run in this order, so a menu matching more than one type takes
            // the first branch that fits.
            if (player.f_36096_ instanceof TopologicalMenu menu) {
                // pickedUp forces a save and sync even when nothing else matches, because the
                // pickup alone already changed the grid.
                boolean pickedUp = false;
                if (menu.m_142621_().m_41619_()) {
                    PlacedItem clickedItem = menu.getGrid().getItemAt(targetCellX, targetCellY);
                    if (clickedItem != null) {
                        menu.getGrid().removeItem(clickedItem);
                        menu.m_142503_(clickedItem.getStack());
                        pickedUp = true;
                    }
                }

                ItemStack carried = menu.m_142621_();
                // An empty holder on an empty cell ends here with no save or sync.
                if (carried.m_41619_()) return;

                int maxStack = carried.m_41741_();
                // An already full held stack skips collection but still saves and syncs. This
                // covers a pickup that was already a full stack.
                if (carried.m_41613_() >= maxStack) {
                    menu.save();
                    ModNetwork.sendToPlayer(new PacketSyncGrid(menu.getGrid().toNBT()), player);
                    return;
                }

                // 1. 抽取当前网格面板内部
                boolean changed = collectFromGrid(menu.getGrid(), carried, maxStack) || pickedUp;

                // 2. 挖角：主玩家物理热键栏 (0-8 slots)
                if (carried.m_41613_() < maxStack) {
                    // The hotbar is drained only if the grid did not fill the stack.
                    // collectFromHotbar also stops on its own at maxStack.
                    changed |= collectFromHotbar(player, carried, maxStack);
                }

                if (changed) {
                    menu.save();
                    ModNetwork.sendToPlayer(new PacketSyncGrid(menu.getGrid().toNBT()), player);
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12019_, SoundSource.PLAYERS, 0.3f, 1.3f);
                }
            } else if (player.f_36096_ instanceof TopologicalChestMenu chestMenu) {
                // isChest only chooses the grid for the pickup. Collection below always drains the
                // chest grid before the player grid.
                GridModel originGrid = isChest ? chestMenu.getChestGrid() : chestMenu.getPlayerGrid();
                boolean pickedUp = false;
                if (chestMenu.m_142621_().m_41619_()) {
                    PlacedItem clickedItem = originGrid.getItemAt(targetCellX, targetCellY);
                    if (clickedItem != null) {
                        originGrid.removeItem(clickedItem);
                        chestMenu.m_142503_(clickedItem.getStack());
                        pickedUp = true;
                    }
                }

                ItemStack carried = chestMenu.m_142621_();
                if (carried.m_41619_()) return;

                int maxStack = carried.m_41741_();
                if (carried.m_41613_() >= maxStack) {
                    chestMenu.m_38946_();
                    // Both grids go out in one PacketSyncChest, because a single collect can
                    // change either of them.
                    ModNetwork.sendToPlayer(new PacketSyncChest(chestMenu.getChestGrid().toNBT(), chestMenu.getPlayerGrid().toNBT()), player);
                    return;
                }

                boolean changed = collectFromGrid(chestMenu.getChestGrid(), carried, maxStack) || pickedUp;
                if (carried.m_41613_() < maxStack) {
                    changed |= collectFromGrid(chestMenu.getPlayerGrid(), carried, maxStack);
                }
                if (carried.m_41613_() < maxStack) {
                    changed |= collectFromHotbar(player, carried, maxStack);
                }

                if (changed) {
                    chestMenu.m_38946_();
                    ModNetwork.sendToPlayer(new PacketSyncChest(chestMenu.getChestGrid().toNBT(), chestMenu.getPlayerGrid().toNBT()), player);
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12019_, SoundSource.PLAYERS, 0.3f, 1.3f);
                }
            } else if (player.f_36096_ instanceof com.lorderen.menu.ITopologicalGridMenu gridMenu) {
                // This branch handles only the player grid, so there is one grid for the pickup
                // and one for collection.
                GridModel originGrid = gridMenu.getPlayerGrid();
                boolean pickedUp = false;
                if (gridMenu.m_142621_().m_41619_()) {
                    PlacedItem clickedItem = originGrid.getItemAt(targetCellX, targetCellY);
                    if (clickedItem != null) {
                        originGrid.removeItem(clickedItem);
                        gridMenu.m_142503_(clickedItem.getStack());
                        pickedUp = true;
                    }
                }

                ItemStack carried = gridMenu.m_142621_();
                if (carried.m_41619_()) return;

                int maxStack = carried.m_41741_();
                if (carried.m_41613_() >= maxStack) {
                    gridMenu.m_38946_();
                    ModNetwork.sendToPlayer(new com.lorderen.network.PacketSyncGrid(gridMenu.getPlayerGrid().toNBT()), player);
                    return;
                }

                // Same order as the TopologicalMenu branch: the grid first, then the hotbar, then
                // m_38946_ and a PacketSyncGrid only if something changed.
                boolean changed = collectFromGrid(gridMenu.getPlayerGrid(), carried, maxStack) || pickedUp;
                if (carried.m_41613_() < maxStack) {
                    changed |= collectFromHotbar(player, carried, maxStack);
                }

                if (changed) {
                    gridMenu.m_38946_();
                    ModNetwork.sendToPlayer(new com.lorderen.network.PacketSyncGrid(gridMenu.getPlayerGrid().toNBT()), player);
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12019_, SoundSource.PLAYERS, 0.3f, 1.3f);
                }
            }
        });
        ctx.setPacketHandled(true);
    }

    /**
     * Takes from grid items that m_150942_ matches with carried, smallest m_41613_ first, so small
     * leftovers are emptied and removed before larger stacks. Each take is min(room left, that
     * item's count). With carried at 50 of 64 and matches of 3, 10 and 20, it takes 3 and 10 (both
     * removed), then 1 from the 20, leaving 19 placed. Returns true if any transfer ran.
     */
    private boolean collectFromGrid(GridModel grid, ItemStack carried, int maxStack) {
        // Matches are copied into a separate list, which is then sorted and walked while
        // removeItem alters the grid.
        List<PlacedItem> matchingItems = new ArrayList<>();
        for (PlacedItem item : grid.getItems()) {
            if (ItemStack.m_150942_(item.getStack(), carried)) {
                matchingItems.add(item);
            }
        }
        // 优先搜刮数量较少的碎片，清理格子
        matchingItems.sort(java.util.Comparator.comparingInt(p -> p.getStack().m_41613_()));

        boolean changed = false;
        for (PlacedItem matchingItem : matchingItems) {
            // Checked before each item, so matches left after the stack fills stay untouched.
            if (carried.m_41613_() >= maxStack) break;

            ItemStack stackInGrid = matchingItem.getStack();
            int needed = maxStack - carried.m_41613_();
            int toTransfer = Math.min(needed, stackInGrid.m_41613_());

            carried.m_41769_(toTransfer);
            stackInGrid.m_41774_(toTransfer);
            changed = true;

            // A stack drained to m_41619_ is removed so no empty item stays placed in the grid.
            if (stackInGrid.m_41619_()) {
                grid.removeItem(matchingItem);
            }
        }
        return changed;
    }

    /**
     * Walks slots 0 to 8 of the player's Inventory in order and pulls matching stacks into
     * carried. Each take is min(room left, that slot's count). For example, 60 of 64 held and a
     * slot with 10 takes 4 and leaves 6 in the slot. Returns whether any transfer ran.
     */
    private boolean collectFromHotbar(ServerPlayer player, ItemStack carried, int maxStack) {
        boolean changed = false;
        Inventory inv = player.m_150109_();
        for (int i = 0; i < 9; i++) {
            if (carried.m_41613_() >= maxStack) break;

            ItemStack stackInHotbar = inv.m_8020_(i);
            // Empty slots are skipped before matching, so only real stacks are compared.
            if (!stackInHotbar.m_41619_() && ItemStack.m_150942_(stackInHotbar, carried)) {
                int needed = maxStack - carried.m_41613_();
                int toTransfer = Math.min(needed, stackInHotbar.m_41613_());

                carried.m_41769_(toTransfer);
                stackInHotbar.m_41774_(toTransfer);
                changed = true;
            }
        }
        return changed;
    }
}
