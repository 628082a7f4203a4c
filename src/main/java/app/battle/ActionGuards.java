/*
 * Guard checks for battle actions: each returns true when the action may not proceed and, in that
 * case, posts an error StatusMessage whose text comes from the Status string table.
 */
package app.battle;

import app.assets.AssetStore;
import app.units.Champion;
import model.StatusMessage;
import app.state.BattleState;
import app.util.LocalizedStrings;

public class ActionGuards {

    // Returns true (and shows an error) when the action is blocked.
    public static boolean isActionBlocked(BattleState state, AssetStore assets) {
        // Only being in a global war blocks actions here.
        if (state.getPlayer().isInGlobalWar()) {
            var strings = new LocalizedStrings(assets , "Status");
            state.showMessage(
                    new StatusMessage(strings.get("cannotActUnderGlobalWar"), StatusMessage.Severity.ERROR)
            );
            return true;
        }
        return false;
    }


    // Returns true (and shows an error) when the trade is blocked.
    public static boolean isTradeBlocked(Champion champion,
                                            BattleState state,
                                            AssetStore assets) {
        // Trades are refused whenever the champion's faction differs from the player's faction,
        // compared with equals.
        if (!champion.getFaction().equals(state.getPlayer().getFaction())) {
            var strings = new LocalizedStrings(assets, "Status");
            state.showMessage(
                    new StatusMessage(strings.get("cannotTradeUnderGlobalWar"), StatusMessage.Severity.ERROR)
            );
            return true;
        }
        return false;
    }
}
