/*
 * Keeps open screens in a list in push order next to the stage's actors, so the last one pushed is
 * on top. Pushing adds a screen to both and opens it, while popping and removing take it out of
 * both.
 */
package screen;

import app.screen.ScreenHost;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import screens.Screen;

/**
 * The screens open above the HUD, the newest on top.
 */
public class ScreenStack {
    private final ScreenHost host;
    private final Stage stage;
    private final Array<Screen> screens = new Array<>();

    public ScreenStack(ScreenHost host, Stage stage) {
        this.host = host;
        this.stage = stage;
    }

    public void push(Screen screen) {
        screens.add(screen);
        // The screen joins the stage before open is called, so getStage is already set inside open
        // for screens that show dialogs on their own stage.
        stage.addActor(screen);
        screen.open(host);
    }

    public void pop() {
        // Does nothing when no screen is open and removes only the top screen. The one below
        // becomes current again without being opened anew.
        if (screens.notEmpty()) {
            screens.pop().remove();
        }
    }

    public void remove(Screen screen) {
        // Removes by identity rather than equals. A screen that is not in the list is still taken
        // off the stage.
        screens.removeValue(screen, true);
        screen.remove();
    }

    /**
     * The screen on top; null when none is open.
     */
    public Screen getCurrent() {
        return screens.isEmpty() ? null : screens.peek();
    }
}
