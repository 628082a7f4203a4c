/*
 * A VerticalGroup whose spacing and adding methods return the group itself for chaining.
 */
package app.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;

/**
 * The target rows one under the other, which may be shown in reverse order.
 */
public class TargetDragLayout extends VerticalGroup {
    public TargetDragLayout setSpacing(float spacing) {
        // Wraps VerticalGroup.space so the chain keeps the TargetDragLayout type.
        space(spacing);
        return this;
    }

    public TargetDragLayout addChild(Actor child) {
        addActor(child);
        return this;
    }
}
