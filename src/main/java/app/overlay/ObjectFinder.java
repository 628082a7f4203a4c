/*
 * Looks up placed objects through the battle state's object collection and picks one by matching
 * its y coordinate.
 */
package app.overlay;

import app.data.MapTileData;
import app.map.Tiles;
import app.mapdata.MapData.PlacedObject;
import app.state.BattleState;
import app.world.GameContext;

/**
 * Finds the loot lying on a tile of the map.
 */
public class ObjectFinder {
    private final BattleState game;

    public ObjectFinder(GameContext context, BattleState game) {
        this.game = game;
    }

    /**
     * The first object lying on the tile; null when none does.
     */
    public PlacedObject find(Tiles.Position tile, MapTileData.Tile cell) {
        for (PlacedObject object : game.getObjects().collect(tile.getX(), tile.getX(), tile.getZ())) {
            // Only each collected object's y is compared here, and the first match in collection
            // order is returned.
            if (object.getPosition().getY() == tile.getY()) {
                return object;
            }
        }
        return null;
    }
}
