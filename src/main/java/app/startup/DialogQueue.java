/*
 * Keeps dialog-showing callbacks in arrival order; each next() removes and runs the oldest one and
 * does nothing when none wait.
 */
package app.startup;

import com.badlogic.gdx.utils.Queue;

/**
 * Dialogs shown one after another: next() shows the first one waiting.
 */
public class DialogQueue {
    private final Queue<Runnable> dialogs = new Queue<>();

    public void enqueue(Runnable show) {
        dialogs.addLast(show);
    }

    public void next() {
        if (dialogs.notEmpty()) {
            dialogs.removeFirst().run();
        }
    }
}
