/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class BeamSpellAction extends PlayerAction {
    public BeamSpellAction(ScreenHost host) {
        super(host);
    }
}
