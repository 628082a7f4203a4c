/*
 * Gets a still frame from an animation.
 */
package app.settings;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class Regions {
    /**
     * The still frame of an animation: its first; null when there is none.
     */
    public static TextureRegion pick(Array<TextureRegion> frames) {
        // Unlike RegionUtils.toRegion, this does not test for null, so frames must not be null.
        return frames.isEmpty() ? null : frames.first();
    }
}
