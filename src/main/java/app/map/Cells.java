/*
 * Turns a tile position into a new GridPoint3 with the same x, y and z.
 */
package app.map;

import com.badlogic.gdx.math.GridPoint3;

/**
 * The cells of the map's collision grid.
 */
public class Cells {
    public static GridPoint3 fromPosition(Tiles.Position position) {
        return new GridPoint3(position.getX(), position.getY(), position.getZ());
    }
}
