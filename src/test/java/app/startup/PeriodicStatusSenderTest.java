/*
 * Checks that PeriodicStatusSender sends one performance report after fifteen minutes, built from
 * a PerformanceStats that shares the same test clock, and none before. The three readings 30, 60
 * and 45 give an average of 45, a minimum of 30, a maximum of 60 and a sample count of 3.
 */
package app.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.battle.PerformanceStats;
import app.proto.Messages;
import app.protocol.ClientProto;
import app.testing.TestClock;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class PeriodicStatusSenderTest {

    @Test
    void sendsTheFrameRatesAndUptimeEveryFifteenMinutes() {
        TestClock clock = new TestClock(0);
        PerformanceStats stats = new PerformanceStats(clock);
        List<Object> sent = new ArrayList<>();
        PeriodicStatusSender sender = new PeriodicStatusSender(stats, sent::add, clock);
        stats.recordFps(30);
        stats.recordFps(60);
        stats.recordFps(45);

        // 899,999 ms is one millisecond short of fifteen minutes, so nothing is sent. At 900,000
        // ms one report goes out, and an immediate second call adds none.
        clock.millis = 15 * 60_000 - 1;
        sender.sendStatusIfDue();
        assertEquals(0, sent.size());
        clock.millis += 1;
        sender.sendStatusIfDue();
        sender.sendStatusIfDue();

        assertEquals(1, sent.size());
        ClientProto.PerformanceReport report = ((Messages.Request) sent.get(0)).getClientEvent().getPerformanceReport();
        assertEquals(45f, report.getAverageFps());
        assertEquals(30, report.getMinimumFps());
        assertEquals(60, report.getMaximumFps());
        assertEquals(3, report.getSampleCount());
        // Uptime is reported in seconds: 900,000 ms is 900.
        assertEquals(900, report.getUptime());
    }
}
