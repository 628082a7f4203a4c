/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class ShieldSpellAction extends PlayerAction {
    public ShieldSpellAction(ScreenHost host) {
        super(host);
    }
}
