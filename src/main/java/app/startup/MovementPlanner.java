/*
 * Produces queues of directions for the battle player to walk. nextPath aims at the unit followed
 * in target mode and, when that does not apply, at the followed friendly unit, both through
 * planToEntity. planPersistent aims at the walk target and keeps its result in the player's own
 * path queue, reusing it while the target object stays the same. Results are either waypoints or a
 * PathResults marker: notApplicable lets the caller try something else, while halt means stand
 * still. The path finder is built once from the map the player is on at construction.
 */
package app.startup;

import app.assets.AssetStore;
import app.avatar.WalkTarget;
import app.util.LocalizedStrings;
import app.units.BattleUnit;
import model.StatusMessage;
import app.map.Tiles.Position;
import app.data.WorldData.Orientation.Direction;
import app.maps.MapDefinition;
import app.maps.MapGrid;
import app.maps.MapStore;
import app.movement.PathFinder;
import app.movement.PathRequests;
import app.state.BattleState;
import app.player.PlayerContext;
import app.settings.BlockingUnits;
import app.settings.GameSettings;
import app.settings.Positions;
import app.settings.TileKeys;
import app.world.GameData;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Queue;

/**
 * Plans movement paths for the battle player: towards the followed target, towards the followed friendly
 * target, or towards the avatar's walk target. When no way to a walk target is found and the target asks for
 * it, a "no way" error status is shown and the walk target is cleared.
 */
public class MovementPlanner {

    private final AssetStore assets;

    private final PlayerContext playerContext;

    private final GameSettings settings;

    private final PathFinder pathFinder;

    private final BlockingUnits blockingUnits;

    private final PathRequests pathRequests;

    /**
     * The walk target the player's path queue was last filled for; it is compared by identity to
     * decide whether that queue can be reused.
     */
    private WalkTarget lastTarget;

    public MovementPlanner(AssetStore assets, PlayerContext playerContext, GameSettings settings) {

        this.assets = assets;
        this.playerContext = playerContext;
        this.settings = settings;
        GameData gameData = playerContext.world().data();
        MapStore maps = playerContext.world().maps();
        BattleState battlePlayer = playerContext.battleState();
        // Grid and passability come from the map id at construction, so a planner only fits that
        // map.
        MapDefinition mapDefinition = maps.definitions().get(battlePlayer.getMapId());
        MapGrid grid = new MapGrid(mapDefinition, battlePlayer.mapLayer());
        IntIntMap passability = gameData.maps().forMap(battlePlayer.getMapId());
        this.pathFinder = new PathFinder(grid, gameData.tileTypes(), passability);
        this.blockingUnits = new BlockingUnits(battlePlayer, settings);
        this.pathRequests = new PathRequests();
    }

    private boolean isBusy() {

        // Any current screen counts as busy, which turns planning into halt instead of a path.
        return playerContext.screen().getScreens().getCurrent() != null;
    }

    private Queue<Direction> planMoveToTarget() {

        BattleState battlePlayer = playerContext.battleState();
        if (battlePlayer.followMode() != BattleState.FollowMode.FOLLOW_TARGET) {

            return PathResults.notApplicable();
        }
        return planToEntity(battlePlayer.getTargetSelection().getTargetId());
    }

    private Queue<Direction> planToEntity(long entityId) {

        BattleState battlePlayer = playerContext.battleState();
        BattleUnit entity = battlePlayer.getUnits().get(entityId);
        if (entity == null) {

            return PathResults.notApplicable();
        }
        if (isBusy()) {

            return PathResults.halt();
        }
        Position mapTile = entity.getPosition();
        // Being next to the unit already leaves nothing to walk, so adjacency is checked before
        // any search.
        if (Positions.isAdjacent(battlePlayer.getPlayerPosition(), mapTile)) {

            return PathResults.halt();
        }
        IntMap<BattleUnit> blockers = blockingUnits.byTile();
        // The unit's own tile is dropped from the blockers so the search can aim at the tile it
        // stands on.
        blockers.remove(TileKeys.key(mapTile));
        // Search range is fixed at 10 here; an empty result becomes halt rather than
        // notApplicable, so the follow mode keeps the player standing.
        Array<Direction> path = pathFinder.findPath(
                pathRequests.create().from(battlePlayer.getPlayerPosition()).to(mapTile).blockers(blockers)
                        .preference(settings.isWalkAroundObjectsEnabled())
                        .range(10));
        Queue<Direction> waypoints = new Queue<>();
        for (Direction dir : path) {

            waypoints.addLast(dir);
        }
        if (waypoints.isEmpty()) {

            return PathResults.halt();
        }
        return waypoints;
    }

