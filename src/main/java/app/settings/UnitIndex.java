/*
 * A single method that hands out units by tile key; BlockingUnits builds a new map on each call.
 */
package app.settings;

import app.units.BattleUnit;
import com.badlogic.gdx.utils.IntMap;

/**
 * The units standing on the map, by tile key (see TileKeys).
 */
public interface UnitIndex {
    IntMap<BattleUnit> getUnits();
}
