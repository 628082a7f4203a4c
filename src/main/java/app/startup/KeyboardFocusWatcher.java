/*
 * Meant to be called repeatedly, it hides the on-screen keyboard only on the call where the
 * stage's keyboard focus becomes null, using wasUnfocused to remember the previous call's state;
 * since that starts false, a first call with no focus also hides it.
 */
package app.startup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Hides the on-screen keyboard once the stage's keyboard focus has been lost.
 */
public class KeyboardFocusWatcher {

    private final Stage stage;

    private boolean wasUnfocused;

    public KeyboardFocusWatcher(Stage stage) {

        this.stage = stage;
    }

    public void hideKeyboardIfUnfocused() {

        Actor focus = stage.getKeyboardFocus();
        if (focus == null && !wasUnfocused) {

            Gdx.input.setOnscreenKeyboardVisible(false);
        }
        wasUnfocused = focus == null;
    }
}
