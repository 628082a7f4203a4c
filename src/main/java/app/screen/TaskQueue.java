/*
 * Keeps libGDX actions that belong to no actor and acts them each frame, dropping each one in the
 * frame its act returns true.
 */
package app.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

/**
 * Actions the host runs every frame until each reports it is done.
 */
public class TaskQueue {
    private final Array<Action> tasks = new Array<>();

    public void add(Action task) {
        tasks.add(task);
    }

    public void remove(Action task) {
        // Compares by identity, so only the same instance is removed, and only its first entry.
        tasks.removeValue(task, true);
    }

    public boolean contains(Action task) {
        return tasks.contains(task, true);
    }

    public void update(float delta) {
        // Loops over a copy, so a task may add or remove tasks inside act. A task added during
        // this update first acts on the next one.
        for (Action task : new Array<>(tasks)) {
            if (task.act(delta)) {
                remove(task);
            }
        }
    }
}
