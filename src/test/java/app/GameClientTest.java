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
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.scenes.scene2d.Stage;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

class GameClientTest {

    @Test
    void startPutsThePanelsOnTheirStagesRegistersInputAndShowsTheFirstStartupDialogAndQuitSavesTheSettings() throws Exception {
        Headless.start();
        HeadlessPreferences saved = new HeadlessPreferences("game-client", ".prefs/");
        saved.clear();
        saved.flush();
        Input input = Gdx.input;
        Gdx.input = mock(Input.class);
        GameClient client = new GameClient();
        client.create();
        try {
            client.render();
            ArgumentCaptor<InputProcessor> registered = ArgumentCaptor.forClass(InputProcessor.class);
            verify(Gdx.input).setInputProcessor(registered.capture());
            InputMultiplexer multiplexer = (InputMultiplexer) registered.getValue();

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
        } finally {
            client.dispose();
            Gdx.input = input;
            System.clearProperty("servers.pingUrl");
            System.clearProperty("announcements.imageUrl");
        }
        // The news was picked once, and quitting wrote that down.
        GameSettings settings = new GameSettings(new HeadlessPreferences("game-client", ".prefs/"));
        assertEquals(1, settings.getAnnouncementViewCount(NewsData.AnnouncementId.newBuilder().setId(1).build()));
        saved.clear();
        saved.flush();
    }
}
