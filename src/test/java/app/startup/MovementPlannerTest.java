/*
 * Checks path planning on map 1 for following a target or friend and for walk targets. It also
 * checks a ChampionWalker that spends planned steps over time and sends each one. The player
 * starts at (1, 2), left of the wall at x 3. end replays a path from the player's position to find
 * the tile it stops on. PathResults.halt() is a shared result compared by identity, and
 * isNotApplicable marks a request with no plan.
 */
package app.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.avatar.WalkTarget;
import app.data.WorldData.Orientation.Direction;
import app.geometry.Movement;
import app.map.Tiles;
import app.movement.PathFinder;
import app.movement.PathRequests.ApproachMode;
import app.state.BattleState;
import app.settings.Positions;
import app.testing.TestWorld;
import app.units.Turret;
import com.badlogic.gdx.utils.Queue;
import org.junit.jupiter.api.Test;
import screens.PaymentsScreen;
import teams.TeamProto.TeamData.Team;

/**
 * Plans on map 1 of the content data: a rock wall at x 3 (open at y 0 and y 5) and a walled-in
 * tile at (8, 2). The player starts at (1, 2).
 */
class MovementPlannerTest {
    private final TestWorld world = new TestWorld();
    private final Turret wolf = new Turret(30, "Wolf", Team.ENEMY, false, 0);
    private final MovementPlanner planner;

    MovementPlannerTest() {
        world.battle.setMapId(1);
        world.player.setPosition(tile(1, 2));
        planner = new MovementPlanner(world.assets, world.host, world.settings);
    }

    private static Tiles.Position tile(int x, int y) {
        return Tiles.Position.newBuilder().setX(x).setY(y).build();
    }

    /**
     * Adds PathFinder's x and y offsets for each direction to the player's current tile.
     */
    private Tiles.Position end(Queue<Direction> path) {
        Tiles.Position at = world.battle.getPlayerPosition();
        int x = at.getX();
        int y = at.getY();
        for (Direction step : path) {
            x += PathFinder.dx(step);
            y += PathFinder.dy(step);
        }
        return tile(x, y);
    }

    /**
     * Sets a walk target with the given range, approach mode and report flag, both other flags
     * false, and plans against it.
     */
    private Queue<Direction> walk(Tiles.Position to, int range, ApproachMode mode, boolean report) {
        world.battle.setWalkTarget(new WalkTarget(to, range, mode, false, false, report));
        return planner.planPersistent();
    }

    private void followTheWolfBehindTheWall() {
        wolf.setPosition(tile(5, 2));
        world.battle.getUnits().put(30, wolf);
        world.battle.setFollowMode(BattleState.FollowMode.TARGET);
        world.battle.getTargetSelection().setTargetId(30);
    }

    @Test
    void theWalkerStepsAroundTheWallAtAWalkingPaceUntilNextToTheTargetAndSendsEachStep() {
        followTheWolfBehindTheWall();
        ChampionWalker walker = new ChampionWalker(planner, world.battle, world.host.getSender());
        // A 0.2 s update sends nothing yet. Twenty further 0.25 s updates bring the player next to
        // the wolf, with six steps sent and the first going east.
        walker.update(0.2f);
        assertTrue(world.sent.isEmpty());
        for (int step = 0; step < 20; step++) {
            walker.update(0.25f);
        }
        assertTrue(Positions.isAdjacent(world.battle.getPlayerPosition(), tile(5, 2)));
        assertEquals(6, world.sent.size());
        assertEquals(Direction.EAST, ((Movement.Step) world.sent.get(0)).getDirection());
    }

