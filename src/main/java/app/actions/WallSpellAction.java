/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class WallSpellAction extends PlayerAction {
    public WallSpellAction(ScreenHost host) {
        super(host);
    }
}
