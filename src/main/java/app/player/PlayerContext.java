/*
 * Three accessors that give player code the world, the battle state and the screen host.
 */
package app.player;

import app.screen.ScreenHost;
import app.state.BattleState;
import app.world.GameContext;

/**
 * What the player acts in: the game's world, the battle state and the screens.
 */
public interface PlayerContext {
    GameContext world();

    BattleState battleState();

    ScreenHost screen();
}
