/*
 * A plain holder for three unit ids, each starting at -1 for none; the setters take any value
 * without checking it against the units map.
 */
package app.state;

/**
 * The player's attack target and friendly target, and the unit followed; -1 is none.
 */
public class TargetSelection {
    private long targetId = -1L;
    private long friendlyId = -1L;
    /**
     * The followed unit's id is kept apart from targetId, so following and attacking can point at
     * different units.
     */
    private long followTargetId = -1L;

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public long getFriendlyId() {
        return friendlyId;
    }

    public void setFriendlyId(long friendlyId) {
        this.friendlyId = friendlyId;
    }

    public long getFollowTargetId() {
        return followTargetId;
    }

    public void setFollowTargetId(long followTargetId) {
        this.followTargetId = followTargetId;
    }
}
