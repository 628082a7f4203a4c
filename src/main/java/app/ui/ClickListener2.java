/*
 * Adapts libGDX's ClickListener so that subclasses write only onClick, dropping the event and the
 * coordinates.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click listener for what a click does, without the event.
 */
public abstract class ClickListener2 extends ClickListener {
    public abstract void onClick();

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Runs whenever ClickListener reports a completed click on the actor.
        onClick();
    }
}
