package com.lorderen.api;

/**
 * Clockwise quarter-turn rotation of an item on the grid.
 */
public enum Rotation {
    R0(0),
    R90(90),
    R180(180),
    R270(270);

    private final int degrees;

    Rotation(int degrees) {
        this.degrees = degrees;
    }

    public int getDegrees() {
        return degrees;
    }

    /**
     * Returns the next rotation clockwise.
     */
    public Rotation next() {
        return values()[(ordinal() + 1) % 4];
    }

    /**
     * Returns the previous rotation (counter-clockwise).
     */
    public Rotation prev() {
        return values()[(ordinal() + 3) % 4];
    }

    /**
     * Inverse of ordinal(); out of range indices wrap around.
     */
    public static Rotation fromIndex(int index) {
        return values()[Math.floorMod(index, 4)];
    }
}
