/*
 * Tests tile adjacency in the eight tiles around a tile.
 */
package app.settings;

import app.map.Tiles;

public class Positions {
    /**
     * On the same floor and at most one tile apart on each axis; a tile counts as adjacent to
     * itself.
     */
    public static boolean isAdjacent(Tiles.Position a, Tiles.Position b) {
        // (4,4,7) and (5,3,7) are adjacent; (4,4,7) and (4,4,6) are not, because they are on
        // different floors.
        return a.getZ() == b.getZ() && Math.abs(a.getX() - b.getX()) <= 1 && Math.abs(a.getY() - b.getY()) <= 1;
    }
}
