/*
 * Indexes map definitions by id. On request, it builds the walkable-type table of one map for path
 * finding.
 */
package app.maps;

import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;

/**
 * The maps of the game's content, by id, and which tile types each lets units walk on.
 */
public class MapStore {
    private final IntMap<MapDefinition> definitions = new IntMap<>();

    public MapStore(Iterable<MapDefinition> maps) {
        for (MapDefinition map : maps) {
            // A later map with the same id replaces the earlier one.
            definitions.put(map.getId(), map);
        }
    }

    public IntMap<MapDefinition> definitions() {
        return definitions;
    }

    /**
     * The walkable tile types of the map (type to 1); none for an unknown map.
     */
    public IntIntMap forMap(int mapId) {
        // A new table is made on every call, so a caller can change it without changing the map's
        // own data.
        IntIntMap types = new IntIntMap();
        MapDefinition map = definitions.get(mapId);
        if (map != null) {
            map.getPassabilityMap().forEach(types::put);
        }
        return types;
    }
}
