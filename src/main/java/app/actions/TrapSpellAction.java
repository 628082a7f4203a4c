/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class TrapSpellAction extends PlayerAction {
    public TrapSpellAction(ScreenHost host) {
        super(host);
    }
}
