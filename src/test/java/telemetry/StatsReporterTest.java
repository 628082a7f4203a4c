/*
 * Checks the telemetry reporter. It pools touch and key timings from its input handler, adds the
 * battle log and summary, and sends a report through the callback into sent. It times reports with
 * the test clock and a seeded Random.
 */
package telemetry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;

import app.state.BattleState;
import app.testing.Headless;
import app.testing.TestClock;
import battlelog.BattleLogEntry;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import model.StatusMessage;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import protocol.RequestProto;
import protocol.TelemetryProto;

class StatsReporterTest {
    private final List<Object> sent = new ArrayList<>();
    private final TestClock clock = new TestClock(1_000_000);
    private final BattleState battle = new BattleState(null);
    private StatsReporter reporter;
    private InputAdapter input;

    @BeforeEach
    void create() {
        Headless.start();
        Stage stage = new Stage(new ScreenViewport(), mock(Batch.class));
        stage.getViewport().update(640, 480, true);
        Actor button = new Actor();
        // The tall button covers x from 0 to 50 at every height, so touches at x 10 land on it and
        // touches at x 200 miss it.
        button.setBounds(0, -1000, 50, 2000);
        button.setTouchable(Touchable.enabled);
        stage.addActor(button);
        reporter = new StatsReporter(battle, null, sent::add, stage, battle.getBattleLog(), clock, new Random(1));
        input = reporter.getInputHandler();
    }

    private void touch(int downX, int upX, long heldMillis) {
        // Near the bottom of the 480-pixel screen; the button's height makes the exact y
        // irrelevant.
        int screenY = 470;
        input.touchDown(downX, screenY, 0, 0);
        clock.millis += heldMillis;
        input.touchUp(upX, screenY, 0, 0);
    }

    private TelemetryProto.StatsReport lastReport() {
        return ((RequestProto.Request) sent.get(sent.size() - 1)).getTelemetry().getStatsReport();
    }

    @Test
    void sendReportsPooledInputStatsAndBattleLogsThenClearsTheInput() {
        // A 100 ms tap that stays on the button, then a 300 ms press that ends off it.
        touch(10, 20, 100);
        touch(10, 200, 300);
        input.keyDown(5);
        clock.millis += 40;
        input.keyUp(5);
        battle.showMessage(new StatusMessage("You hit the wolf."));

        reporter.send();

        TelemetryProto.StatsReport report = lastReport();
        // Holds of 100 and 300 give a mean of 200 and a deviation of 100, and the press that ends
        // off the button is also counted as one failure.
        assertEquals(200f, report.getTouchStats().getMean());
        assertEquals(100f, report.getTouchStats().getStdDev());
        assertEquals(2, report.getTouchStats().getSampleCount());
        assertEquals(1, report.getTouchStats().getFailCount());
        assertEquals(40f, report.getKeyStats().getMean());
        assertEquals(1, report.getSummary().getEntryCount());
        // Battle log entries go out Base64 encoded, and the decoded text ends with the message.
        assertTrue(Base64Coder.decodeString(report.getBattleLog(0)).endsWith(" You hit the wolf."));

        reporter.send();
        // The second report starts from empty touch stats.
        assertEquals(0, lastReport().getTouchStats().getSampleCount());
    }

    @Test
    void battleLogsStopAfterTheEntryThatCrossesTenThousandCharacters() {
        String text = "x".repeat(2_998);
        for (int i = 0; i < 10; i++) {
            battle.getBattleLog().add(new BattleLogEntry(1, text));
        }
        // Two entries make 8,000 characters, below the limit; the third reaches 12,000, so the
        // other seven are left out.
        reporter.send();
        // each entry encodes to 4,000 characters: the third crosses the limit and is kept
        assertEquals(3, lastReport().getBattleLogCount());
    }

    @Test
    void sendIfDueWaitsFiveToTenMinutesBetweenReports() {
        // The first check, made at the start time, sends nothing.
        reporter.sendIfDue();
        assertTrue(sent.isEmpty());
        clock.millis += StatsReporter.MIN_DELAY_MS - 1;
        reporter.sendIfDue();
        assertTrue(sent.isEmpty());
        // This brings the clock to MAX_DELAY_MS - 1 past the start, which is due with the seeded
        // Random.
        clock.millis += StatsReporter.MAX_DELAY_MS - StatsReporter.MIN_DELAY_MS;
        reporter.sendIfDue();
        assertEquals(1, sent.size());
        // Right after a report, the next one is not yet due.
        reporter.sendIfDue();
        assertEquals(1, sent.size());
    }
}
