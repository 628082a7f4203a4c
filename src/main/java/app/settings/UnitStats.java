package app.settings;

import app.units.BattleUnit;

public class UnitStats {
    /**
     * Never below 1, so a health ratio can always be taken.
     */
    public static int getMaxHealth(BattleUnit unit) {
        return Math.max(1, unit.getMaxHealth());
    }
}
