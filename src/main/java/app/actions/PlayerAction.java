/*
 * Adds up the delta of each act call and clears the battle's pending cast once CAST_SECONDS is
 * reached. act returns false to stay on the queue and true to let libGDX remove it.
 */
package app.actions;

import app.screen.ScreenHost;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * The client side of a cast: it runs on the host's task queue for the cast time, then ends the
 * pending cast. Restarting it starts the cast time again.
 */
public abstract class PlayerAction extends Action {
    static final float CAST_SECONDS = 1f;

    protected final ScreenHost host;
    private float elapsed;

    protected PlayerAction(ScreenHost host) {
        this.host = host;
    }

    @Override
    public boolean act(float delta) {
        elapsed += delta;
        // With frames of 0.4 seconds, the totals 0.4 and 0.8 return false, and at 1.2 the cast is
        // cleared and act returns true.
        if (elapsed < CAST_SECONDS) {
            return false;
        }
        host.getBattleState().setPendingCast(null);
        return true;
    }

    @Override
    public void restart() {
        elapsed = 0;
    }
}
