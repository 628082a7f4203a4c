/*
 * Builds a window with the given title and a single localized close button. Subclasses pass in the
 * title and whether the task is modal. Where the window appears is left to the opener, such as
 * WorldPanel's PanelHost.
 */
package app.popup;

import app.screen.ScreenHost;
import app.ui.ButtonFactory;
import app.ui.ClickListener2;
import app.util.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

/**
 * A task the world view opens over the HUD: a titled window the player closes. While a modal
 * one is open the world takes no taps.
 */
public abstract class TaskPanel {
    private final Window window;
    private final boolean modal;

    protected TaskPanel(ScreenHost host, String title, boolean modal) {
        Skin skin = host.getAssets().getSkin();
        this.window = new Window(title, skin);
        this.modal = modal;
        // The window is named after the runtime class, for example MoveTask.
        window.setName(getClass().getSimpleName());
        TextButton close = ButtonFactory.create(new LocalizedStrings(host.getAssets(), "Tasks").get("close"), skin);
        close.setName("closeButton");
        close.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                close();
            }
        });
        window.add(close).pad(8);
    }

    public Window getActor() {
        return window;
    }

    public boolean isModal() {
        return modal;
    }

    /**
     * Removes the window from its parent only. If that parent is the modal backdrop and this was
     * its last window, the backdrop then removes itself as well.
     */
    public void close() {
        window.remove();
    }
}
