/*
 * Holds the drag types: Target, which actors implement to take a unit; a DropHandler callback; and
 * TargetDragData, which finds the target of a drop.
 */
package app.widgets;

import app.entity.UnitView;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Dragging a unit out of the target list onto an actor that takes units.
 */
public class DragSupport {
    /**
     * An actor a dragged unit may be dropped on.
     */
    public interface Target {
        void accept(UnitView unit);
    }

    public interface DropHandler {
        void drop(UnitView unit, Actor droppedOn);
    }

    /**
     * One drag: its drop hands the unit to the target actor it lands on, or to its parent.
     */
    public static class TargetDragData {
        public void handle(UnitView unit, Actor droppedOn) {
            // Walks from the actor hit up through its parents, and the nearest Target wins. A null
            // actor, or no Target on the way, drops nothing.
            for (Actor actor = droppedOn; actor != null; actor = actor.getParent()) {
                if (actor instanceof Target) {
                    ((Target) actor).accept(unit);
                    return;
                }
            }
        }
    }
}
