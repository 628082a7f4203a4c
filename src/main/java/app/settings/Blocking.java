/*
 * Tests a square footprint against the collision grid and against a map of units keyed by tile.
 */
package app.settings;

import app.map.BodySize;
import app.pathfinding.CollisionGrid;
import app.units.BattleUnit;
import com.badlogic.gdx.math.GridPoint3;
import com.badlogic.gdx.utils.IntMap;

public class Blocking {
    /**
     * Whether a body of that size, with its lower left tile on the cell, would stand on a tile
     * the grid blocks or a unit stands on.
     */
    public static boolean isBlocked(GridPoint3 cell, BodySize size, CollisionGrid grid, IntMap<BattleUnit> units) {
        // Walks the square of size.tiles() by size.tiles() tiles up and to the right of the cell,
        // and stops at the first blocked tile. A body of 2 tiles at (4, 6) checks (4,6), (4,7),
        // (5,6) and (5,7). Units are looked up on the cell's own floor only.
        for (int dx = 0; dx < size.tiles(); dx++) {
            for (int dy = 0; dy < size.tiles(); dy++) {
                if (grid.isBlocked(cell.x + dx, cell.y + dy)
                        || units.containsKey(TileKeys.key(cell.x + dx, cell.y + dy, cell.z))) {
                    return true;
                }
            }
        }
        return false;
    }
}
