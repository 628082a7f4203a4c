/*
 * Finds a free cell for a body of the given size, starting at a site and then looking at its eight
 * surrounding cells on the same floor. Each candidate is tested with Blocking.isBlocked against
 * the world's collision grid and the units from the unit index.
 */
package app.battle;

import app.world.GameContext;
import app.map.Tiles.Position;
import app.map.BodySize;
import app.pathfinding.CollisionGrid;
import app.settings.Blocking;
import app.map.Cells;
import app.settings.UnitIndex;
import app.units.BattleUnit;

import com.badlogic.gdx.utils.IntMap;

public class FreeCellFinder {
    /**
     * DX and DY are read as pairs by index. The first four pairs are straight steps along one axis
     * and the last four are diagonals, so straight neighbours are tried first.
     */
    private static final int[] DX =
        {0, 0, -1, 1, -1, 1, -1, 1};
    private static final int[] DY =
        {-1, 1, 0, 0, -1, -1, 1, 1};

    // Returns the site itself if it is free, else the first free of its eight neighbours, or null.
    public static Position findFreeAdjacentCell(
            Position site, GameContext context,
            BodySize bodySize, UnitIndex unitIndex) {
            
        IntMap<BattleUnit> units = unitIndex.getUnits();
        CollisionGrid grid =
            context.getWorld().getCollisionGrid();
        
        if (!Blocking.isBlocked(
                Cells.fromPosition(site), bodySize,
                grid, units)) {
            return site;
        }
        // One builder is reused for every neighbour and keeps the site's z, so the search never
        // leaves the site's floor.
        Position.Builder builder =
            Position.newBuilder()
            .setZ(site.getZ());
            
        for (int i = 0; i < DX.length; i++) {
            Position neighbor = builder
                .setX(site.getX() + DX[i])
                .setY(site.getY() + DY[i])
                .build();
            if (!Blocking.isBlocked(
                    Cells.fromPosition(neighbor),
                    bodySize, grid, units)) {
                return neighbor;
            }
        }
        // Null means the site and all eight neighbours are blocked.
        return null;
    }
}
