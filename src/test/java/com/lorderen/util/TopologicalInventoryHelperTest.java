/*
 * Unit tests for quickMoveToGrid on small grids, with no host. A stack merges into matching stacks
 * up to 64 before any spare goes into the first free cell, and an item turns to fit. A move with
 * no room returns false and leaves the stack untouched.
 */
package com.lorderen.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.lorderen.api.GridModel;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;

class TopologicalInventoryHelperTest {
    private static final Item ORE = Items.register("lorderen_test:helper_ore", new Item(new Item.Properties()));
    private static final Item BLADE = Items.register("lorderen_test:helper_blade", new SwordItem(new Item.Properties()));

    @Test
    void quickMoveStacksFirstThenPlacesTheRest() {
        // In a 3 by 2 grid, 60 plus 10 ore tops the first stack up to 64, and the 6 left land at
        // 1,0, the next cell along row 0.
        GridModel grid = new GridModel(3, 2);
        PlacedItem existing = new PlacedItem(new ItemStack(ORE, 60), 0, 0, Rotation.R0, ItemGeometry.DEFAULT_1X1);
        grid.placeItem(existing);

        ItemStack stack = new ItemStack(ORE, 10);
        assertTrue(TopologicalInventoryHelper.quickMoveToGrid(grid, stack));
        assertTrue(stack.m_41619_());
        assertEquals(64, existing.getStack().m_41613_());
        assertEquals(6, grid.getItemAt(1, 0).getStack().m_41613_(), "the rest in the first free cell");

        // Extra tag data stops the merge, so this stack takes 2,0, the last free cell in row 0.
        ItemStack tagged = new ItemStack(ORE, 1);
        tagged.m_41784_().m_128379_("Marked", true);
        assertTrue(TopologicalInventoryHelper.quickMoveToGrid(grid, tagged));
        assertEquals(6, grid.getItemAt(1, 0).getStack().m_41613_(), "a stack with other data does not merge");
        assertNotNull(grid.getItemAt(2, 0));
    }

    @Test
    void quickMoveRotatesToFitAndReportsNoRoom() {
        GridModel grid = new GridModel(3, 2);
        ItemStack blade = new ItemStack(BLADE);
        // The blade stands 3 tall in a grid 2 high, so it only fits turned, 3 wide along row 0.
        assertTrue(TopologicalInventoryHelper.quickMoveToGrid(grid, blade), "a 1x3 blade lies down in a grid 2 high");
        PlacedItem placed = grid.getItemAt(0, 0);
        assertSame(BLADE, placed.getStack().m_41720_());
        assertEquals(3, placed.getWidth());

        // A 3-wide full stack fills row 1, leaving no free cell and no stack with room.
        grid.placeItem(new PlacedItem(new ItemStack(ORE, 64), 0, 1, Rotation.R0, ItemGeometry.box(3, 1)));
        ItemStack more = new ItemStack(ORE, 5);
        assertFalse(TopologicalInventoryHelper.quickMoveToGrid(grid, more), "a full stack and no free cell");
        assertEquals(5, more.m_41613_());
        assertFalse(TopologicalInventoryHelper.quickMoveToGrid(grid, ItemStack.f_41583_));
        assertFalse(TopologicalInventoryHelper.quickMoveToGrid(null, new ItemStack(ORE)));
    }
}
