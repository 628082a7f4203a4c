/*
 * Tracks the last flag value shown, starting at UNKNOWN, and plays a short scale pulse whenever a
 * different value arrives.
 */
package ui;

import app.assets.AssetStore;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import hud.Hud;

/**
 * A container showing the player's flag; a new flag value makes it pulse once.
 */
public class AnimatedContainer<T extends Actor> extends Container<T> {
    private Hud.Flags.Value value = Hud.Flags.Value.UNKNOWN;

    public AnimatedContainer(AssetStore assets) {
    }

    public Hud.Flags.Value getValue() {
        return value;
    }

    public void setValue(Hud.Flags.Value value) {
        if (this.value != value) {
            this.value = value;
            // Grows to 1.2 times its size over 0.15 seconds and back over another 0.15, 0.3
            // seconds in all. Setting the same value again adds no pulse.
            addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.15f), Actions.scaleTo(1f, 1f, 0.15f)));
        }
    }
}
