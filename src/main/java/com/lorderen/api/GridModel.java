package com.lorderen.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

/**
 * Logical layout model of a topological inventory grid.
 * Contains items and manages lookups, conflict detection (collision), placement validation,
 * and layout analysis (neighbors).
 */
public class GridModel {
    private final int width;
    private final int height;
    private final List<PlacedItem> items = new ArrayList<>();
    /**
     * Every occupied cell of every item in items points to that item, and all other cells are
     * null. Any change to items must update cellMap in step.
     */
    private final PlacedItem[][] cellMap; // [y][x]

    public GridModel(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Grid dimensions must be positive: " + width + "x" + height);
        }
        this.width = width;
        this.height = height;
        this.cellMap = new PlacedItem[height][width];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<PlacedItem> getItems() {
        return Collections.unmodifiableList(items);
    }

    /**
     * Coordinates off the grid return null, the same as an empty cell.
     */
    public PlacedItem getItemAt(int x, int y) {
        if (x < 0 || x >= width || y < 0 || y >= height) {
            return null;
        }
        return cellMap[y][x];
    }

    /**
     * Validates whether an item can be placed with its top-left origin at targetX, targetY
     * with the given rotation.
     */
    public boolean canPlace(ItemGeometry geometry, int targetX, int targetY, Rotation rotation, PlacedItem ignoreItem) {
        if (geometry == null) return false;

        // Get rotated offsets
        List<GridPoint> offsets = geometry.getOccupiedOffsets(rotation);

        for (GridPoint offset : offsets) {
            int gx = targetX + offset.x();
            int gy = targetY + offset.y();

            // Boundary check
            if (gx < 0 || gx >= width || gy < 0 || gy >= height) {
                return false;
            }

            // Collision check
            PlacedItem existing = cellMap[gy][gx];
            // ignoreItem lets a move overlap the item's own current cells, so shifting a shape by
            // one cell is not seen as a collision with itself.
            if (existing != null && existing != ignoreItem) {
                return false;
            }
        }
        return true;
    }

    /**
     * Places an item on the grid.
     */
    public boolean placeItem(PlacedItem item) {
        // On a boundary or overlap failure the item is not added and cellMap is left untouched.
        if (!canPlace(item.getGeometry(), item.getX(), item.getY(), item.getRotation(), null)) {
            return false;
        }

        items.add(item);
        for (GridPoint cell : item.getOccupiedCells()) {
            cellMap[cell.y()][cell.x()] = item;
        }
        return true;
    }

    /**
     * Moves an item to a new origin coordinate and rotation on the grid.
     */
    public boolean moveItem(PlacedItem item, int newX, int newY, Rotation newRotation) {
        // PlacedItem does not override equals, so this tests for the same instance.
        if (!items.contains(item)) {
            return false;
        }

        // Check if move is valid, ignoring the item's current position
        if (!canPlace(item.getGeometry(), newX, newY, newRotation, item)) {
            return false;
        }

        // Clear from old position
        for (GridPoint cell : item.getOccupiedCells()) {
            cellMap[cell.y()][cell.x()] = null;
        }

        // Update item's coordinate values
        item.setPosition(newX, newY);
        item.setRotation(newRotation);

        // Place at new position
        for (GridPoint cell : item.getOccupiedCells()) {
            cellMap[cell.y()][cell.x()] = item;
        }

        return true;
    }

    /**
     * Removes an item from the grid.
     */
    public boolean removeItem(PlacedItem item) {
        if (!items.remove(item)) {
            return false;
        }

        // Cells are recomputed from the item's current state. The bounds and ownership checks keep
        // a stale position from clearing another item's cell or indexing outside the array.
        for (GridPoint cell : item.getOccupiedCells()) {
            if (cell.x() >= 0 && cell.x() < width && cell.y() >= 0 && cell.y() < height) {
                if (cellMap[cell.y()][cell.x()] == item) {
                    cellMap[cell.y()][cell.x()] = null;
                }
            }
        }
        return true;
    }

