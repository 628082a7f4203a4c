/*
 * A non-modal task titled with the localized interact text, so PanelHost opens it straight on the
 * overlay stage with no backdrop.
 */
package app.popup;

import app.screen.ScreenHost;
import app.util.LocalizedStrings;

/**
 * The interaction menu of the player's own tiles. It is not modal: while it is open, taps on
 * the own tiles edit them.
 */
public class InteractTask extends TaskPanel {
    public InteractTask(ScreenHost host) {
        super(host, new LocalizedStrings(host.getAssets(), "Tasks").get("interact"), false);
    }
}
