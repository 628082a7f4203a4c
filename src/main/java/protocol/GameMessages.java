/*
 * Groups plain message types: an immutable map-event state with a shared all-zero default, a
 * mutable target id wrapped by a target action, moderation warnings with their reason, and game
 * worlds with a sort index. Target ids and actions are filled by chained setters that return the
 * object itself. The other types take every value in the constructor and have no setters.
 */
package protocol;

/**
 * Game messages exchanged with the server.
 */
public class GameMessages {

    /**
     * The state of a map event: times in seconds (0 for none) and the energy spent on it.
     */
    public static class MapEvent {
        /**
         * One shared instance answers every getDefault call. Sharing it works because MapEvent has
         * only final fields and no setters. It has no next time and no active period, is not
         * completed and has no energy used.
         */
        private static final MapEvent DEFAULT = new MapEvent(0L, 0L, false, 0);

        private final long nextTimestamp;
        private final long activeUntil;
        private final boolean completed;
        private final int energyUsed;

        public MapEvent(long nextTimestamp, long activeUntil, boolean completed, int energyUsed) {
            this.nextTimestamp = nextTimestamp;
            this.activeUntil = activeUntil;
            this.completed = completed;
            this.energyUsed = energyUsed;
        }

        public static MapEvent getDefault() {
            return DEFAULT;
        }

        public long getNextTimestamp() {
            return nextTimestamp;
        }

        public long getActiveUntil() {
            return activeUntil;
        }

        public boolean isCompleted() {
            return completed;
        }

        public int getEnergyUsed() {
            return energyUsed;
        }
    }

    public static class TargetId {
        /**
         * Stays 0 until setValue is called. setValue returns this, so calls chain:
         * TargetId.create().setValue(42) prints TargetId(42).
         */
        private long value;

        public static TargetId create() {
            return new TargetId();
        }

        public TargetId setValue(long value) {
            this.value = value;
            return this;
        }

        public long getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "TargetId(" + value + ")";
        }
    }

    public static class TargetAction {
        private TargetId targetId;

        public static TargetAction create() {
            return new TargetAction();
        }

        /**
         * Stores the passed id object itself, so later setValue calls on that id also change this
         * action. Without a call the id is null, and the action prints TargetAction(null).
         */
        public TargetAction withTargetId(TargetId targetId) {
            this.targetId = targetId;
            return this;
        }

        public TargetId getTargetId() {
            return targetId;
        }

        @Override
        public String toString() {
            return "TargetAction(" + targetId + ")";
        }
    }

    /**
     * Moderation of the player's account.
     */
    public static class Moderation {
        public enum Reason {
            SPAM,
            CHEATING,
            OFFENSIVE_NAME
        }

        /**
         * A warning a moderator gave, with the moderator's comments (may be empty).
         */
        public static class Warning {
            private final Reason reason;
            private final String comments;

            /**
             * Both values are kept as given; nothing here checks for a null reason or null
             * comments.
             */
            public Warning(Reason reason, String comments) {
                this.reason = reason;
                this.comments = comments;
            }

            public Reason getReason() {
                return reason;
            }

            public String getComments() {
                return comments;
            }
        }
    }

    public static class Worlds {
        /**
         * A game world; its name starts with its server's code (see ServerInfo).
         */
        public static class World {
            private final String name;
            private final boolean pvp;
            private final int sortIndex;

            /**
             * Every field is final and set here once, so a World never changes after construction.
             */
            public World(String name, boolean pvp, int sortIndex) {
                this.name = name;
                this.pvp = pvp;
                this.sortIndex = sortIndex;
            }

            public String getName() {
                return name;
            }

            public boolean isPvp() {
                return pvp;
            }

            public int getSortIndex() {
                return sortIndex;
            }
        }
    }
}
