/*
 * Holds the fixed-size grid inventory attached to a player and saves it as NBT through Forge's
 * capability system. One GridModel is created at construction and kept for the object's lifetime.
 * Loading refills that grid in place, and getCapability exposes this object through a shared
 * LazyOptional until invalidate is called.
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

public class PlayerTopologicalInventory implements ICapabilitySerializable<CompoundTag> {

    public static final Capability<PlayerTopologicalInventory> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});
    
    /**
     * A 10 by 6 grid, 60 cells.
     */
    public static final int GRID_WIDTH = 10;
    public static final int GRID_HEIGHT = 6;

    /**
     * Final, so references returned by getGrid stay valid across deserializeNBT, which empties and
     * refills this same grid.
     */
    private final GridModel grid;
    private final LazyOptional<PlayerTopologicalInventory> optional = LazyOptional.of(() -> this);

    public PlayerTopologicalInventory() {
        this.grid = new GridModel(GRID_WIDTH, GRID_HEIGHT);
    }

    public GridModel getGrid() {
        return grid;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Answers only for CAPABILITY. Every other capability, on any side, gets an empty
        // LazyOptional.
        return CAPABILITY.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        return grid.toNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Parses into a temporary grid with geometry looked up in GeometryRegistry, then clears
        // the live grid and places each loaded item into it.
        GridModel loadedGrid = GridModel.fromNBT(nbt, GeometryRegistry::getGeometry);
        this.grid.clear();
        for (PlacedItem pi : loadedGrid.getItems()) {
            this.grid.placeItem(pi);
        }
    }
    
    public void invalidate() {
        // Invalidates the shared LazyOptional, so cached references from getCapability stop
        // resolving to this instance.
        optional.invalidate();
    }
}
