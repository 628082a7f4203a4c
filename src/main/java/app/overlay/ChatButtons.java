/*
 * Wraps the chat button in a Container and shows it only while the host has no current screen.
 */
package app.overlay;

import app.screen.ScreenHost;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

/**
 * The chat button's place in the social menu; it hides while a screen, such as the chat, is open.
 */
public class ChatButtons {
    private final ScreenHost host;
    private Container<Actor> container;

    public ChatButtons(ScreenHost host) {
        this.host = host;
    }

    public Actor create(Actor button) {
        container = new Container<>(button);
        return container;
    }

    public void refresh() {
        // Does nothing until create has run.
        if (container != null) {
            container.setVisible(host.getScreens().getCurrent() == null);
        }
    }
}
