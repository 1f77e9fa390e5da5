/*
 * Checks how ItemGeometry turns a text mask into cells, how each quarter turn reorders the cells
 * and swaps the box, how the Rotation cycle wraps around, and which degenerate masks fall back to
 * the shared 1 by 1 geometry.
 */
package com.lorderen.api;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class ItemGeometryTest {
    /**
     * Pairs the flat ints into points, x then y. The halving drops a trailing odd value.
     */
    private static List<GridPoint> cells(int... xy) {
        GridPoint[] points = new GridPoint[xy.length / 2];
        for (int i = 0; i < points.length; i++) points[i] = new GridPoint(xy[2 * i], xy[2 * i + 1]);
        return List.of(points);
    }

    @Test
    void asymmetricPolyominoAtEachRotation() {
        // X.
        // X.
        // XX
        ItemGeometry l = ItemGeometry.polyomino("X.", "X.", "XX");
        assertEquals(4, l.getCellCount());
        // Offsets come row by row, left to right, and the list comparison checks that order as
        // well.
        assertEquals(cells(0, 0, 0, 1, 0, 2, 1, 2), l.getOccupiedOffsets(Rotation.R0));
        // Clockwise: XXX / X..
        assertEquals(3, l.getWidth(Rotation.R90));
        // A quarter turn swaps width and height, so 2 by 3 becomes 3 by 2.
        assertEquals(2, l.getHeight(Rotation.R90));
        assertEquals(cells(0, 0, 1, 0, 2, 0, 0, 1), l.getOccupiedOffsets(Rotation.R90));
        // XX / .X / .X
        assertEquals(cells(0, 0, 1, 0, 1, 1, 1, 2), l.getOccupiedOffsets(Rotation.R180));
        // ..X / XXX
        assertEquals(cells(2, 0, 0, 1, 1, 1, 2, 1), l.getOccupiedOffsets(Rotation.R270));
        // A point outside the rotated box returns false instead of failing.
        assertFalse(l.isOccupied(3, 0, Rotation.R90), "outside the rotated box");
    }

    @Test
    void rotationCycleAndIndices() {
        assertEquals(Rotation.R90, Rotation.R0.next());
        assertEquals(Rotation.R0, Rotation.R270.next());
        assertEquals(Rotation.R270, Rotation.R0.prev());
        // fromIndex is the inverse of ordinal for all four values.
        for (Rotation r : Rotation.values()) assertSame(r, Rotation.fromIndex(r.ordinal()));
        assertEquals(270, Rotation.R270.getDegrees());
    }

    @Test
    void emptyMasksAndRowsFallBack() {
        // No rows, or only empty rows, give back the shared DEFAULT_1X1 instance itself.
        assertSame(ItemGeometry.DEFAULT_1X1, ItemGeometry.polyomino());
        assertSame(ItemGeometry.DEFAULT_1X1, ItemGeometry.polyomino("", ""));
        ItemGeometry blank = ItemGeometry.polyomino("..", "..");
        assertEquals(4, blank.getCellCount(), "an empty mask becomes the full box");
        // A zero width is rejected outright and gets no fallback.
        assertThrows(IllegalArgumentException.class, () -> ItemGeometry.box(0, 2));
    }
}
