/*
 * Runs the whole client on the headless backend. Each test starts it through create, resize and
 * render, captures the input multiplexer it registers and reads its stages from that. Gdx.input is
 * replaced by a mock and the application logger by one that records lines, and both are restored
 * after each test. The saved preferences are wiped before and after each test, so no test sees
 * another's settings.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import app.overlay.WorldTouchController;
import app.proto.NewsData;
import app.settings.GameSettings;
import app.testing.Headless;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.scenes.scene2d.Stage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class GameClientTest {
    private final HeadlessPreferences saved;
    private final Input input;
    private final ApplicationLogger logger;
    /**
     * Filled by the recording logger; a copy-on-write list lets lines be added from other threads
     * while a test streams over it.
     */
    private final List<String> logged = new CopyOnWriteArrayList<>();
    private final GameClient client = new GameClient();
    private InputMultiplexer multiplexer;

    GameClientTest() {
        // Starts the headless backend first, so the Gdx.input and logger saved next are the
        // headless ones that are put back after each test.
        Headless.start();
        saved = new HeadlessPreferences("game-client", ".prefs/");
        input = Gdx.input;
        logger = Gdx.app.getApplicationLogger();
    }

    @BeforeEach
    void start() {
        // Clears the preferences file so the client starts with no saved settings.
        saved.clear();
        saved.flush();
        // A mock lets the verify below capture the processor the client registers.
        Gdx.input = mock(Input.class);
        Gdx.app.setApplicationLogger(new ApplicationLogger() {
            public void log(String tag, String message) {
                logged.add(tag + " " + message);
            }

            public void log(String tag, String message, Throwable exception) {
                log(tag, message);
            }

            public void error(String tag, String message) {
                log(tag, message);
            }

            public void error(String tag, String message, Throwable exception) {
                log(tag, message);
            }

            public void debug(String tag, String message) {
            }

            public void debug(String tag, String message, Throwable exception) {
            }
        });
        // Follows the application's create, resize, render order, so the first frame is laid out
        // for a 1280 by 720 window.
        client.create();
        client.resize(1280, 720);
        client.render();
        ArgumentCaptor<InputProcessor> registered = ArgumentCaptor.forClass(InputProcessor.class);
        verify(Gdx.input).setInputProcessor(registered.capture());
        multiplexer = (InputMultiplexer) registered.getValue();
        // The world chooser's servers are pinged and sorted on the application thread; waiting
        // for its suggestion keeps that thread off the stages while the test uses them.
        Stage overlay = (Stage) multiplexer.getProcessors().get(1);
        Headless.runPostedUntil(() -> overlay.getRoot().findActor("continueButton") != null);
    }

    @AfterEach
    void quit() {
        client.dispose();
        Gdx.input = input;
        Gdx.app.setApplicationLogger(logger);
        // Clears properties the client set while running, such as the ping address checked below.
        System.clearProperty("servers.pingUrl");
        System.clearProperty("announcements.imageUrl");
        saved.clear();
        saved.flush();
    }

    @Test
    void startPutsThePanelsOnTheirStagesRegistersInputAndShowsTheFirstStartupDialogAndPausingSavesTheSettings() {
        // The multiplexer holds four processors: the overlay stage at index 1, the screen stage at
        // index 2 and the world touch controller at index 3.
        Stage overlay = (Stage) multiplexer.getProcessors().get(1);
        Stage screen = (Stage) multiplexer.getProcessors().get(2);
        assertTrue(multiplexer.getProcessors().get(3) instanceof WorldTouchController);
        assertNotNull(overlay.getRoot().findActor("worldChooserDialog"));
        for (String panel : new String[] {"targetActor", "playerFlagsTable", "levelProgressBar", "inventoryButton",
                "targetPlayersButton", "statusLabel", "noAdsLabel", "dialogueLabel"}) {
            assertNotNull(screen.getRoot().findActor(panel), panel);
        }
        assertEquals(4, multiplexer.size());
        assertTrue(System.getProperty("servers.pingUrl").startsWith("http://127.0.0.1:"));

        // Quitting pauses the program first; the news was picked once, and that was written down.
        client.pause();
        GameSettings settings = new GameSettings(new HeadlessPreferences("game-client", ".prefs/"));
        assertEquals(1, settings.getAnnouncementViewCount(NewsData.AnnouncementId.newBuilder().setId(1).build()));
    }

    /** Taps a tile of the world, the view centred on the champion at (5, 5), 32 pixels a tile. */
    private void tap(int x, int y) {
        InputProcessor world = multiplexer.getProcessors().get(3);
        // Tile (4, 4) lands at 640 + (4 - 5) * 32 = 608 and 360 - (4 - 5) * 32 = 392; screen y
        // grows downward, so a higher tile row gives a smaller y.
        world.touchDown(640 + (x - 5) * 32, 360 - (y - 5) * 32, 0, 0);
        world.touchUp(640 + (x - 5) * 32, 360 - (y - 5) * 32, 0, 0);
    }

    @Test
    void aSecondBuildingIsSentOnceTheServerHasAnsweredTheFirst() {
        tap(4, 4);
        // Render and the posted tasks let the server's answer to the first build arrive; only then
        // does the second tap send its own build, giving two logged build lines.
        client.render();
        Headless.runPosted();
        tap(5, 4);
        assertEquals(2, logged.stream().filter(line -> line.matches("GameServer received map_action \\{ +build .*")).count());
    }
}
