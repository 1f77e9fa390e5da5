/*
 * Exercises GridModel, a rectangular cell grid that holds PlacedItem shapes: placement with bounds
 * and overlap checks, moves and removal, the search for a free spot over rotations, edge-sharing
 * neighbours, and saving to and loading from a CompoundTag. Each test builds its own grid, places
 * items through the item helper, and reads state back with getItemAt, getItems and getNeighbors.
 * Loading takes a function from stack to geometry, so the caller supplies the shapes rather than
 * the saved data.
 */
package com.lorderen.api;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class GridModelTest {
    /**
     * Two wide and three tall; at R0 it covers (0,0), (0,1), (0,2) and (1,2).
     */
    private static final ItemGeometry L_SHAPE = ItemGeometry.polyomino("X.", "X.", "XX");
    private static final Item STICK = Items.register("lorderen_test:grid_stick", new Item(new Item.Properties()));

    /**
     * Every test item is a stack of STICK made the same way, so items differ only in geometry,
     * position and rotation.
     */
    private static PlacedItem item(ItemGeometry geometry, int x, int y, Rotation rotation) {
        return new PlacedItem(new ItemStack(STICK, 3), x, y, rotation, geometry);
    }

    @Test
    void placeCollideBoundsMoveAndRemove() {
        GridModel grid = new GridModel(4, 3);
        PlacedItem bar = item(ItemGeometry.box(2, 1), 0, 0, Rotation.R0);
        // The 2 by 1 bar covers (0,0) and (1,0), so (1,0) returns it and (2,0) is empty.
        assertTrue(grid.placeItem(bar));
        assertSame(bar, grid.getItemAt(1, 0));
        assertNull(grid.getItemAt(2, 0));

        assertFalse(grid.placeItem(item(ItemGeometry.box(1, 1), 1, 0, Rotation.R0)), "overlapping cell");
        // A 2-wide box at x 3 would reach x 4, past the width of 4.
        assertFalse(grid.placeItem(item(ItemGeometry.box(2, 1), 3, 2, Rotation.R0)), "sticks out on the right");
        assertFalse(grid.placeItem(item(ItemGeometry.box(1, 1), -1, 0, Rotation.R0)), "left of the grid");
        // Rejected placements leave the grid unchanged, so only the bar is counted.
        assertEquals(1, grid.getItems().size());

        assertTrue(grid.moveItem(bar, 2, 2, Rotation.R0));
        assertNull(grid.getItemAt(0, 0));
        assertSame(bar, grid.getItemAt(3, 2));
        // Turned a quarter, the bar is 1 wide and 2 tall and covers (2,1) and (2,2). (2,2) was
        // already its own cell, and (3,2) is freed.
        assertTrue(grid.moveItem(bar, 2, 1, Rotation.R90), "may overlap its own old cells");
        assertSame(bar, grid.getItemAt(2, 2));
        assertNull(grid.getItemAt(3, 2));
        // At (3,2) the vertical bar would need row 3 of a 3-row grid, so the move fails.
        assertFalse(grid.moveItem(bar, 3, 2, Rotation.R90), "a vertical bar at the bottom row sticks out");

        assertTrue(grid.removeItem(bar));
        assertFalse(grid.removeItem(bar));
        assertNull(grid.getItemAt(2, 1));
        assertFalse(grid.moveItem(bar, 0, 0, Rotation.R0), "an item not in the grid can't move");
    }

    @Test
    void findFitTriesOtherRotations() {
        GridModel grid = new GridModel(3, 1);
        ItemGeometry tall = ItemGeometry.box(1, 3);
        // Upright, the 1 by 3 box is too tall for a one-row grid, so the fit uses the quarter
        // turn, a 3 by 1 bar at the origin.
        GridModel.PlacementFit fit = grid.findFit(tall, Rotation.R0).orElseThrow();
        assertEquals(new GridModel.PlacementFit(0, 0, Rotation.R90), fit);

        grid.placeItem(item(ItemGeometry.box(1, 1), 0, 0, Rotation.R0));
        // With (0,0) taken only two cells are free, so neither rotation fits. A single cell still
        // fits at (1,0), the first free cell.
        assertTrue(grid.findFit(tall, Rotation.R0).isEmpty(), "no row of three is free any more");
        assertEquals(new GridModel.PlacementFit(1, 0, Rotation.R0), grid.findFit(ItemGeometry.box(1, 1), Rotation.R0).orElseThrow());
    }

    @Test
    void neighboursShareAnEdge() {
        GridModel grid = new GridModel(5, 5);
        PlacedItem center = item(L_SHAPE, 1, 1, Rotation.R0); // cells (1,1) (1,2) (1,3) (2,3)
        PlacedItem right = item(ItemGeometry.box(1, 1), 2, 2, Rotation.R0);
        // (2,0) touches the L's (1,1) only at a corner. The 2 by 1 box at (2,4) sits under the L's
        // foot at (2,3).
        PlacedItem diagonal = item(ItemGeometry.box(1, 1), 2, 0, Rotation.R0);
        PlacedItem below = item(ItemGeometry.box(2, 1), 2, 4, Rotation.R0);
        for (PlacedItem p : List.of(center, right, diagonal, below)) assertTrue(grid.placeItem(p));

        // Corner contact does not count, and the relation holds from both sides: right sees only
        // the L.
        assertEquals(Set.of(right, below), grid.getNeighbors(center));
        assertEquals(Set.of(center), grid.getNeighbors(right));
        assertEquals(Set.of(), grid.getNeighbors(diagonal));
    }

    @Test
    void nbtRoundTripKeepsRotatedPolyominoes() {
        GridModel grid = new GridModel(6, 4);
        // At R90 the L covers (0,0), (1,0), (2,0) and (0,1). At R180 from (3,1) it covers (3,1),
        // (4,1), (4,2) and (4,3), so (4,3) finds it after the load.
        PlacedItem rotated = item(L_SHAPE, 0, 0, Rotation.R90);
        PlacedItem upsideDown = item(L_SHAPE, 3, 1, Rotation.R180);
        rotated.getStack().m_41784_().m_128359_("Note", "kept");
        assertTrue(grid.placeItem(rotated));
        assertTrue(grid.placeItem(upsideDown));

        // Through real bytes, as the sync packets carry it
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130079_(grid.toNBT());
        CompoundTag tag = buf.m_130260_();
        // The resolver gives every stack the same L shape, which matches what was saved.
        GridModel copy = GridModel.fromNBT(tag, stack -> L_SHAPE);

        assertEquals(6, copy.getWidth());
        assertEquals(4, copy.getHeight());
        assertEquals(2, copy.getItems().size());
        // Besides id, rotation and cells, the stack's item, the 3 set by the item helper and the
        // "Note" string written before saving must all come back.
        PlacedItem back = copy.getItemAt(0, 0);
        assertEquals(rotated.getId(), back.getId());
        assertEquals(Rotation.R90, back.getRotation());
        assertEquals(rotated.getOccupiedCells(), back.getOccupiedCells());
        assertEquals(3, back.getStack().m_41613_());
        assertSame(STICK, back.getStack().m_41720_());
        assertEquals("kept", back.getStack().m_41783_().m_128461_("Note"));
        assertEquals(upsideDown.getOccupiedCells(), copy.getItemAt(4, 3).getOccupiedCells());

        // A shape grown since the save that no longer fits where it lay moves to a free place
        assertEquals(2, GridModel.fromNBT(grid.toNBT(), stack -> ItemGeometry.box(4, 1)).getItems().size());
    }

    @Test
    void missingDimensionsFallBackToDefault() {
        // An empty tag holds no width or height, so the grid falls back to 8 by 6.
        GridModel grid = GridModel.fromNBT(new CompoundTag(), stack -> ItemGeometry.DEFAULT_1X1);
        assertEquals(8, grid.getWidth());
        assertEquals(6, grid.getHeight());
    }
}
