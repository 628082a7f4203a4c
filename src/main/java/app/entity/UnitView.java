/*
 * Holds a battle unit unchanged and hands it back through its getter.
 */
package app.entity;

import app.units.BattleUnit;

/**
 * A unit as it is dragged out of the target list.
 */
public class UnitView {
    private final BattleUnit unit;

    public UnitView(BattleUnit unit) {
        this.unit = unit;
    }

    public BattleUnit getUnit() {
        return unit;
    }
}
