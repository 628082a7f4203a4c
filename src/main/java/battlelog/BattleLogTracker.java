/*
 * Collects log entries in the order they arrive and summarizes their count and time span.
 */
package battlelog;

import com.badlogic.gdx.utils.Array;
import protocol.TelemetryProto;

import java.util.Collection;
import java.util.List;

/**
 * Keeps the battle log lines for the stats report.
 */
public class BattleLogTracker {
    private final Array<BattleLogEntry> entries = new Array<>();

    public void add(BattleLogEntry entry) {
        entries.add(entry);
    }

    public Collection<BattleLogEntry> getEntries() {
        // Returns an unmodifiable copy, so entries added later do not appear in it.
        return List.of(entries.toArray(BattleLogEntry.class));
    }

    public TelemetryProto.StatsReport.Summary getSummary() {
        TelemetryProto.StatsReport.Summary.Builder summary = TelemetryProto.StatsReport.Summary.newBuilder()
                .setEntryCount(entries.size);
        if (entries.notEmpty()) {
            // first() and peek() are the first and last entries added, which give the real time
            // span only if entries arrive in time order. An empty log leaves both times unset.
            summary.setFirstMillis(entries.first().getTimeMillis()).setLastMillis(entries.peek().getTimeMillis());
        }
        return summary.build();
    }
}
