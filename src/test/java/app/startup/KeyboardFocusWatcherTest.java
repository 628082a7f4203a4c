/*
 * Checks that hideKeyboardIfUnfocused hides the on-screen keyboard once when the stage has no
 * keyboard focus. It hides again only after focus has been held and then lost. Gdx.input is
 * replaced by a Mockito mock so calls to setOnscreenKeyboardVisible can be counted. The stage gets
 * a mocked Batch so nothing is drawn.
 */
package app.startup;

import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import app.testing.Headless;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import org.junit.jupiter.api.Test;

class KeyboardFocusWatcherTest {

    @Test
    void hidesTheKeyboardOnceAfterFocusIsLost() {
        Headless.start();
        Input input = mock(Input.class);
        Gdx.input = input;
        Stage stage = new Stage(new ScreenViewport(), mock(Batch.class));
        KeyboardFocusWatcher watcher = new KeyboardFocusWatcher(stage);

        // Two calls with no focus still produce a single hide.
        watcher.hideKeyboardIfUnfocused();
        watcher.hideKeyboardIfUnfocused();
        verify(input, times(1)).setOnscreenKeyboardVisible(false);

        Actor field = new Actor();
        stage.addActor(field);
        stage.setKeyboardFocus(field);
        // While an actor holds keyboard focus, the call hides nothing more.
        watcher.hideKeyboardIfUnfocused();
        verify(input, times(1)).setOnscreenKeyboardVisible(false);

        // Resets the recorded calls so the checks below count only the calls made after focus is
        // lost.
        clearInvocations(input);
        stage.setKeyboardFocus(null);
        watcher.hideKeyboardIfUnfocused();
        verify(input, times(1)).setOnscreenKeyboardVisible(false);
        watcher.hideKeyboardIfUnfocused();
        verify(input, times(1)).setOnscreenKeyboardVisible(false);
        // The watcher only ever hides the keyboard and never shows it.
        verify(input, never()).setOnscreenKeyboardVisible(true);
    }
}
