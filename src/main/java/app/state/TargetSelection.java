package app.state;

/**
 * The player's attack target and friendly target, and the unit followed; -1 is none. The
 * selected id is the attack target; the last id and the secondary target are the friendly target.
 */
public class TargetSelection {
    private long targetId = -1L;
    private long friendlyId = -1L;
    private long followTargetId = -1L;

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

    public long getSecondaryTargetId() {
        return friendlyId;
    }

    public void setSecondaryTargetId(long secondaryTargetId) {
        this.friendlyId = secondaryTargetId;
    }

    public long getFollowTargetId() {
        return followTargetId;
    }

    public void setFollowTargetId(long followTargetId) {
        this.followTargetId = followTargetId;
    }

    public long targetId() {
        return targetId;
    }

    public long friendlyTargetId() {
        return friendlyId;
    }
}
