/*
 * Inherits PlayerAction unchanged: a one-second cast, then the pending cast clears.
 */
package app.actions;

import app.screen.ScreenHost;

public class TransformSpellAction extends PlayerAction {
    public TransformSpellAction(ScreenHost host) {
        super(host);
    }
}
