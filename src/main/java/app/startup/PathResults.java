/*
 * Supplies two marker queues the planner returns instead of a path. Callers compare them by
 * reference, so an empty queue the planner builds itself is neither marker.
 */
package app.startup;

import app.data.WorldData.Orientation.Direction;
import com.badlogic.gdx.utils.Queue;

/**
 * The two answers of the movement planner that are not paths: the plan does not apply (another
 * may), and the player halts. Each is one shared empty queue, told apart by identity.
 */
public class PathResults {
    /**
     * Every caller gets these same instances; ChampionWalker relies on both being empty to stop at
     * its isEmpty check.
     */
    private static final Queue<Direction> NOT_APPLICABLE = new Queue<>();
    private static final Queue<Direction> HALT = new Queue<>();

    public static Queue<Direction> notApplicable() {
        return NOT_APPLICABLE;
    }

    public static Queue<Direction> halt() {
        return HALT;
    }

    public static boolean isNotApplicable(Queue<Direction> result) {
        return result == NOT_APPLICABLE;
    }
}
