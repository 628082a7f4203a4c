/*
 * Range is a square, so from (2, 3) a creature at (5, 1) is within range 3.
 */
package core;

import app.map.Tiles;
import creature.Creatures;

public class Ranges {
    /**
     * Within the range on both axes of the map.
     */
    public static boolean inRange(Tiles.Position from, Creatures.Id creature, int range) {
        Tiles.Position to = creature.getPosition();
        return Math.abs(from.getX() - to.getX()) <= range && Math.abs(from.getY() - to.getY()) <= range;
    }
}
