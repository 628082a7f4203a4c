/*
 * Immutable description of one walk request plus a single mutable flag. Every field except fresh
 * is fixed in the constructor and only read back afterwards.
 */
package app.avatar;

import app.map.Tiles;
import app.movement.PathRequests;

/**
 * Where the player's avatar walks to, and how: how far the path search may look (0 or less for
 * no bound), whether the path may end next to the tile or the walk stops once next to it,
 * whether planning waits for the server to confirm the avatar's position, and whether an
 * unreachable target is reported. It is fresh until a plan has been made for it.
 */
public class WalkTarget {
    private final Tiles.Position destination;
    /**
     * A value of 0 or below means the search has no bound; the constructor does not check the
     * range.
     */
    private final int range;
    private final PathRequests.ApproachMode approachMode;
    private final boolean stopWhenAdjacent;
    private final boolean requiresSync;
    private final boolean reportsUnreachable;
    /**
     * The only mutable field. setFresh can also set it back to true, not just clear it.
     */
    private boolean fresh = true;

    /**
     * Stores every argument as given, without null or range checks.
     */
    public WalkTarget(Tiles.Position destination, int range, PathRequests.ApproachMode approachMode,
                      boolean stopWhenAdjacent, boolean requiresSync, boolean reportsUnreachable) {
        this.destination = destination;
        this.range = range;
        this.approachMode = approachMode;
        this.stopWhenAdjacent = stopWhenAdjacent;
        this.requiresSync = requiresSync;
        this.reportsUnreachable = reportsUnreachable;
    }

    public Tiles.Position destination() {
        return destination;
    }

    public int range() {
        return range;
    }

    public PathRequests.ApproachMode approachMode() {
        return approachMode;
    }

    public boolean stopWhenAdjacent() {
        return stopWhenAdjacent;
    }

    public boolean requiresSync() {
        return requiresSync;
    }

    public boolean reportsUnreachable() {
        return reportsUnreachable;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }
}
