/*
 * Queues a repeated flash in the positive colour on an actor, guarded by a null check and the
 * teleport hint setting.
 */
package app.battle;

import app.assets.AssetStore;
import app.settings.Colors;
import app.settings.GameSettings;
import app.ui.UiActions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ZoneHints {
    /**
     * Draws the eye to the actor: three flashes, with the teleport hints on.
     */
    public static void highlight(Actor actor, AssetStore assets, GameSettings settings) {
        // A null actor is skipped rather than failing.
        if (actor != null && settings.isShowTeleportHints()) {
            // The flash is built once with 0.5 as its argument and wrapped by repeat, so all three
            // flashes behave alike.
            actor.addAction(Actions.repeat(3, UiActions.flash(Colors.POSITIVE, 0.5f)));
        }
    }
}
