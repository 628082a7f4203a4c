/*
 * Returns a copy of a map tile with one layer (ground, border, mask, ceiling or roof) set to a new
 * value, or cleared when the value is 0. The base tile is left as it is because the change is made
 * on a builder created from it.
 */
package app.battle;

import app.data.MapTileData;
import app.settings.TileLayer;

public class TileLayerApplier {
    /**
     * A layer not covered by these cases leaves the builder unchanged.
     */
    private static void applyLayerReset(
            MapTileData.Tile.Builder builder, TileLayer layer) {
        
        switch (layer) {
            case GROUND: builder.clearGround(); break;
            case BORDER: builder.clearBorder(); break;
            case MASK: builder.clearMask(); break;
            case CEILING: builder.clearCeiling(); break;
            case ROOF: builder.clearRoof(); break;
        }
    }

    // A value of 0 clears the layer instead of setting it.
    public static MapTileData.Tile applyLayerValue(
            MapTileData.Tile base, int value, TileLayer layer) {
        
        MapTileData.Tile.Builder builder = base.toBuilder();
        // For example, value 0 with ROOF calls clearRoof rather than setRoof(0), so the roof field
        // goes back to its cleared state.
        if (value == 0) {
            applyLayerReset(builder, layer);
            return builder.build();
        }
        switch (layer) {
            case GROUND:
                builder.setGround(value);
                break;
            case BORDER:
                builder.setBorder(value);
                break;
            case MASK:
                builder.setMask(value);
                break;
            case CEILING:
                builder.setCeiling(value);
                break;
            case ROOF:
                builder.setRoof(value);
                break;
        }
        return builder.build();
    }
}
