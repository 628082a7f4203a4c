/*
 * Counts the player's loot and the room left for more.
 */
package app.settings;

import app.state.BattleState;

/**
 * The player's loot: one item a slot of the inventory.
 */
public class LootRules {
    public static int count(BattleState game) {
        return game.getInventory().size;
    }

    public static int free(int capacity, int count) {
        // Never negative: a capacity of 20 with 23 items gives 0.
        return Math.max(0, capacity - count);
    }
}
