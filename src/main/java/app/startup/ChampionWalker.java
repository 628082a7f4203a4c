/*
 * Moves the player's champion one tile per tick, at most one step for every STEP_SECONDS of frame
 * time. Each tick that fires asks the planner for the current path and falls back to the
 * persistent plan when the current one does not apply. It then takes one direction off the path,
 * shifts the champion's local position by that direction's tile offset, and sends the step to the
 * server. The local position changes here without waiting for any reply.
 */
package app.startup;

import app.data.WorldData.Orientation.Direction;
import app.geometry.Movement;
import app.map.Tiles;
import app.movement.PathFinder;
import app.network.ActionSender;
import app.state.BattleState;
import com.badlogic.gdx.utils.Queue;

/**
 * Walks the player's champion along the movement planner's paths at a walking pace: each step
 * moves it one tile in its direction and is sent to the game server. A halt stops it.
 */
public class ChampionWalker {
    /**
     * The seconds one step takes.
     */
    private static final float STEP_SECONDS = 0.25f;

    private final MovementPlanner planner;
    private final BattleState battle;
    private final ActionSender sender;
    /**
     * Seconds gathered since the last step. It is reset to zero rather than reduced by
     * STEP_SECONDS, so time past a tick is dropped: with 0.2-second frames a step fires at 0.4 s
     * and again at 0.8 s, not every 0.25 s.
     */
    private float sinceStep;

    public ChampionWalker(MovementPlanner planner, BattleState battle, ActionSender sender) {
        this.planner = planner;
        this.battle = battle;
        this.sender = sender;
    }

    /**
     * Called every frame with the seconds since the last.
     */
    public void update(float delta) {
        sinceStep += delta;
        if (sinceStep < STEP_SECONDS) {
            return;
        }
        sinceStep = 0;
        Queue<Direction> path = planner.nextPath();
        // Only the not-applicable marker leads to the persistent plan. A halt is also an empty
        // queue but a different instance, so it skips the fallback and stops at the empty check
        // below.
        if (PathResults.isNotApplicable(path)) {
            path = planner.planPersistent();
        }
        // The halt and not-applicable answers are empty queues.
        if (path.isEmpty()) {
            return;
        }
        // removeFirst takes the step out of the queue the planner returned.
        Direction step = path.removeFirst();
        Tiles.Position at = battle.getPlayerPosition();
        // Only x and y are rebuilt from the old position, so its floor (z) is kept.
        battle.getPlayer().setPosition(at.toBuilder()
                .setX(at.getX() + PathFinder.dx(step)).setY(at.getY() + PathFinder.dy(step)).build());
        sender.send(Movement.Step.newBuilder().setDirection(step).build());
    }
}
