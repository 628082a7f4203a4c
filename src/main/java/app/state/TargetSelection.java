package app.state;

/**
 * The player's attack target and friendly target; -1 is none. The selected id is the attack
 * target, and the last id is the friendly target last picked.
 */
public class TargetSelection {
    private long targetId = -1L;
    private long friendlyId = -1L;

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public long getSelectedId() {
        return targetId;
    }

    public void setSelectedId(long selectedId) {
        this.targetId = selectedId;
    }

    public long getFriendlyId() {
        return friendlyId;
    }

    public void setFriendlyId(long friendlyId) {
        this.friendlyId = friendlyId;
    }

    public long getLastId() {
        return friendlyId;
    }

    public void setLastId(long lastId) {
        this.friendlyId = lastId;
    }
}
