/*
 * Checks how ping timeouts are parsed and clamped from player stats built from four values, and
 * how the ping interval depends on how long the session has run.
 */
package app.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.testing.TestClock;
import data.PlayerData.PlayerStats;
import org.junit.jupiter.api.Test;

class PingTimeoutsTest {

    @Test
    void parseTimeoutClampsBetweenTheScaledBaseAndTheLimit() {
        PlayerStats stats = new PlayerStats(100, true, 200, 0);
        assertEquals(110, PingTimeouts.scaledValue(stats));
        // With 100 and a limit of 200, a value above is cut to 199, and a value below or
        // unparsable text rises to the scaled 110.
        assertEquals(199, PingTimeouts.parseTimeout(stats, "500"));
        assertEquals(110, PingTimeouts.parseTimeout(stats, "50"));
        assertEquals(150, PingTimeouts.parseTimeout(stats, "150"));
        assertEquals(110, PingTimeouts.parseTimeout(stats, "abc"));
        assertEquals(Integer.MAX_VALUE, PingTimeouts.parseTimeout(new PlayerStats(100, false, 0, 0), "5000000000"));
    }

    @Test
    void pingIntervalIsShorterWhileTheSessionLastsAnHourOrMore() {
        TestClock clock = new TestClock(1_000_000);
        // The clock reads 1,000 seconds, and the fourth value is that plus 3,600 or 3,599: one
        // exactly an hour on, one a second short.
        PlayerStats longSession = new PlayerStats(300, false, 0, 1_000 + 3_600);
        PlayerStats shortSession = new PlayerStats(300, false, 0, 1_000 + 3_599);
        assertEquals(50, PingTimeouts.pingInterval(longSession, clock));
        assertEquals(500, PingTimeouts.pingInterval(shortSession, clock));
        assertEquals(100, PingTimeouts.tenthOrMin(1000));
        assertEquals(50, PingTimeouts.tenthOrMin(300));
    }
}
