/*
 * Tests TopologicalChestMenu on chests. getCanonicalPos picks the position that owns the grid,
 * which for a double chest is the left half. Opening the menu moves the vanilla slot contents of
 * both halves into that grid. A chest that was used as a single and then became the right half
 * passes its grid contents to the double chest. Each test boots a fresh ExampleHost. openBlock
 * opens the server menu, and the client copy is read from host.mc's player so that syncing can be
 * checked too.
 */
package com.lorderen.menu;

import static com.lorderen.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.lorderen.api.GridModel;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;
import com.lorderen.capability.ChestTopologicalInventory;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

/** The chest menu's own rules: which half stands for a double chest, and vanilla contents moving into the grid. */
class ChestMenuTest {
    /**
     * A chest block of the test's own, so the facing and type properties can be set directly when
     * it is placed.
     */
    private static final ChestBlock CHEST = Blocks.register("lorderen_test:chm_chest", new ChestBlock(BlockEntityType.f_58918_));
    private static final Item ORE = Items.register("lorderen_test:chm_ore", new Item(new Item.Properties()));
    /**
     * RELIC differs from ORE only by m_41487_(1). The counts below rely on each RELIC stack taking
     * a cell of its own rather than merging.
     */
    private static final Item RELIC = Items.register("lorderen_test:chm_relic", new Item(new Item.Properties().m_41487_(1)));

