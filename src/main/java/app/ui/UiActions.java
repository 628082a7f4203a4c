/*
 * Builds scene2d actions that briefly tint or jiggle an actor; each is returned for the caller to
 * add.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * Attention effects for actors.
 */
public class UiActions {
    /**
     * Turns the actor the colour, then back to white, over the duration.
     */
    public static Action flash(Color color, float duration) {
        // Each half takes half the duration, so 1 s gives 0.5 s to the colour and 0.5 s back to
        // white.
        return Actions.sequence(Actions.color(color, duration / 2), Actions.color(Color.WHITE, duration / 2));
    }

    /**
     * Moves the actor left and right by the distance, the given number of times, over the duration.
     */
    public static Action shake(float duration, int times, float distance) {
        SequenceAction shake = Actions.sequence();
        // Each pass is two moves, so duration 0.4 with 2 times gives 0.1 s a move. Each pair
        // cancels, so the actor ends where it started, and 0 times gives an empty sequence.
        float step = duration / (times * 2);
        for (int i = 0; i < times; i++) {
            shake.addAction(Actions.moveBy(distance, 0, step));
            shake.addAction(Actions.moveBy(-distance, 0, step));
        }
        return shake;
    }
}
