/*
 * Builds, on each call, a fresh map from tile key to unit out of the battle state's units;
 * getUnits hands this map out as the UnitIndex view.
 */
package app.settings;

import app.state.BattleState;
import app.units.BattleUnit;
import com.badlogic.gdx.utils.IntMap;

/**
 * The units other than the player that block a tile, by tile key; none while the settings ignore
 * blocking.
 */
public class BlockingUnits implements UnitIndex {
    private final BattleState game;
    private final GameSettings settings;

    public BlockingUnits(BattleState game, GameSettings settings) {
        this.game = game;
        this.settings = settings;
    }

    /**
     * A new map on every call, so a caller may change it.
     */
    public IntMap<BattleUnit> byTile() {
        IntMap<BattleUnit> units = new IntMap<>();
        // With blocking ignored the map is empty, so no tile counts as occupied.
        if (settings.isIgnorePathFinderBlocking()) {
            return units;
        }
        for (BattleUnit unit : game.getUnits().values()) {
            // The player is left out, so the player's own tile is never listed. When two units
            // share a tile, the one met later in the battle's unit order replaces the earlier one.
            if (unit.getId() != game.getPlayerId()) {
                units.put(TileKeys.key(unit.getPosition()), unit);
            }
        }
        return units;
    }

    @Override
    public IntMap<BattleUnit> getUnits() {
        return byTile();
    }
}
