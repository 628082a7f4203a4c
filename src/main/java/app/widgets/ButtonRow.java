/*
 * A HorizontalGroup whose space and add return the row itself, so a row is built in one chained
 * expression.
 */
package app.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;

/**
 * Buttons side by side, built in a chain.
 */
public class ButtonRow extends HorizontalGroup {
    @Override
    public ButtonRow space(float spacing) {
        // The covariant return lets chaining continue as ButtonRow.
        super.space(spacing);
        return this;
    }

    public ButtonRow add(Actor button) {
        addActor(button);
        return this;
    }
}
