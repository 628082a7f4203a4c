/*
 * A screen that keeps only the host it was built with, so that close can take it back off that
 * host's screens.
 */
package overlay;

import app.screen.ScreenHost;
import screens.Screen;

/**
 * An optional panel the account's feature flags turn on, shown on the host's screen stack.
 */
public class PrimaryPanel extends Screen {
    private final ScreenHost host;

    public PrimaryPanel(ScreenHost host) {
        this.host = host;
    }

    /**
     * Takes the panel off the screen stack.
     */
    public void close() {
        host.getScreens().remove(this);
    }
}
