/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class AuraSpellAction extends PlayerAction {
    public AuraSpellAction(ScreenHost host) {
        super(host);
    }
}
