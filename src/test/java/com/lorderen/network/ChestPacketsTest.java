/*
 * Drives a chest menu end to end. The test puts a chest in the booted host's level, seeds its grid
 * through the capability, opens the menu with a right-click event, then sends each chest packet
 * through ModNetwork. After every packet it checks the server grids, which are the live objects,
 * and the client menu's grids, which are separate copies, so a matching client count shows the
 * change was synced. The steps share state and must run in order, since each starts from the
 * counts the last one left.
 */
package com.lorderen.network;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.lorderen.TestSupport;
import com.lorderen.api.GridModel;
import com.lorderen.api.GridPoint;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.capability.ChestTopologicalInventory;
import com.lorderen.menu.TopologicalChestMenu;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/** The chest's server-bound packets, sent through the mod's channel with a chest menu open. */
class ChestPacketsTest {
    private static final Item ORE = Items.register("lorderen_test:chestpackets_ore", new Item(new Item.Properties()));
    private static final Item SLAB = Items.register("lorderen_test:chestpackets_slab", new Item(new Item.Properties()));
    private static final ChestBlock CHEST = Blocks.register("lorderen_test:chestpackets_chest", new ChestBlock(BlockEntityType.f_58918_));

    /**
     * Empty cells count as 0, so the asserts can check that a stack has left a cell.
     */
    private static int count(GridModel grid, int x, int y) {
        PlacedItem item = grid.getItemAt(x, y);
        return item == null ? 0 : item.getStack().m_41613_();
    }

    @Test
    void chestPickupPlaceShiftAndDistribute() {
        ExampleHost host = TestSupport.boot();
        BlockPos pos = new BlockPos(0, 64, 1);
        host.level.m_7731_(pos, CHEST.m_49966_(), 3);
        // The menu must share this exact grid object, which lets the test seed and read the chest
        // without packets.
        GridModel chestGrid = host.level.m_7702_(pos).getCapability(ChestTopologicalInventory.CAPABILITY).resolve().orElseThrow().getGrid();
        chestGrid.placeItem(new PlacedItem(new ItemStack(ORE, 12), 1, 1, Rotation.R0, ItemGeometry.DEFAULT_1X1));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(host.player, pos));
        TopologicalChestMenu menu = assertInstanceOf(TopologicalChestMenu.class, host.player.f_36096_);
        TopologicalChestMenu client = assertInstanceOf(TopologicalChestMenu.class, host.mc.f_91074_.f_36096_);
        assertSame(chestGrid, menu.getChestGrid());
        // The client works on its own copy, so every client assert below checks syncing, not
        // shared state.
        assertNotSame(chestGrid, client.getChestGrid());
        GridModel playerGrid = menu.getPlayerGrid();

        // Chest flag true and last flag true take half of the 12, so 6 are carried and 6 stay at
        // 1,1.
        ModNetwork.sendToServer(new PacketChestPickupItem(true, 1, 1, true));
        assertEquals(6, menu.m_142621_().m_41613_());
        assertEquals(6, client.m_142621_().m_41613_());
        assertEquals(6, count(chestGrid, 1, 1));
        assertEquals(6, count(client.getChestGrid(), 1, 1));

        // Flag false puts the held 6 into the player grid, turned R90.
        ModNetwork.sendToServer(new PacketChestPlaceHeld(false, 2, 1, Rotation.R90));
        assertTrue(menu.m_142621_().m_41619_());
        assertTrue(client.m_142621_().m_41619_());
        assertEquals(Rotation.R90, playerGrid.getItemAt(2, 1).getRotation());
        assertEquals(6, count(client.getPlayerGrid(), 2, 1));

        ModNetwork.sendToServer(new PacketChestShiftMove(false, 2, 1));
        assertEquals(0, count(playerGrid, 2, 1));
        assertEquals(12, count(chestGrid, 1, 1), "shifted into the chest it stacks onto the match");
        assertEquals(0, count(client.getPlayerGrid(), 2, 1));
        assertEquals(12, count(client.getChestGrid(), 1, 1));

        // The last flag false takes all 12, which the two cells then split 6 and 6.
        ModNetwork.sendToServer(new PacketChestPickupItem(true, 1, 1, false));
        ModNetwork.sendToServer(new PacketDistributeHeld(List.of(new GridPoint(5, 0), new GridPoint(6, 0)), 0, true));
        assertTrue(menu.m_142621_().m_41619_());
        assertEquals(6, count(chestGrid, 5, 0));
        assertEquals(6, count(client.getChestGrid(), 6, 0));
        assertTrue(playerGrid.getItems().isEmpty(), "the chest flag picks the chest grid");

        // A 10 by 6 slab fills the player grid, so the shift move from the chest has nowhere to go
        // there.
        playerGrid.placeItem(new PlacedItem(new ItemStack(SLAB), 0, 0, Rotation.R0, ItemGeometry.box(10, 6)));
        ModNetwork.sendToServer(new PacketChestShiftMove(true, 5, 0));
        assertEquals(6, host.player.m_150109_().m_8020_(0).m_41613_(), "with the player grid full it goes to the hotbar");
        assertEquals(6, host.mc.f_91074_.m_150109_().m_8020_(0).m_41613_());
        assertEquals(0, count(chestGrid, 5, 0));
        assertEquals(0, count(client.getChestGrid(), 5, 0));
    }
}
