/*
 * Keeps a snapshot of task states and a newest-first list of ids. Each hasChanged call compares
 * the battle state's current tasks with the snapshot and updates both.
 */
package app.battle;

import app.state.BattleState;
import app.state.TaskState;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;

/**
 * Watches the player's tasks: which changed most recently (up to a count, newest first) and
 * whether any changed since it was last asked. The tasks at construction count as seen.
 */
public class TaskWatcher {
    private final int count;
    private final BattleState state;
    private final IntMap<TaskState> seen = new IntMap<>();
    private final IntArray taskIds = new IntArray();

    public TaskWatcher(int count, BattleState state) {
        this.count = count;
        this.state = state;
        seen.putAll(state.getTaskStates());
    }

    public boolean hasChanged() {
        boolean changed = false;
        for (IntMap.Entry<TaskState> entry : state.getTaskStates()) {
            // Compares by reference, so a replaced state object counts as a change even when its
            // contents are equal; a task missing from the snapshot reads as null and counts as
            // new.
            if (seen.get(entry.key) != entry.value) {
                seen.put(entry.key, entry.value);
                // Removing the id before inserting it at the front keeps each id in the list only
                // once.
                taskIds.removeValue(entry.key);
                taskIds.insert(0, entry.key);
                changed = true;
            }
        }
        // Trimming after the loop keeps at most count ids, dropping the oldest.
        taskIds.truncate(count);
        return changed;
    }

    public IntArray getTaskIds() {
        return taskIds;
    }
}
