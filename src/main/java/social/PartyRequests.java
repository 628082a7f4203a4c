/*
 * Holds party state that callers update directly. The member id list is handed out as the live
 * array, and the pending invite and leave are plain fields set and cleared through setters.
 */
package social;

import com.badlogic.gdx.utils.LongArray;
import proto.PartyOperation;

/**
 * The player's party: its members' ids (empty outside a party) and the invite or leave request
 * sent and not answered yet.
 */
public class PartyRequests {
    /**
     * Final and returned as is, so callers clear or fill this same array rather than replace it.
     */
    private final LongArray memberIds = new LongArray();
    private PartyOperation.Invite pendingInvite;
    private PartyOperation.Leave pendingLeave;

    public LongArray getMemberIds() {
        return memberIds;
    }

    public LongArray getPending() {
        return memberIds;
    }

    public PartyOperation.Invite getPendingInvite() {
        return pendingInvite;
    }

    /**
     * Passing null clears the pending invite. The invite and the leave are independent fields, so
     * setting one does not clear the other.
     */
    public void setPendingInvite(PartyOperation.Invite pendingInvite) {
        this.pendingInvite = pendingInvite;
    }

    public PartyOperation.Leave getPendingLeave() {
        return pendingLeave;
    }

    public void setPendingLeave(PartyOperation.Leave pendingLeave) {
        this.pendingLeave = pendingLeave;
    }
}
