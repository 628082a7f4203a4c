/*
 * Input listener for a list: claiming touch down makes it receive the drag, and each drag cancels
 * the list's touch focus.
 */
package app.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.List;

/**
 * Lets a list inside a scroll pane hand a drag over to the scroll pane, so dragging over the
 * list scrolls it instead of changing the selection.
 */
public class ListTouchListener<T> extends InputListener {
    private final List<T> list;

    public ListTouchListener(List<T> list) {
        this.list = list;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true subscribes this listener to later drag and up events of the same touch.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        // Cancels touch focus for listeners on the list, sending them a cancelled touch up, while
        // focus held by other actors stays; the list must be on a stage.
        list.getStage().cancelTouchFocus(list);
    }
}
