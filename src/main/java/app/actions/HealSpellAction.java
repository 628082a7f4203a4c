/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class HealSpellAction extends PlayerAction {
    public HealSpellAction(ScreenHost host) {
        super(host);
    }
}
