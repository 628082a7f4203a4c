/*
 * Works out how many kills one repeat of a monster task needs.
 */
package app.settings;

import app.catalog.MonsterCatalog;
import app.state.TaskState;
import tasks.TaskData;

public class TaskRules {
    /**
     * Kills of the task's monster for one repeat: one for a boss, otherwise 10 and one more for
     * every 10 levels of the player.
     */
    public static int getRequiredKills(TaskData.TaskDefinition task, int level, TaskState state, MonsterCatalog monsters) {
        if (monsters.get(task.getMonsterGoal().getMonsterId()).isBoss()) {
            return 1;
        }
        // Level 37 gives 10 + 37 / 10 = 13, with the integer division dropping the remainder;
        // level 9 gives 10.
        return 10 + level / 10;
    }
}
