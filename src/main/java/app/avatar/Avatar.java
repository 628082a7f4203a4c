/*
 * A single mutable reference with a getter and a setter. Nothing here clears it, so callers set
 * null themselves.
 */
package app.avatar;

import app.units.BattleUnit;

/**
 * The player's avatar: the unit whose loot it is about to take; null for none.
 */
public class Avatar {
    private BattleUnit lootTarget;

    public BattleUnit lootTarget() {
        return lootTarget;
    }

    public void setLootTarget(BattleUnit lootTarget) {
        this.lootTarget = lootTarget;
    }
}
