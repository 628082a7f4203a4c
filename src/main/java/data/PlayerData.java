/*
 * Groups player data types. PlayerStats is an immutable holder whose four figures are stored
 * exactly as passed, so any scaling or limit is applied by whoever reads them.
 */
package data;

public class PlayerData {
    /**
     * The ping figures of the player's session: the base timeout, whether it is scaled up by a
     * tenth, its limit (0 for none) and when the session ends.
     */
    public static class PlayerStats {
        private final long baseValue;
        private final boolean scaled;
        private final long limit;
        private final long endSeconds;

        /**
         * Takes the figures in the order base value, scaled, limit, end seconds.
         */
        public PlayerStats(long baseValue, boolean scaled, long limit, long endSeconds) {
            this.baseValue = baseValue;
            this.scaled = scaled;
            this.limit = limit;
            this.endSeconds = endSeconds;
        }

        public long getBaseValue() {
            return baseValue;
        }

        public boolean isScaled() {
            return scaled;
        }

        public long getLimit() {
            return limit;
        }

        public long getEndSeconds() {
            return endSeconds;
        }
    }
}
