/*
 * Reads one layer's tile ids out of a map definition, one cell at a time.
 */
package app.maps;

/**
 * The tile ids of one layer of a map.
 */
public class MapGrid {
    private final MapDefinition map;
    private final int layer;

    public MapGrid(MapDefinition map, int layer) {
        this.map = map;
        this.layer = layer;
    }

    /**
     * The tile id at the cell; -1 off the map or its layers.
     */
    public int tileAt(int x, int y) {
        if (x < 0 || y < 0 || x >= map.getWidth() || y >= map.getHeight() || layer >= map.getLayersCount()) {
            return -1;
        }
        // Tiles are stored row by row, so on a map 10 wide, cell (3, 2) is index 2 * 10 + 3 = 23.
        return map.getLayers(layer).getTiles(y * map.getWidth() + x);
    }
}
