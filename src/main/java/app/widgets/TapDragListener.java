/*
 * Records the time of a press. On a move with no drag running, it starts one once the hold has
 * passed and the dragger loads, then keeps the dragger under the pointer. On release, it drops the
 * dragger there. Whether the dragger is on a stage marks whether a drag is running.
 */
package app.widgets;

import app.drag.TargetDragger;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.function.Consumer;

/**
 * Starts a drag when a press has been held long enough and then moves; a shorter press stays a
 * tap.
 */
public class TapDragListener extends InputListener {
    private final TargetDragger dragger;
    private final Consumer<DragSupport.TargetDragData> onDragStart;
    private long holdMillis;
    private long pressedAt;

    public TapDragListener(TargetDragger dragger, Consumer<DragSupport.TargetDragData> onDragStart) {
        this.dragger = dragger;
        this.onDragStart = onDragStart;
    }

    public void hold(float seconds) {
        // Truncated to milliseconds, so 0.25 gives 250. Left at 0, a drag starts on the first
        // move.
        this.holdMillis = (long) (seconds * 1000);
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        pressedAt = TimeUtils.millis();
        // Returning true claims the touch, so the drag and release events come to this listener.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (dragger.getStage() == null) {
            // With a 0.5 s hold, a move 300 ms after the press is ignored and one at 600 ms starts
            // the drag. If load returns false, the next move tries again.
            if (TimeUtils.timeSinceMillis(pressedAt) < holdMillis || !dragger.load()) {
                return;
            }
            onDragStart.accept(new DragSupport.TargetDragData());
            event.getStage().addActor(dragger);
        }
        dragger.setPosition(event.getStageX(), event.getStageY());
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // A release with no drag running, which is a tap, does nothing here.
        if (dragger.getStage() != null) {
            dragger.drop(event.getStageX(), event.getStageY());
        }
    }
}