    /** Facing north, the left half has its partner to the east. */
    private static void chest(ExampleHost host, BlockPos pos, ChestType type) {
        host.level.m_7731_(pos, CHEST.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.NORTH).m_61124_(ChestBlock.f_51479_, type), 3);
    }

    private static ChestBlockEntity be(ExampleHost host, BlockPos pos) {
        return (ChestBlockEntity) host.level.m_7702_(pos);
    }

    private static GridModel chestGrid(ExampleHost host, BlockPos pos) {
        // The grid is reached through the Forge capability; orElseThrow makes a chest without the
        // capability fail the test.
        return be(host, pos).getCapability(ChestTopologicalInventory.CAPABILITY).resolve().orElseThrow().getGrid();
    }

    private static int count(GridModel grid, Item item) {
        // Adds up the counts of every placed stack of the given item, however many cells they are
        // spread over.
        return grid.getItems().stream().map(PlacedItem::getStack).filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void doubleChestOpensOnItsLeftHalfFromEitherSide() {
        ExampleHost host = boot();
        BlockPos left = new BlockPos(0, 0, 0), right = left.m_121945_(Direction.EAST);
        chest(host, left, ChestType.LEFT);
        chest(host, right, ChestType.RIGHT);
        assertEquals(left, TopologicalChestMenu.getCanonicalPos(host.level, right));
        assertEquals(left, TopologicalChestMenu.getCanonicalPos(host.level, left));

        BlockPos lone = new BlockPos(0, 0, 4), single = new BlockPos(3, 0, 4), table = new BlockPos(5, 0, 4);
        // A RIGHT chest with no left partner to its west, a SINGLE chest and a non-chest block
        // each resolve to their own position.
        chest(host, lone, ChestType.RIGHT);
        chest(host, single, ChestType.SINGLE);
        host.level.m_7731_(table, Blocks.f_50091_.m_49966_(), 3);
        assertEquals(lone, TopologicalChestMenu.getCanonicalPos(host.level, lone), "a right half without its left half");
        assertEquals(single, TopologicalChestMenu.getCanonicalPos(host.level, single));
        assertEquals(table, TopologicalChestMenu.getCanonicalPos(host.level, table));

        // Opening from the right half gives a menu on the left half's position and grid. The
        // double grid is 14 by 8.
        TopologicalChestMenu menu = openBlock(host, right, null);
        TopologicalChestMenu client = (TopologicalChestMenu) host.mc.f_91074_.f_36096_;
        assertEquals(left, menu.getChestPos());
        assertTrue(menu.isDouble());
        assertSame(chestGrid(host, left), menu.getChestGrid(), "the left half's grid is the chest's");
        assertEquals(14, menu.getChestGrid().getWidth());
        assertEquals(8, menu.getChestGrid().getHeight());
        assertEquals(left, client.getChestPos());
        assertTrue(client.isDouble());
        assertEquals(14, client.getChestGrid().getWidth());
    }

    @Test
    void openingMovesVanillaContentsOfBothHalvesIntoTheGrid() {
        ExampleHost host = boot();
        BlockPos left = new BlockPos(0, 0, 0), right = left.m_121945_(Direction.EAST);
        chest(host, left, ChestType.LEFT);
        chest(host, right, ChestType.RIGHT);
        // Before opening: 60 ORE already in cell (0,0), 10 ORE in left slot 0, a RELIC in left
        // slot 5 and 20 ORE in right slot 3. That totals 90 ORE.
        chestGrid(host, left).placeItem(new PlacedItem(new ItemStack(ORE, 60), 0, 0, Rotation.R0, ItemGeometry.DEFAULT_1X1));
        be(host, left).m_6836_(0, new ItemStack(ORE, 10));
        be(host, left).m_6836_(5, new ItemStack(RELIC));
        be(host, right).m_6836_(3, new ItemStack(ORE, 20));

        TopologicalChestMenu menu = openBlock(host, right, null);
        assertEquals(90, count(menu.getChestGrid(), ORE), "vanilla stacks join the grid");
        // The 10 loose ORE first top up the 60 in the grid to 64; the remaining 6 and the right
        // half's 20 go elsewhere in the grid.
        assertEquals(64, menu.getChestGrid().getItemAt(0, 0).getStack().m_41613_(), "topping up the stack already there first");
        assertEquals(1, count(menu.getChestGrid(), RELIC));
        assertTrue(be(host, left).m_7983_(), "the left half's slots are emptied");
        assertTrue(be(host, right).m_7983_(), "and the right half's");
        TopologicalChestMenu client = (TopologicalChestMenu) host.mc.f_91074_.f_36096_;
        assertEquals(90, count(client.getChestGrid(), ORE), "the client copy opens on the migrated grid");

        // Every cell except (0,0) is filled with a RELIC (x + y > 0 skips only that cell), leaving
        // room for exactly one more.
        BlockPos single = new BlockPos(0, 0, 4);
        chest(host, single, ChestType.SINGLE);
        GridModel grid = chestGrid(host, single);
        for (int y = 0; y < grid.getHeight(); y++)
            for (int x = 0; x < grid.getWidth(); x++)
                if (x + y > 0) grid.placeItem(new PlacedItem(new ItemStack(RELIC), x, y, Rotation.R0, ItemGeometry.DEFAULT_1X1));
        be(host, single).m_6836_(0, new ItemStack(RELIC));
        be(host, single).m_6836_(1, new ItemStack(RELIC));
        openBlock(host, single, null);
        assertEquals(48, count(grid, RELIC), "the one free cell takes one");
        // Slot 0 is moved first and takes the free cell, so the RELIC in slot 1 stays in the
        // chest.
        assertEquals(1, be(host, single).m_8020_(1).m_41613_(), "what doesn't fit stays in its slot");
    }

    @Test
    void aUsedChestThatBecomesTheRightHalfBringsItsGrid() {
        ExampleHost host = boot();
        // "old" is placed first as a single chest east of "placed" and given 5 ORE at (2,1). Then
        // "placed" becomes the LEFT half and "old" is set to RIGHT.
        BlockPos placed = new BlockPos(0, 0, 0), old = placed.m_121945_(Direction.EAST);
        chest(host, old, ChestType.SINGLE);
        chestGrid(host, old).placeItem(new PlacedItem(new ItemStack(ORE, 5), 2, 1, Rotation.R0, ItemGeometry.DEFAULT_1X1));
        chest(host, placed, ChestType.LEFT);
        chest(host, old, ChestType.RIGHT);

        // Opening moves the old chest's grid contents into the double grid, which the left half
        // owns, and empties the old grid.
        TopologicalChestMenu menu = openBlock(host, old, null);
        assertEquals(5, count(menu.getChestGrid(), ORE), "the old chest's grid joins the double grid");
        assertTrue(chestGrid(host, old).getItems().isEmpty(), "and leaves the old one");
        // Breaking the old right half still drops the 5 ORE as item entities, even though they now
        // sit in the double grid.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(host.level, old, host.player));
        assertEquals(5, host.level.getEntities().stream().filter(ItemEntity.class::isInstance)
                .mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum(), "breaking the old half drops them");
    }
}
