/*
 * Answers questions about the player's current map. On each call it reads the map id, layer and
 * cells from the battle state and the map data from the game context, and it keeps no map state of
 * its own.
 */
package app.world;

import app.data.MapTileData;
import app.entity.TileInfo;
import app.map.Tiles;
import app.maps.MapGrid;
import app.pathfinding.CollisionGrid;
import app.settings.TileKeys;
import app.state.BattleState;

/**
 * The map the player is on: where units cannot stand, and the cells of its tiles.
 */
public class WorldMap {
    private final GameContext context;
    private final BattleState game;

    public WorldMap(GameContext context, BattleState game) {
        this.context = context;
        this.game = game;
    }

    /**
     * The grid of the player's map and floor.
     */
    public CollisionGrid getCollisionGrid() {
        GameData data = context.data();
        MapGrid grid = new MapGrid(context.maps().definitions().get(game.getMapId()), game.mapLayer());
        // A new grid is built on every call, so it reflects the map id and layer at the moment of
        // the call.
        return new CollisionGrid(grid, data.tileTypes(), data.maps().forMap(game.getMapId()));
    }

    /**
     * A tile without a cell of its own is empty.
     */
    public TileInfo tileAt(Tiles.Position position) {
        return new TileInfo(position, game.getCells().get(TileKeys.key(position), MapTileData.Tile.getDefaultInstance()));
    }
}
