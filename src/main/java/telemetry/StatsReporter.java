package telemetry;

import app.network.ActionSender;

import battlelog.BattleLogEntry;
import battlelog.BattleLogTracker;

import app.state.BattleState;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntMap;

import protocol.RequestProto;
import protocol.TelemetryProto;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.settings.GameSettings;
import app.settings.SampleStats;

import app.util.Clock;

/**
 * Collects input statistics and battle logs into a {@link TelemetryProto.StatsReport}
 * payload and periodically sends it through the action sender.
 */
public class StatsReporter {
    /**
     * Minimum delay before the next batch is sent.
     */
    static final long MIN_DELAY_MS = TimeUnit.MINUTES.toMillis(5);
    /**
     * Maximum delay before the next batch is sent.
     */
    static final long MAX_DELAY_MS = TimeUnit.MINUTES.toMillis(10);

    /**
     * Outgoing network action sender.
     */
    private final ActionSender client;
    /**
     * Battle log tracker providing the summary and the logged entries.
     */
    private final BattleLogTracker tracker;
    /**
     * Timestamp provider for the send scheduler.
     */
    private final Clock clock;
    /**
     * Randomness source for jittering send times.
     */
    private final Random random;
    /**
     * Input processor that gathers the input stats.
     */
    private final InputStatsCollector inputHandler;
    /**
     * Temporary snapshot of pending sample values.
     */
    private final FloatArray pendingSamples;
    /**
     * Absolute time for the next send.
     */
    private long nextSendTime;

    /**
     * Uses a real clock and a new Random; the package-private constructor lets both be replaced so
     * scheduling can be driven deterministically.
     */
    public StatsReporter(BattleState state, GameSettings settings, ActionSender client, Stage stage, BattleLogTracker tracker) {
        this(state, settings, client, stage, tracker, new Clock(), new Random());
    }

    /**
     * Pools the samples of every bucket into one list, so mean and standard deviation cover all
     * buckets together rather than per bucket; sample and fail counts are summed.
     */
    private TelemetryProto.StatsReport.InputStats buildInputStats(IntMap<StatsBucket> buckets) {
        // pendingSamples is reused across calls, so it must be cleared or the previous payload's
        // samples would be counted again.
        pendingSamples.clear();
        var totalCount = 0;
        var totalFails = 0;
        for (var entry : buckets) {
            final var samples = entry.value.getSamples();
            pendingSamples.addAll(samples);
            totalCount += samples.size;
            totalFails += entry.value.getFailCount();
        }
        return TelemetryProto.StatsReport.InputStats.newBuilder()
                .setMean(SampleStats.mean(pendingSamples))
                .setStdDev(SampleStats.standardDeviation(pendingSamples))
                .setSampleCount(totalCount)
                .setFailCount(totalFails)
                .build();
    }

    /**
     * Computes the next jittered send time.
     *
     * @return Absolute timestamp for the next send
     */
    private long scheduleNextTime() {
        // The jitter bound is MAX_DELAY_MS - MIN_DELAY_MS = 300000 ms, and nextInt excludes it, so
        // the result lies between now + 300000 and now + 599999 ms.
        return clock.currentTimeMillis() + MIN_DELAY_MS + random.nextInt((int) (MAX_DELAY_MS - MIN_DELAY_MS));
    }

    public InputAdapter getInputHandler() {
        return inputHandler;
    }

    /**
     * Sends the collected stats and battle logs immediately.
     */
    public void send() {
        final var payload = TelemetryProto.StatsReport.newBuilder()
                .setTouchStats(buildInputStats(inputHandler.getTouchBuckets()))
                .setKeyStats(buildInputStats(inputHandler.getKeyBuckets()))
                .setSummary(tracker.getSummary());

        // Add battle logs until more than 10000 characters were added
        final Collection<BattleLogEntry> logEntries = tracker.getEntries();
        // With no entries the report is still sent, just without battle logs.
        if (logEntries != null) {
            int charTotal = 0;
            for (final var e: logEntries) {
                final var encodedMessage = Base64Coder.encodeString(e.toString());
                payload.addBattleLog(encodedMessage);
                charTotal += encodedMessage.length();
                // The check runs after adding, so the entry that crosses the limit is kept; the
                // total may exceed 10000 by up to one encoded entry. The Base64 length is counted,
                // not the raw text length.
                if (charTotal > 10_000) break;
            }
        }

        client.send(
                RequestProto.Request.newBuilder()
                        .setTelemetry(
                                TelemetryProto.Telemetry.newBuilder()
                                        .setStatsReport(payload)
                        )
                        .build()
        );
        // Clears the collected input so the next report holds only input gathered after this send.
        inputHandler.reset();
    }

    /**
     * Sends the collected stats if the next send time has passed.
     */
    public void sendIfDue() {
        if (clock.currentTimeMillis() < nextSendTime) return;
        // Rescheduling happens before sending, so a send that throws still waits for the new time.
        // The delay counts from now, not from the missed due time.
        nextSendTime = scheduleNextTime();
        send();
    }

    /**
     * Builds the stats reporter with injected time and random dependencies.
     *
     * @param client        Network sender used to enqueue actions
     * @param clock         Timestamp provider
     * @param random        Randomness source for schedule jitter
     */
    StatsReporter(BattleState state, GameSettings settings, ActionSender client, Stage stage, BattleLogTracker tracker, Clock clock, Random random) {
        this.client = client;
        this.tracker = tracker;
        this.clock = clock;
        this.random = random;
        pendingSamples = new FloatArray();

        inputHandler = new InputStatsCollector(state, settings, stage, clock);
        // The first report is sent at least five minutes after construction.
        nextSendTime = scheduleNextTime();
    }
}
