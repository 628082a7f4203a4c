/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class TeleportSpellAction extends PlayerAction {
    public TeleportSpellAction(ScreenHost host) {
        super(host);
    }
}