    private Queue<Direction> planFollowFriendly() {

        BattleState battlePlayer = playerContext.battleState();
        if (battlePlayer.followMode() != BattleState.FollowMode.FOLLOW_FRIENDLY_TARGET) {

            return PathResults.notApplicable();
        }
        return planToEntity(battlePlayer.getTargetSelection().getFriendlyId());
    }

    private Queue<Direction> planApproachTarget() {

        BattleState battlePlayer = playerContext.battleState();
        WalkTarget target = battlePlayer.walkTarget();
        if (target == null) {

            return PathResults.notApplicable();
        }
        Position destination = target.destination();
        if (destination.equals(battlePlayer.getPlayerPosition())) {

            return PathResults.notApplicable();
        }
        if (isBusy()) {

            return PathResults.halt();
        }
        // For targets that require sync, planning waits until the local position equals the synced
        // position.
        if (target.requiresSync() && !battlePlayer.getPlayerPosition().equals(battlePlayer.syncedPosition())) {

            return PathResults.halt();
        }
        // Marked not fresh once planning passes the busy and sync checks, even if the adjacency
        // check then halts.
        target.setFresh(false);
        if (Positions.isAdjacent(battlePlayer.getPlayerPosition(), destination) && target.stopWhenAdjacent()) {

            return PathResults.halt();
        }
        Queue<Direction> waypoints = battlePlayer.pathQueue();
        // With the same target object and waypoints left, the queue being walked is returned as
        // is, so no new search runs on every call.
        if (target == lastTarget && !waypoints.isEmpty()) {

            return waypoints;
        }
        IntMap<BattleUnit> blockers = blockingUnits.byTile();
        // A range of zero or less makes the search unbounded, and partial paths are allowed for
        // walk targets.
        Array<Direction> path = pathFinder.findPath(pathRequests.create().from(battlePlayer.getPlayerPosition()).to(destination)
                .blockers(blockers)
                .approachMode(target.approachMode())
                .preference(settings.isWalkAroundObjectsEnabled())
                .range(target.range())
                .unbounded(target.range() <= 0)
                .allowPartial(true));
        // The player's queue is emptied and refilled in place, so every holder of it sees the new
        // path.
        waypoints.clear();
        for (Direction dir : path) {

            waypoints.addLast(dir);
        }
        // Stored even when the path is empty; since reuse needs a non-empty queue, the next call
        // for the same target searches again.
        lastTarget = target;
        // Only targets that report unreachability show the "noWay" status and drop the walk
        // target; others keep it and get notApplicable.
        if (waypoints.isEmpty() && target.reportsUnreachable()) {

            LocalizedStrings strings = new LocalizedStrings(assets, "Status");
            battlePlayer.showMessage(new StatusMessage(strings.get("noWay"), StatusMessage.Severity.ERROR));
            battlePlayer.setWalkTarget(null);
        }
        if (waypoints.isEmpty()) {

            return PathResults.notApplicable();
        }
        return waypoints;
    }

    /**
     * Path towards the followed target; when that does not apply, the path towards the followed friendly
     * target.
     */
    public Queue<Direction> nextPath() {

        Queue<Direction> result = planMoveToTarget();
        if (!PathResults.isNotApplicable(result)) {

            return result;
        }
        return planFollowFriendly();
    }

    /**
     * Path towards the battle player's walk target.
     */
    public Queue<Direction> planPersistent() {

        return planApproachTarget();
    }
}
