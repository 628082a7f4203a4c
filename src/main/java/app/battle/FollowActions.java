/*
 * Stores a follow mode on the battle state, copies the matching id from the target selection into
 * the follow target, then posts a localized status message.
 */
package app.battle;

import app.state.BattleState;
import app.state.TargetSelection;
import app.util.LocalizedStrings;
import model.StatusMessage;

public class FollowActions {
    /**
     * Sets whom the champion follows: the attack target, the friendly target or nobody, and says
     * so.
     */
    public static void apply(BattleState.FollowMode mode, BattleState battle, LocalizedStrings strings) {
        TargetSelection selection = battle.getTargetSelection();
        // The mode is stored before the switch, so it is kept even for modes that fall to the
        // default branch.
        battle.setFollowMode(mode);
        switch (mode) {
            case TARGET:
                // The id is copied as it stands now, so a later change of attack target does not
                // move this value.
                selection.setFollowTargetId(selection.getTargetId());
                battle.showMessage(new StatusMessage(strings.get("followTarget")));
                break;
            case FRIEND:
                selection.setFollowTargetId(selection.getFriendlyId());
                battle.showMessage(new StatusMessage(strings.get("followFriend")));
                break;
            default:
                // Any mode other than TARGET or FRIEND clears the follow target to -1 and reports
                // following as disabled.
                selection.setFollowTargetId(-1L);
                battle.showMessage(new StatusMessage(strings.get("followDisabled")));
        }
    }
}
