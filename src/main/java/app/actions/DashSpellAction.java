/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class DashSpellAction extends PlayerAction {
    public DashSpellAction(ScreenHost host) {
        super(host);
    }
}
