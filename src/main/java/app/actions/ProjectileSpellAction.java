/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class ProjectileSpellAction extends PlayerAction {
    public ProjectileSpellAction(ScreenHost host) {
        super(host);
    }
}
