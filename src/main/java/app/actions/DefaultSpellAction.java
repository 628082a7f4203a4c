/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class DefaultSpellAction extends PlayerAction {
    public DefaultSpellAction(ScreenHost host) {
        super(host);
    }
}
