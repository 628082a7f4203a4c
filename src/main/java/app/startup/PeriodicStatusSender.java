/*
 * Polled through sendStatusIfDue, it sends one performance report with average, minimum and
 * maximum FPS, sample count and uptime. A report goes out once 15 minutes have passed since the
 * last send, or since construction for the first one.
 */
package app.startup;

import app.battle.PerformanceStats;
import app.util.Clock;
import app.network.ActionSender;
import app.protocol.ClientProto;
import app.proto.Messages;

import java.util.concurrent.TimeUnit;

/**
 * Sends the collected statistics to the server at most every 15 minutes.
 */
public class PeriodicStatusSender {

    private static final long CHECK_INTERVAL = TimeUnit.MINUTES.toMillis(15);

    private final PerformanceStats stats;

    private final ActionSender connection;

    private final Clock clock;

    private long lastSent;

    public PeriodicStatusSender(PerformanceStats stats, ActionSender connection) {

        this(stats, connection, new Clock());
    }

    PeriodicStatusSender(PerformanceStats stats, ActionSender connection, Clock clock) {

        this.stats = stats;
        this.connection = connection;
        this.clock = clock;
        // Starting from construction time means the first report waits the full 15 minutes instead
        // of going out on the first call.
        this.lastSent = clock.currentTimeMillis();
    }

    public void sendStatusIfDue() {

        long now = clock.currentTimeMillis();
        if (now - lastSent < CHECK_INTERVAL) {

            return;
        }
        // The time is stored before the send call, so the next interval is measured from this
        // check, whatever send does.
        lastSent = now;
        connection.send(Messages.Request.newBuilder().setClientEvent(ClientProto.ClientEvent.newBuilder()
                .setPerformanceReport(ClientProto.PerformanceReport.newBuilder()
                        .setAverageFps(stats.averageFps())
                        .setMinimumFps(stats.minimumFps())
                        .setMaximumFps(stats.maximumFps())
                        .setSampleCount(stats.sampleCount())
                        .setUptime((int) stats.uptime())))
                .build());
    }
}
