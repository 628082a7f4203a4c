package app.settings;

import app.state.BattleState;

/**
 * The blocking units as the world's tap handling reads them.
 */
public class ChestHandler extends BlockingUnits {
    public ChestHandler(BattleState game, GameSettings settings) {
        super(game, settings);
    }
}
