/*
 * Handles a tap on a HUD slot: the flag-details setting flips only when the battle has a flag for
 * that slot, and other taps change nothing.
 */
package core;

import app.settings.GameSettings;
import app.state.BattleState;
import hud.Hud;

public class FlagActions {
    /**
     * A tap on a slot showing a flag turns the flag details on or off.
     */
    public static void open(BattleState battle, GameSettings settings, Hud.Slot.Id slot) {
        if (battle.getFlagMap().get(slot) != null) {
            settings.setShowFlagDetails(!settings.isShowFlagDetails());
        }
    }
}
