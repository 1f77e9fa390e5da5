/*
 * Holds the shape-based grid inventory attached to a chest and saves it as NBT through Forge's
 * capability system. The constructor sizes the grid from the single or double flag. setDouble
 * rebuilds the grid at the new size when that changes. getCapability hands this object out through
 * one shared LazyOptional, and invalidate cuts that off when the owner goes away.
 */
package com.lorderen.capability;

import com.lorderen.api.GridModel;
import com.lorderen.api.PlacedItem;
import com.lorderen.core.geometry.GeometryRegistry;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChestTopologicalInventory implements ICapabilitySerializable<CompoundTag> {

    /**
     * Capability handle resolved from the token's type. getCapability compares every request
     * against it.
     */
    public static final Capability<ChestTopologicalInventory> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});
    
    /**
     * Grid sizes in cells: a single chest gives 8 by 6 = 48 cells, a double chest 14 by 8 = 112
     * cells.
     */
    public static final int SINGLE_WIDTH = 8;
    public static final int SINGLE_HEIGHT = 6;
    public static final int DOUBLE_WIDTH = 14;
    public static final int DOUBLE_HEIGHT = 8;

    /**
     * Not final because setDouble swaps in a rebuilt grid, so a caller holding an earlier getGrid
     * result keeps the old instance after a resize.
     */
    private GridModel grid;
    private boolean isDouble;
    /**
     * One LazyOptional per instance. getCapability hands it out and invalidate ends it.
     */
    private final LazyOptional<ChestTopologicalInventory> optional = LazyOptional.of(() -> this);

    public ChestTopologicalInventory(boolean isDouble) {
        this.isDouble = isDouble;
        int w = isDouble ? DOUBLE_WIDTH : SINGLE_WIDTH;
        int h = isDouble ? DOUBLE_HEIGHT : SINGLE_HEIGHT;
        this.grid = new GridModel(w, h);
    }

    public GridModel getGrid() {
        return grid;
    }

    public boolean isDouble() {
        return isDouble;
    }

    public void setDouble(boolean isDouble) {
        // The width test forces a rebuild even when the flag already matches but the grid has the
        // wrong size, for example a true flag with an 8-wide grid.
        if (this.isDouble != isDouble || grid.getWidth() != (isDouble ? DOUBLE_WIDTH : SINGLE_WIDTH)) {
            this.isDouble = isDouble;
            int w = isDouble ? DOUBLE_WIDTH : SINGLE_WIDTH;
            int h = isDouble ? DOUBLE_HEIGHT : SINGLE_HEIGHT;
            
            // Rebuild the grid at the new size, keeping only the items that still fit
            GridModel newGrid = new GridModel(w, h);
            
            // Items are tried in the order getItems returns them, each against the partly filled
            // new grid, so earlier items take priority. Any item canPlace rejects is left out of
            // the new grid and is dropped along with the old one.
            for (PlacedItem pi : grid.getItems()) {
                if (newGrid.canPlace(pi.getGeometry(), pi.getX(), pi.getY(), pi.getRotation(), null)) {
                    newGrid.placeItem(pi);
                }
            }
            this.grid = newGrid;
        }
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Returns this instance only for CAPABILITY, whatever the side. Any other capability gets
        // an empty LazyOptional.
        return CAPABILITY.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = grid.toNBT();
        // Adds the chest's size flag under the IsDouble key to the tag built from the grid.
        tag.m_128379_("IsDouble", isDouble);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Decodes into a temporary grid, resolving geometry through GeometryRegistry, then copies
        // its items into the existing grid, so the current size and grid reference stay unchanged.
        GridModel loadedGrid = GridModel.fromNBT(nbt, GeometryRegistry::getGeometry);
        this.grid.clear();
        for (PlacedItem pi : loadedGrid.getItems()) {
            this.grid.placeItem(pi);
        }
    }
    
    public void invalidate() {
        optional.invalidate();
    }
}
