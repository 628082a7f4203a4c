/*
 * Packs tile coordinates into one int.
 */
package app.settings;

import app.map.Tiles;

/**
 * One int key per map tile, for maps of up to 4096 by 4096 tiles and 128 floors.
 */
public class TileKeys {
    public static int key(int x, int y, int z) {
        // x takes bits 0-11, y bits 12-23 and z bits 24 and up, so (5, 2, 7) gives 7 x 16777216 +
        // 2 x 4096 + 5 = 117448709. x and y are masked to 12 bits; z is not.
        return z << 24 | (y & 0xFFF) << 12 | x & 0xFFF;
    }

    public static int key(Tiles.Position position) {
        return key(position.getX(), position.getY(), position.getZ());
    }
}
