/*
 * Holds one stack's placement on a grid: a stable id, a top-left origin, a rotation and a shape.
 * Absolute cells come from the geometry's rotated offsets shifted by the origin and are cached
 * until a setter changes position, rotation or geometry. GridModel reads these cells to fill and
 * clear its cell map and reads perimeter cells to find neighbours, so position must change only
 * through the setters. Serialization stores id, stack, origin and rotation, and the shape is
 * recomputed on load by a caller-supplied lookup.
 */
package com.lorderen.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Represents an ItemStack instance placed on a TopologicalInventory grid.
 * Tracks its position (X, Y), rotation, and geometry.
 */
public class PlacedItem {
    private final UUID id;
    private ItemStack stack;
    private int x;
    private int y;
    private Rotation rotation;
    private ItemGeometry geometry;

    /**
     * Null means stale; setGeometry, setPosition and setRotation each reset it so the next
     * getOccupiedCells rebuilds it.
     */
    private List<GridPoint> cachedCells = null;

    public PlacedItem(UUID id, ItemStack stack, int x, int y, Rotation rotation, ItemGeometry geometry) {
        // A null id gets a fresh random one, and null rotation or geometry fall back to R0 and a
        // single cell, so a newly built item always has all three.
        this.id = id != null ? id : UUID.randomUUID();
        this.stack = stack;
        this.x = x;
        this.y = y;
        this.rotation = rotation != null ? rotation : Rotation.R0;
        this.geometry = geometry != null ? geometry : ItemGeometry.DEFAULT_1X1;
    }

    public PlacedItem(ItemStack stack, int x, int y, Rotation rotation, ItemGeometry geometry) {
        this(UUID.randomUUID(), stack, x, y, rotation, geometry);
    }

    public UUID getId() {
        return id;
    }

    public ItemStack getStack() {
        return stack;
    }

    public void setStack(ItemStack stack) {
        this.stack = stack;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public ItemGeometry getGeometry() {
        return geometry;
    }

    public void setGeometry(ItemGeometry geometry) {
        this.geometry = geometry;
        this.cachedCells = null;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        this.cachedCells = null;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
        this.cachedCells = null;
    }

    public int getWidth() {
        return geometry.getWidth(rotation);
    }

    public int getHeight() {
        return geometry.getHeight(rotation);
    }

    /**
     * Returns all global grid coordinates occupied by this ItemStack.
     */
    public List<GridPoint> getOccupiedCells() {
        if (cachedCells == null) {
            List<GridPoint> offsets = geometry.getOccupiedOffsets(rotation);
            List<GridPoint> cells = new ArrayList<>(offsets.size());
            for (GridPoint offset : offsets) {
                // Example: an L shape with base cells (0,0), (0,1), (1,1) at R0 and origin (3,2)
                // yields (3,2), (3,3), (4,3).
                cells.add(new GridPoint(this.x + offset.x(), this.y + offset.y()));
            }
            // Read-only because the same cached list is handed to every caller until the next
            // invalidation.
            this.cachedCells = Collections.unmodifiableList(cells);
        }
        return cachedCells;
    }

    /**
     * Checks whether the specified global coordinate lies inside this item.
     */
    public boolean containsCell(int gx, int gy) {
        // Shifts into the item's local rotated frame; offsets outside its bounding box, including
        // negative ones, make isOccupied return false.
        int rx = gx - this.x;
        int ry = gy - this.y;
        return geometry.isOccupied(rx, ry, rotation);
    }

    /**
     * Returns the set of coordinates directly adjacent to any of the cells occupied
     * by this item, but NOT occupied by this item itself.
     */
    public Set<GridPoint> getPerimeterCells() {
        Set<GridPoint> occupied = new HashSet<>(getOccupiedCells());
        Set<GridPoint> perimeter = new HashSet<>();
        int[][] directions = {
            {0, 1}, {0, -1}, {1, 0}, {-1, 0}
        };

        for (GridPoint cell : occupied) {
            for (int[] dir : directions) {
                GridPoint neighbor = new GridPoint(cell.x() + dir[0], cell.y() + dir[1]);
                // Neighbours that are themselves occupied are inner joints and are skipped, and
                // the set drops duplicates shared by two cells. Points can lie off the grid, which
                // is why GridModel bound-checks them.
                if (!occupied.contains(neighbor)) {
                    perimeter.add(neighbor);
                }
            }
        }
        return perimeter;
    }

    /**
     * Serializes this item's id, stack, position and rotation. The geometry is not
     * stored; it is resolved through a lookup when deserializing.
     */
    public CompoundTag toNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("Id", id);
        tag.m_128365_("Item", stack.m_41739_(new CompoundTag()));
        tag.m_128405_("X", x);
        tag.m_128405_("Y", y);
        // Rotation is stored by enum ordinal, so reordering Rotation's constants changes how saved
        // data decodes.
        tag.m_128405_("Rot", rotation.ordinal());
        return tag;
    }

    /**
     * Deserializes a PlacedItem from NBT.
     */
    public static PlacedItem fromNBT(CompoundTag tag, Function<ItemStack, ItemGeometry> geometryLookup) {
        // A missing Id gets a random UUID, and absent X, Y or Rot read as 0.
        UUID id = tag.m_128403_("Id") ? tag.m_128342_("Id") : UUID.randomUUID();
        ItemStack stack = ItemStack.m_41712_(tag.m_128469_("Item"));
        int x = tag.m_128451_("X");
        int y = tag.m_128451_("Y");
        Rotation rot = Rotation.fromIndex(tag.m_128451_("Rot"));
        
        // Without a lookup every loaded item becomes one cell, whatever its real shape, which
        // changes where GridModel.fromNBT can place it.
        ItemGeometry geom = geometryLookup != null ? geometryLookup.apply(stack) : ItemGeometry.DEFAULT_1X1;
        return new PlacedItem(id, stack, x, y, rot, geom);
    }
}
