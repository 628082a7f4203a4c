/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class SummonSpellAction extends PlayerAction {
    public SummonSpellAction(ScreenHost host) {
        super(host);
    }
}
