/*
 * Wraps a single recovery ratio, stored as given and not clamped to any range.
 */
package combat;

/**
 * How far the player has recovered from exhaustion, from 0 (just exhausted) to 1.
 */
public class Exhaustion {
    private final float ratio;

    public Exhaustion(float ratio) {
        this.ratio = ratio;
    }

    public float getRatio() {
        return ratio;
    }
}
