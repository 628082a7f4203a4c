/*
 * Lays actors out left to right with 4 units between them, centred. Both append methods return the
 * row itself so calls can be chained.
 */
package widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.utils.Array;

/**
 * Pictures and texts in a row, centred on one line.
 */
public class ImageRow extends HorizontalGroup {
    public ImageRow() {
        space(4);
        center();
    }

    public ImageRow append(Actor actor) {
        addActor(actor);
        return this;
    }

    /**
     * Adds the actors in the array's order; an empty array adds nothing.
     */
    public ImageRow appendAll(Array<? extends Actor> actors) {
        for (Actor actor : actors) {
            addActor(actor);
        }
        return this;
    }
}
