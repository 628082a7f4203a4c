/*
 * Gets a still picture from an animation's frames.
 */
package app.settings;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class RegionUtils {
    /**
     * The still picture of an animation: its first frame, or null.
     */
    public static TextureRegion toRegion(Array<TextureRegion> frames) {
        // Null and empty frames both give null, so a caller only has to test the result for null.
        return frames == null || frames.isEmpty() ? null : frames.first();
    }
}
