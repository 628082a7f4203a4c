/*
 * Derives a map event's state from its status entry and the clock, and uses it to pick an icon,
 * decide whether the event can start, and order events. Every query looks up the status by event
 * id and falls back to the default MapEvent when none is stored. It then compares the status's
 * second-based timestamps with the clock's milliseconds converted to seconds. A stored next
 * timestamp of 0 is read as Long.MAX_VALUE, which marks the event as never scheduled and keeps it
 * from ever being ready.
 */
package app.battle;

import app.util.Clock;
import app.state.BattleState;
import app.settings.EnergyRules;
import mapevents.MapEventProto.MapEventDef;
import protocol.GameMessages.MapEvent;

import java.util.concurrent.TimeUnit;

public class MapEventHelper {
    /**
     * True only when energy remains and the event is not active, ready, completed or unscheduled,
     * that is, it has a next time still in the future.
     */
    public static boolean isReadyToStart(BattleState game, MapEventDef entry, Clock clock) {
        MapEvent status = game.getMapEvents().get(entry.getEventId(), MapEvent.getDefault());
        int remainingEnergy = EnergyRules.getRemainingEnergy(entry, status);
        return remainingEnergy > 0 && !isActive(game, entry.getEventId(), clock) && !isReady(game, entry.getEventId(), clock) && !isCompleted(game, entry.getEventId()) && !isNeverScheduled(game, entry.getEventId());
    }

    /**
     * Comparator order: active events first, with the one active longer ahead. Then completed
     * before not completed, then ready before not ready, and remaining ties go to the earlier next
     * time. Example: both active, until 500 and 300, gives -1 * compare(500, 300) = -1, so the
     * left one comes first.
     */
    public static int compareEvents(BattleState game, Clock clock, MapEventDef left, MapEventDef right) {
        boolean leftActive = isActive(game, left.getEventId(), clock);
        boolean rightActive = isActive(game, right.getEventId(), clock);
        int activeDelta = -1 * Boolean.compare(leftActive, rightActive);
        int activeUntilDelta = -1 * Long.compare(getActiveUntil(game, left.getEventId()), getActiveUntil(game, right.getEventId()));
        if (leftActive && rightActive) {
            return activeUntilDelta;
        } else if (activeDelta != 0) {
            return activeDelta;
        } else {
            int completedDelta = -1 * Boolean.compare(isCompleted(game, left.getEventId()), isCompleted(game, right.getEventId()));
            if (completedDelta != 0) {
                return completedDelta;
            } else {
                boolean leftReady = isReady(game, left.getEventId(), clock);
                boolean rightReady = isReady(game, right.getEventId(), clock);
                int readyDelta = -1 * Boolean.compare(leftReady, rightReady);
                // Unscheduled events read as Long.MAX_VALUE here, so they sort after every
                // scheduled one.
                int nextDelta = Long.compare(getNextTimestamp(game, left.getEventId()), getNextTimestamp(game, right.getEventId()));
                if (leftReady && rightReady) {
                    return nextDelta;
                } else {
                    return readyDelta != 0 ? readyDelta : nextDelta;
                }
            }
        }
    }

    public static String iconForEvent(BattleState game, int eventId, Clock clock) {
        if (isActive(game, eventId, clock)) {
            return "icon_map_event_active";
        } else if (!isReady(game, eventId, clock) && !isCompleted(game, eventId)) {
            return isNeverScheduled(game, eventId) ? "icon_map_event_inactive" : "icon_map_event_not_ready";
        } else {
            return "icon_map_event_ready";
        }
    }

    private static long getNextTimestamp(BattleState game, int eventId) {
        MapEvent status = game.getMapEvents().get(eventId, MapEvent.getDefault());
        long timestamp = status.getNextTimestamp();
        return timestamp == 0L ? Long.MAX_VALUE : timestamp;
    }

    private static long getActiveUntil(BattleState game, int eventId) {
        MapEvent status = game.getMapEvents().get(eventId, MapEvent.getDefault());
        return status.getActiveUntil();
    }

    private static boolean isActive(BattleState game, int eventId, Clock clock) {
        // Active while the active-until second is strictly later than the current second.
        return getActiveUntil(game, eventId) > TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis());
    }

    private static boolean isNeverScheduled(BattleState game, int eventId) {
        return getNextTimestamp(game, eventId) == Long.MAX_VALUE;
    }

    private static boolean isCompleted(BattleState game, int eventId) {
        MapEvent status = game.getMapEvents().get(eventId, MapEvent.getDefault());
        return status.isCompleted();
    }

    private static boolean isReady(BattleState game, int eventId, Clock clock) {
        // Ready once the next time has been reached; never true for an unscheduled event, since
        // Long.MAX_VALUE exceeds any second count.
        return getNextTimestamp(game, eventId) <= TimeUnit.MILLISECONDS.toSeconds(clock.currentTimeMillis());
    }
}
