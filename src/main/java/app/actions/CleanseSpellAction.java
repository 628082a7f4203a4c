/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class CleanseSpellAction extends PlayerAction {
    public CleanseSpellAction(ScreenHost host) {
        super(host);
    }
}
