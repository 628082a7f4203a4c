/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class AreaSpellAction extends PlayerAction {
    public AreaSpellAction(ScreenHost host) {
        super(host);
    }
}
