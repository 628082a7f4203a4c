/*
 * Decides from the battle's effect map whether one effect kind should be shown, treating an end
 * time of zero as never running out.
 */
package app.battle;

import app.state.BattleState;
import effects.EffectProto.EffectData.EffectKind;
import model.EffectState;

public class EffectVisibility {
    /**
     * An effect shows while the player has it and it has not run out.
     */
    public static boolean isVisible(EffectKind kind, BattleState battle) {
        EffectState state = battle.getEffects().get(kind);
        return state != null && (state.getEndsAtMillis() == 0 || state.getEndsAtMillis() > System.currentTimeMillis());
    }
}
