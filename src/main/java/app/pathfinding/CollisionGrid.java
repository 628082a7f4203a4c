/*
 * Decides whether a cell is blocked by chaining three lookups: the layer's tile id, that tile's
 * type and the type's walkable entry.
 */
package app.pathfinding;

import app.maps.MapGrid;
import com.badlogic.gdx.utils.IntIntMap;

/**
 * Which cells of a map layer units cannot walk on: those off the map and those whose tile type
 * is not walkable there.
 */
public class CollisionGrid {
    private final MapGrid grid;
    private final IntIntMap tileTypes;
    private final IntIntMap passability;

    public CollisionGrid(MapGrid grid, IntIntMap tileTypes, IntIntMap passability) {
        this.grid = grid;
        this.tileTypes = tileTypes;
        this.passability = passability;
    }

    public boolean isBlocked(int x, int y) {
        int tile = grid.tileAt(x, y);
        // Missing entries read as 0, so a tile id with no type gets type 0, and any type without a
        // nonzero passability entry is blocked.
        return tile < 0 || passability.get(tileTypes.get(tile, 0), 0) == 0;
    }
}
