/*
 * Gives the tiles per axis for each body size, so LARGE covers 2 by 2, four tiles in all.
 */
package app.map;

/**
 * How many tiles a body covers on each axis.
 */
public enum BodySize {
    SMALL(1),
    LARGE(2);

    private final int tiles;

    BodySize(int tiles) {
        this.tiles = tiles;
    }

    public int tiles() {
        return tiles;
    }
}
