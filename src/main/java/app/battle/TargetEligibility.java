/*
 * Tells whether a unit id may be targeted under the lock-target setting. It answers false only
 * when the lock is on, the id equals the currently selected target and that selected unit is a
 * turret. Every other case returns true, including a selected id of -1 or an id with no unit in
 * the map.
 */
package app.battle;

import app.state.BattleState;
import app.units.BattleUnit;
import app.units.Turret;
import app.settings.GameSettings;

public class TargetEligibility {
    private final BattleState game;
    private final GameSettings settings;

    public TargetEligibility(BattleState game, GameSettings settings) {
        this.game = game;
        this.settings = settings;
    }

    public boolean isEligible(long targetId) {
        long selectedId = this.game.getTargetSelection().getTargetId();
        if (this.settings.isLockMonsterTarget() && selectedId != -1L && selectedId == targetId) {
            BattleUnit target = this.game.getUnits().get(selectedId);
            if (target instanceof Turret) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
