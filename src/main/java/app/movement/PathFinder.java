/*
 * Searches the tiles of one floor breadth first, trying four directions from each tile. It skips
 * blocked cells, cells out of range and, when asked, cells holding units. Each reached tile
 * records the step that entered it, and the path is rebuilt from those steps. The collision grid
 * is built once and used by every search.
 */
package app.movement;

import app.data.WorldData.Orientation.Direction;
import app.maps.MapGrid;
import app.pathfinding.CollisionGrid;
import app.settings.TileKeys;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.IntArray;

/**
 * Finds the steps from one tile to another over one layer of a map.
 */
public class PathFinder {
    /**
     * Neighbours are tried in this order. When several paths have the same length, the order
     * decides which shortest path is returned.
     */
    private static final Direction[] STEPS = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
    private final CollisionGrid grid;

    public PathFinder(MapGrid grid, IntIntMap tileTypes, IntIntMap passability) {
        this.grid = new CollisionGrid(grid, tileTypes, passability);
    }

    public static int dx(Direction direction) {
        return direction == Direction.EAST ? 1 : direction == Direction.WEST ? -1 : 0;
    }

    public static int dy(Direction direction) {
        return direction == Direction.NORTH ? 1 : direction == Direction.SOUTH ? -1 : 0;
    }

    /**
     * A breadth-first search, so the path found is a shortest one. Empty when the start already
     * meets the destination, or when it cannot be reached and no partial path is allowed; a
     * partial path ends at the tile reached closest to the destination.
     */
    public Array<Direction> findPath(PathRequests.Request request) {
        int z = request.from.getZ();
        int startX = request.from.getX();
        int startY = request.from.getY();
        IntMap<Direction> reachedBy = new IntMap<>();
        // The start is marked as visited with a placeholder step. The rebuild loop stops at the
        // start, so it never reads that step.
        reachedBy.put(TileKeys.key(startX, startY, z), Direction.UNKNOWN);
        IntArray queue = new IntArray();
        // The queue holds x and y as consecutive pairs, which is why head moves by 2.
        queue.add(startX, startY);
        int bestX = startX;
        int bestY = startY;
        int bestDistance = Integer.MAX_VALUE;
        boolean found = false;
        for (int head = 0; head < queue.size && !found; head += 2) {
            int x = queue.get(head);
            int y = queue.get(head + 1);
            int distance = Math.abs(x - request.to.getX()) + Math.abs(y - request.to.getY());
            found = isDestination(request, x, y, z);
            // The strict < keeps the first tile found at the best x-plus-y distance. When found is
            // true, the destination itself becomes the end of the path.
            if (found || distance < bestDistance) {
                bestX = x;
                bestY = y;
                bestDistance = distance;
            }
            for (Direction step : STEPS) {
                int nx = x + dx(step);
                int ny = y + dy(step);
                int key = TileKeys.key(nx, ny, z);
                // Range is measured from the start, not from the current tile, using the larger
                // axis offset. With range 3, a tile at (3, -2) from the start is in range and one
                // at (4, 0) is out.
                boolean inRange = request.unbounded
                        || Math.max(Math.abs(nx - startX), Math.abs(ny - startY)) <= request.range;
                // Only the tiles stepped onto are checked against the grid and the blockers; the
                // start tile never is.
                if (inRange && !reachedBy.containsKey(key) && !grid.isBlocked(nx, ny)
                        && !(request.avoidUnits && request.blockers.containsKey(key))) {
                    reachedBy.put(key, step);
                    queue.add(nx, ny);
                }
            }
        }
        Array<Direction> path = new Array<>();
        if (!found && !request.allowPartial) {
            return path;
        }
        // Walks back from the end tile by undoing each recorded step, so the steps are collected
        // end first. For example, going from (0, 0) to (2, 0) on open ground, (2, 0) and (1, 0)
        // were both entered by EAST, which gives EAST, EAST.
        for (int x = bestX, y = bestY; x != startX || y != startY; ) {
            Direction step = reachedBy.get(TileKeys.key(x, y, z));
            path.add(step);
            x -= dx(step);
            y -= dy(step);
        }
        path.reverse();
        return path;
    }

    private static boolean isDestination(PathRequests.Request request, int x, int y, int z) {
        int offX = Math.abs(x - request.to.getX());
        int offY = Math.abs(y - request.to.getY());
        // ADJACENT accepts the destination and all eight of its neighbours, so for a destination
        // of (5, 5), the tile (4, 6) counts. In both modes the floor must match.
        int reach = request.approachMode == PathRequests.ApproachMode.ADJACENT ? 1 : 0;
        return z == request.to.getZ() && offX <= reach && offY <= reach;
    }
}
