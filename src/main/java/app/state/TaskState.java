/*
 * Holds one task's id and the player's progress in it: kills, item count and whether it is
 * completed. None of these values changes after construction.
 */
package app.state;

/**
 * The player's progress in one task.
 */
public class TaskState {
    private final int taskId;
    private final Progress progress;

    public TaskState(int taskId, Progress progress) {
        this.taskId = taskId;
        this.progress = progress;
    }

    public int getTaskId() {
        return taskId;
    }

    public Progress getProgress() {
        return progress;
    }

    /**
     * Nested static, so a Progress can be built on its own and then handed to a TaskState. All
     * three values are fixed when it is constructed.
     */
    public static class Progress {
        private final int kills;
        private final int itemCount;
        private final boolean completed;

        public Progress(int kills, int itemCount, boolean completed) {
            this.kills = kills;
            this.itemCount = itemCount;
            this.completed = completed;
        }

        public int getKills() {
            return kills;
        }

        public int getItemCount() {
            return itemCount;
        }

        public boolean isCompleted() {
            return completed;
        }
    }
}
