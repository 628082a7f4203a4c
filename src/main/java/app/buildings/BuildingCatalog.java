/*
 * Indexes building lists by map id at construction, and builds for each map a table from tile key
 * to cooldown seconds. Lookups for unknown maps fall back to empty values.
 */
package app.buildings;

import app.settings.TileKeys;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;

/**
 * The buildings and interactive tiles of the game's maps, by map id; a map with none has an
 * empty list.
 */
public class BuildingCatalog {
    private final IntMap<Buildings.BuildingList> lists = new IntMap<>();
    private final IntMap<IntIntMap> cooldowns = new IntMap<>();

    public BuildingCatalog(Iterable<Buildings.BuildingList> lists) {
        for (Buildings.BuildingList list : lists) {
            // A later list with the same map id replaces the earlier one, both the list and its
            // cooldowns.
            this.lists.put(list.getMapId(), list);
            IntIntMap seconds = new IntIntMap();
            for (Buildings.Cooldown cooldown : list.getCooldownsList()) {
                // TileKeys flattens each position into an int key; a repeated position keeps the
                // last cooldown.
                seconds.put(TileKeys.key(cooldown.getPosition()), cooldown.getSeconds());
            }
            cooldowns.put(list.getMapId(), seconds);
        }
    }

    public Buildings.BuildingList get(int mapId) {
        return lists.get(mapId, Buildings.BuildingList.getDefaultInstance());
    }

    /**
     * The cooldown seconds of the map's interactive tiles, by tile key.
     */
    public IntIntMap getCooldowns(int mapId) {
        // An unknown map gets a new empty map on each call, so writes to it are not kept.
        return cooldowns.get(mapId, new IntIntMap());
    }
}
