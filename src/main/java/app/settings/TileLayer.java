/*
 * Enum of a map tile's layers, with ordinals rising from GROUND to ROOF.
 */
package app.settings;

/**
 * The layers of a map tile, from the ground up.
 */
public enum TileLayer {
    GROUND,
    BORDER,
    MASK,
    CEILING,
    ROOF
}