    @Test
    void followingPathsToTheTargetAroundTheWallHaltsNextToItAndElseFollowsTheFriend() {
        followTheWolfBehindTheWall();
        Queue<Direction> path = planner.nextPath();
        // The shortest way passes the gap at y 0: two steps up, four east and two down make 8
        // steps, ending on the wolf's tile (5, 2).
        assertEquals(8, path.size);
        assertEquals(tile(5, 2), end(path));

        // While a PaymentsScreen is showing the planner halts. After it is popped, the wolf is
        // moved to (2, 3), one step diagonally from the player, and the planner halts again.
        world.host.show(new PaymentsScreen());
        assertSame(PathResults.halt(), planner.nextPath());
        world.host.getScreens().pop();
        wolf.setPosition(tile(2, 3));
        assertSame(PathResults.halt(), planner.nextPath());

        // An id missing from the unit map gives no plan. In friend mode with the wolf as friend,
        // the planner halts.
        world.battle.getTargetSelection().setTargetId(99);
        assertTrue(PathResults.isNotApplicable(planner.nextPath()));
        world.battle.setFollowMode(BattleState.FollowMode.FRIEND);
        world.battle.getTargetSelection().setFriendlyId(30);
        assertSame(PathResults.halt(), planner.nextPath());
    }

    @Test
    void unitsInTheWayAreWalkedAroundOnlyWhenTheSettingsSaySo() {
        Turret bat = new Turret(31, "Bat", Team.ENEMY, false, 0);
        bat.setPosition(tile(2, 0));
        world.battle.getUnits().put(31, bat);
        // The bat at (2, 0) sits on the 8-step route. Walking around units takes the y 5 gap
        // instead: three down, four east and three up make 10 steps. With the setting off, the
        // route stays at 8.
        assertEquals(10, walk(tile(5, 2), 0, ApproachMode.EXACT, false).size);
        world.settings.setWalkAroundObjectsEnabled(false);
        assertEquals(8, walk(tile(5, 2), 0, ApproachMode.EXACT, false).size);
    }

    @Test
    void theWalkTargetsPathIsKeptUntilUsedUpOrTheTargetChanges() {
        Queue<Direction> path = walk(tile(5, 2), 0, ApproachMode.EXACT, false);
        // The returned queue is the battle's own path queue. After one step is removed, planning
        // again returns the remaining 7 instead of a new route.
        assertSame(world.battle.pathQueue(), path);
        path.removeFirst();
        assertEquals(7, planner.planPersistent().size);
        // A new target replaces the kept path. ADJACENT to (3, 2) needs one east step to (2, 2).
        assertEquals(1, walk(tile(3, 2), 0, ApproachMode.ADJACENT, false).size);

        // Either of the two remaining WalkTarget flags set makes planning halt.
        world.battle.setWalkTarget(new WalkTarget(tile(5, 2), 0, ApproachMode.EXACT, false, true, false));
        assertSame(PathResults.halt(), planner.planPersistent());
        world.battle.setWalkTarget(new WalkTarget(tile(2, 2), 0, ApproachMode.EXACT, true, false, false));
        assertSame(PathResults.halt(), planner.planPersistent());
    }

    @Test
    void anUnreachableTargetGetsThePathToTheClosestTileOrTheNoWayMessage() {
        // The walled-in tile cannot be reached, so the path ends two tiles from it. With range 1,
        // the path to (5, 2) stops at (2, 2).
        Queue<Direction> partial = walk(tile(8, 2), 0, ApproachMode.EXACT, true);
        Tiles.Position end = end(partial);
        assertEquals(2, Math.abs(end.getX() - 8) + Math.abs(end.getY() - 2));
        assertEquals(tile(2, 2), end(walk(tile(5, 2), 1, ApproachMode.EXACT, true)));

        // From inside the walled tile, the result has no plan and the walk target is kept. With
        // the report flag set, the "no way" status is shown and the walk target is cleared.
        world.player.setPosition(tile(8, 2));
        assertTrue(PathResults.isNotApplicable(walk(tile(1, 2), 0, ApproachMode.EXACT, false)));
        assertNotNull(world.battle.walkTarget());
        walk(tile(1, 2), 0, ApproachMode.EXACT, true);
        assertEquals("There is no way.", world.status());
        assertNull(world.battle.walkTarget());
    }
}
