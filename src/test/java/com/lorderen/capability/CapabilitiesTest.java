/*
 * Covers the two inventory holders: the player's fixed 10 by 6 grid, and the chest's grid, which
 * is 8 by 6 when single and 14 by 8 when double. Both write their grid to a CompoundTag and read
 * it back with deserializeNBT, which replaces the current contents. The player holder answers
 * capability lookups until it is invalidated. Shrinking a chest keeps only the items that still
 * fit.
 */
package com.lorderen.capability;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.lorderen.api.GridModel;
import com.lorderen.api.ItemGeometry;
import com.lorderen.api.PlacedItem;
import com.lorderen.api.Rotation;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class CapabilitiesTest {
    private static final Item ORE = Items.register("lorderen_test:cap_ore", new Item(new Item.Properties()));

    private static PlacedItem ore(int x, int y) {
        // One-cell items, so each one takes exactly the cell it names.
        return new PlacedItem(new ItemStack(ORE, 5), x, y, Rotation.R0, ItemGeometry.DEFAULT_1X1);
    }

    @Test
    void playerGridSurvivesSerialization() {
        PlayerTopologicalInventory cap = new PlayerTopologicalInventory();
        assertEquals(10, cap.getGrid().getWidth());
        assertEquals(6, cap.getGrid().getHeight());
        // (9,5) is the bottom-right cell of the 10 by 6 grid, the last one in range.
        cap.getGrid().placeItem(ore(9, 5));
        CompoundTag saved = cap.serializeNBT();

        PlayerTopologicalInventory loaded = new PlayerTopologicalInventory();
        loaded.getGrid().placeItem(ore(0, 0));
        loaded.deserializeNBT(saved);
        assertEquals(1, loaded.getGrid().getItems().size(), "what was there before is replaced");
        assertEquals(5, loaded.getGrid().getItemAt(9, 5).getStack().m_41613_());
        // The holder exposes only its own capability, and none after invalidate.
        assertTrue(loaded.getCapability(PlayerTopologicalInventory.CAPABILITY).isPresent());
        assertFalse(loaded.getCapability(ChestTopologicalInventory.CAPABILITY).isPresent());
        loaded.invalidate();
        assertFalse(loaded.getCapability(PlayerTopologicalInventory.CAPABILITY).isPresent());
    }

    @Test
    void chestSizesAndShrinking() {
        ChestTopologicalInventory chest = new ChestTopologicalInventory(false);
        assertEquals(8, chest.getGrid().getWidth());
        assertEquals(6, chest.getGrid().getHeight());

        // Turning the chest double swaps in the larger grid, so the grid is fetched again after
        // the call.
        chest.setDouble(true);
        GridModel big = chest.getGrid();
        assertEquals(14, big.getWidth());
        assertEquals(8, big.getHeight());
        big.placeItem(ore(1, 1));
        // (13,7) is the last cell of the 14 by 8 grid and lies outside 8 by 6.
        big.placeItem(ore(13, 7));
        // The copy is built double so both saved cells are in range.
        ChestTopologicalInventory copy = new ChestTopologicalInventory(true);
        copy.deserializeNBT(chest.serializeNBT());
        assertEquals(2, copy.getGrid().getItems().size());
        assertTrue(chest.serializeNBT().m_128471_("IsDouble"));

        chest.setDouble(false);
        assertFalse(chest.isDouble());
        assertEquals(8, chest.getGrid().getWidth());
        // Going back to 8 by 6 drops the item at (13,7) and keeps the one at (1,1).
        assertEquals(1, chest.getGrid().getItems().size(), "the item outside the single grid no longer fits");
        assertNotNull(chest.getGrid().getItemAt(1, 1));
    }
}
