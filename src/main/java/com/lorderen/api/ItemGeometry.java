package com.lorderen.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Defines the non-rectilinear occupancy mask of an ItemStack.
 * The origin (0, 0) is the top-left corner of the bounding box.
 * Represents a polyomino shape using a boolean mask.
 */
public class ItemGeometry {
    /**
     * This instance is shared across items. Its mask and point list are private copies, so nothing
     * can change it after construction.
     */
    public static final ItemGeometry DEFAULT_1X1 = box(1, 1);

    private final int baseWidth;
    private final int baseHeight;
    private final boolean[][] mask; // [y][x] at rotation 0
    private final List<GridPoint> basePoints;

    /**
     * Constructs an ItemGeometry from a bounding box dimension and a boolean mask.
     */
    public ItemGeometry(int baseWidth, int baseHeight, boolean[][] mask) {
        if (baseWidth <= 0 || baseHeight <= 0) {
            throw new IllegalArgumentException("Width and height must be positive: " + baseWidth + "x" + baseHeight);
        }
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        // The mask is copied. Rows or columns beyond the given size are ignored, and short or null
        // rows leave those cells empty.
        this.mask = new boolean[baseHeight][baseWidth];
        List<GridPoint> points = new ArrayList<>();
        
        if (mask != null) {
            for (int y = 0; y < Math.min(baseHeight, mask.length); y++) {
                if (mask[y] == null) continue;
                for (int x = 0; x < Math.min(baseWidth, mask[y].length); x++) {
                    if (mask[y][x]) {
                        this.mask[y][x] = true;
                        points.add(new GridPoint(x, y));
                    }
                }
            }
        }

        // A null or all-false mask becomes the full box, so getCellCount is never 0.
        if (points.isEmpty()) {
            // Default to full box if mask is empty
            for (int y = 0; y < baseHeight; y++) {
                for (int x = 0; x < baseWidth; x++) {
                    this.mask[y][x] = true;
                    points.add(new GridPoint(x, y));
                }
            }
        }
        this.basePoints = Collections.unmodifiableList(points);
    }

    /**
     * Creates a rectangular box geometry.
     */
    public static ItemGeometry box(int width, int height) {
        // A zero size reaches the constructor and throws IllegalArgumentException. A negative size
        // throws earlier, when the array is created.
        boolean[][] fullMask = new boolean[height][width];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                fullMask[y][x] = true;
            }
        }
        return new ItemGeometry(width, height, fullMask);
    }

    /**
     * Creates an ItemGeometry from string rows.
     * '#', 'X', 'x' or '*' indicates occupancy. Other characters (e.g., '.', ' ') are empty.
     */
    public static ItemGeometry polyomino(String... rows) {
        // Null or empty input, or rows that are all null or empty, give the shared 1x1 shape.
        if (rows == null || rows.length == 0) {
            return DEFAULT_1X1;
        }
        int h = rows.length;
        int w = 0;
        for (String row : rows) {
            if (row != null) {
                w = Math.max(w, row.length());
            }
        }
        if (w == 0) {
            return DEFAULT_1X1;
        }

        // The width is the longest row, and shorter rows are padded with empty cells. Example:
        // "##", "#" gives a 2x2 box with 3 cells. All-empty rows such as "..", ".." become a full
        // 2x2 box through the constructor.
        boolean[][] mask = new boolean[h][w];
        for (int y = 0; y < h; y++) {
            String row = rows[y];
            if (row == null) continue;
            for (int x = 0; x < row.length(); x++) {
                char c = row.charAt(x);
                if (c == '#' || c == 'X' || c == 'x' || c == '*') {
                    mask[y][x] = true;
                }
            }
        }
        return new ItemGeometry(w, h, mask);
    }

    public int getBaseWidth() {
        return baseWidth;
    }

    public int getBaseHeight() {
        return baseHeight;
    }

    /**
     * Returns the rotated width of the geometry bounding box.
     */
    public int getWidth(Rotation rotation) {
        // Quarter turns swap the sides, so a 3x1 shape is 1x3 at R90 and R270.
        return (rotation == Rotation.R90 || rotation == Rotation.R270) ? baseHeight : baseWidth;
    }

    /**
     * Returns the rotated height of the geometry bounding box.
     */
    public int getHeight(Rotation rotation) {
        return (rotation == Rotation.R90 || rotation == Rotation.R270) ? baseWidth : baseHeight;
    }

    /**
     * Returns the number of cells occupied by this geometry.
     */
    public int getCellCount() {
        return basePoints.size();
    }

    /**
     * Checks if a local base coordinate (0-based, relative to 0-rotation top-left) is occupied.
     */
    public boolean isOccupiedBase(int localX, int localY) {
        if (localX < 0 || localX >= baseWidth || localY < 0 || localY >= baseHeight) {
            return false;
        }
        return mask[localY][localX];
    }

    /**
     * Checks if a relative coordinate on the rotated grid (0-based) is occupied.
     */
    public boolean isOccupied(int rx, int ry, Rotation rotation) {
        int rw = getWidth(rotation);
        int rh = getHeight(rotation);

        if (rx < 0 || rx >= rw || ry < 0 || ry >= rh) {
            return false;
        }

        int bx, by;
        // This maps a rotated cell back to the base mask. R90 turns the shape clockwise: with base
        // 3 wide and 2 high, rotated (0,0) reads base (0,1), the bottom-left cell.
        switch (rotation) {
            case R0       -> { bx = rx; by = ry; }
            case R90      -> { bx = ry; by = baseHeight - 1 - rx; }
            case R180     -> { bx = baseWidth - 1 - rx; by = baseHeight - 1 - ry; }
            case R270     -> { bx = baseWidth - 1 - ry; by = rx; }
            default       -> { bx = rx; by = ry; }
        }
        return isOccupiedBase(bx, by);
    }

    /**
     * Returns all relative coordinates occupied by this geometry under the specified rotation.
     */
    public List<GridPoint> getOccupiedOffsets(Rotation rotation) {
        // This builds a new list in row-major order on each call, with every point inside the
        // rotated box. Its size equals getCellCount.
        int rw = getWidth(rotation);
        int rh = getHeight(rotation);
        List<GridPoint> points = new ArrayList<>(basePoints.size());
        for (int y = 0; y < rh; y++) {
            for (int x = 0; x < rw; x++) {
                if (isOccupied(x, y, rotation)) {
                    points.add(new GridPoint(x, y));
                }
            }
        }
        return points;
    }
}
