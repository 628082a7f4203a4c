/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class BuffSpellAction extends PlayerAction {
    public BuffSpellAction(ScreenHost host) {
        super(host);
    }
}
