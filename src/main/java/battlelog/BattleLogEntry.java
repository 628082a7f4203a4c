/*
 * Pairs a timestamp in milliseconds with its text; toString puts the time first, so 1500 and "hit"
 * give "1500 hit".
 */
package battlelog;

/**
 * One line of the battle log.
 */
public class BattleLogEntry {
    private final long timeMillis;
    private final String text;

    public BattleLogEntry(long timeMillis, String text) {
        this.timeMillis = timeMillis;
        this.text = text;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    @Override
    public String toString() {
        return timeMillis + " " + text;
    }
}