    /**
     * Clears all items from the grid.
     */
    public void clear() {
        items.clear();
        for (int y = 0; y < height; y++) {
            Arrays.fill(cellMap[y], null);
        }
    }

    /**
     * Discovers the neighbors of an item.
     * This returns a Set of items that are placed precisely directly adjacent to
     * any of the cells occupied by the target item.
     */
    public Set<PlacedItem> getNeighbors(PlacedItem item) {
        Set<PlacedItem> neighbors = new HashSet<>();
        // Perimeter points may lie off the grid and are skipped. The set holds each neighbour
        // once, even if it touches on several sides.
        for (GridPoint perimeterPoint : item.getPerimeterCells()) {
            // Check boundary safety
            if (perimeterPoint.x() >= 0 && perimeterPoint.x() < width &&
                perimeterPoint.y() >= 0 && perimeterPoint.y() < height) {

                PlacedItem neighbor = cellMap[perimeterPoint.y()][perimeterPoint.x()];
                if (neighbor != null && neighbor != item) {
                    neighbors.add(neighbor);
                }
            }
        }
        return neighbors;
    }

    /**
     * Origin and rotation at which an item fits into the grid.
     */
    public record PlacementFit(int x, int y, Rotation rotation) {}

    /**
     * Returns a found position if an item can be placed anywhere in the grid.
     * Checks rotations and relative positions in scanline order.
     */
    public Optional<PlacementFit> findFit(ItemGeometry geometry, Rotation preferredRotation) {
        // Try rotations in order of preference
        Rotation[] rotationsToTry = {
            preferredRotation,
            preferredRotation.next(),
            preferredRotation.next().next(),
            preferredRotation.prev()
        };

        // Each rotation is searched completely before the next one is tried, so a fit in the
        // preferred rotation wins even if another rotation fits higher up.
        for (Rotation rot : rotationsToTry) {
            int rw = geometry.getWidth(rot);
            int rh = geometry.getHeight(rot);

            // Scanline search
            for (int y = 0; y <= height - rh; y++) {
                for (int x = 0; x <= width - rw; x++) {
                    if (canPlace(geometry, x, y, rot, null)) {
                        // The first hit is the topmost row, then the leftmost column, in that
                        // rotation.
                        return Optional.of(new PlacementFit(x, y, rot));
                    }
                }
            }
        }
        return Optional.empty();
    }

    // ==========================================
    // Serialization / Deserialization
    // ==========================================

    /**
     * Serializes the grid bounds and all placed items to a tag.
     */
    public CompoundTag toNBT() {
        CompoundTag tag = new CompoundTag();
        // These keys must match the ones read in fromNBT.
        tag.m_128405_("Width", width);
        tag.m_128405_("Height", height);

        ListTag list = new ListTag();
        for (PlacedItem item : items) {
            list.add(item.toNBT());
        }
        tag.m_128365_("Items", list);
        return tag;
    }

    /**
     * Static deserialization method to create a grid from NBT.
     */
    public static GridModel fromNBT(CompoundTag tag, Function<ItemStack, ItemGeometry> geometryLookup) {
        int w = tag.m_128451_("Width");
        int h = tag.m_128451_("Height");

        // Fall back to default dimensions when missing or invalid
        if (w <= 0) w = 8;
        if (h <= 0) h = 6;

        GridModel grid = new GridModel(w, h);
        // 10 = compound tag type
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag itemTag = list.m_128728_(i);
            PlacedItem placed = PlacedItem.fromNBT(itemTag, geometryLookup);
            // Items are placed in saved order. Earlier items keep their saved spots, and later
            // ones that collide or fall outside a smaller grid are moved. If no spot exists
            // anywhere, the item is left out of the returned grid.
            if (!grid.placeItem(placed) && placed.getGeometry() != null) {
                // Saved position no longer fits; relocate to the first free spot
                Optional<PlacementFit> fit = grid.findFit(placed.getGeometry(), placed.getRotation());
                if (fit.isPresent()) {
                    placed.setPosition(fit.get().x(), fit.get().y());
                    placed.setRotation(fit.get().rotation());
                    grid.placeItem(placed);
                }
            }
        }
        return grid;
    }
}
