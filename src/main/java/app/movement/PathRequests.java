/*
 * Builds path searches one setting at a time. create gives a fresh Request with default values,
 * and every setter returns the same Request so that calls can be chained. PathFinder reads the
 * fields directly, because they are package-private.
 */
package app.movement;

import app.map.Tiles;
import app.units.BattleUnit;
import com.badlogic.gdx.utils.IntMap;

/**
 * Makes the requests the path finder answers.
 */
public class PathRequests {
    /**
     * Whether a path must end on the destination or may end next to it.
     */
    public enum ApproachMode {
        EXACT,
        ADJACENT
    }

    /**
     * Makes a new Request on each call, so requests are never shared between searches.
     */
    public Request create() {
        return new Request();
    }

    /**
     * A path search: its ends, the units in the way by tile key (they block only when walking
     * around objects is preferred), how far from the start it may look unless unbounded, and
     * whether a path towards an unreachable destination may end at the closest tile reached.
     */
    public static class Request {
        Tiles.Position from = Tiles.Position.getDefaultInstance();
        Tiles.Position to = Tiles.Position.getDefaultInstance();
        IntMap<BattleUnit> blockers = new IntMap<>();
        /**
         * By default the search is exact, units are not avoided and no partial path is returned.
         */
        ApproachMode approachMode = ApproachMode.EXACT;
        boolean avoidUnits;
        /**
         * The default is 0. Unless unbounded is set, no neighbour of the start is then in range,
         * and the search never leaves the start.
         */
        int range;
        boolean unbounded;
        boolean allowPartial;

        public Request from(Tiles.Position from) {
            this.from = from;
            return this;
        }

        public Request to(Tiles.Position to) {
            this.to = to;
            return this;
        }

        /**
         * Keeps the caller's map itself, so the search sees any later changes made to it.
         */
        public Request blockers(IntMap<BattleUnit> blockers) {
            this.blockers = blockers;
            return this;
        }

        public Request approachMode(ApproachMode approachMode) {
            this.approachMode = approachMode;
            return this;
        }

        /**
         * True to walk around the units in the way.
         */
        public Request preference(boolean avoidUnits) {
            this.avoidUnits = avoidUnits;
            return this;
        }

        public Request range(int range) {
            this.range = range;
            return this;
        }

        public Request unbounded(boolean unbounded) {
            this.unbounded = unbounded;
            return this;
        }

        public Request allowPartial(boolean allowPartial) {
            this.allowPartial = allowPartial;
            return this;
        }
    }
}
