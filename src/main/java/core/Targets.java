/*
 * Two Ids with the same unit id share one key.
 */
package core;

import creature.Creatures;

public class Targets {
    /**
     * The key creatures are kept under: their unit id.
     */
    public static long keyOf(Creatures.Id creature) {
        return creature.getUnitId();
    }
}
