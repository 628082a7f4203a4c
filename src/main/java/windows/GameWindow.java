/*
 * A named screen that keeps its host and, when opened, asks that host to show it.
 */
package windows;

import app.screen.ScreenHost;
import screens.Screen;

/**
 * A window the side menu opens on the host's screen stack.
 */
public class GameWindow extends Screen {
    private final ScreenHost host;

    public GameWindow(ScreenHost host, String name) {
        this.host = host;
        setName(name);
    }

    public void open() {
        host.show(this);
    }
}
