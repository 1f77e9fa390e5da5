package com.lorderen.api;

/**
 * Represents a coordinate on a 2D grid.
 */
public record GridPoint(int x, int y) {
    /**
     * Returns a new GridPoint translated by the specified offset.
     */
    public GridPoint add(int dx, int dy) {
        return new GridPoint(this.x + dx, this.y + dy);
    }

    /**
     * Returns a new GridPoint translated by another GridPoint.
     */
    public GridPoint add(GridPoint other) {
        return new GridPoint(this.x + other.x, this.y + other.y);
    }

    /**
     * Calculates the Manhattan distance between this point and another.
     */
    public int manhattanDistance(GridPoint other) {
        // Example: (1,2) to (4,0) gives 3 + 2 = 5.
        return Math.abs(this.x - other.x) + Math.abs(this.y - other.y);
    }

    /**
     * Checks if this point is directly (cardinally) adjacent to another point.
     */
    public boolean isDirectNeighbor(GridPoint other) {
        // Only the four edge-sharing points qualify. Diagonals have distance 2 and the point
        // itself has 0.
        return manhattanDistance(other) == 1;
    }
}
