/*
 * Picks the current frame of a looping animation from the wall clock.
 */
package app.settings;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

public class FrameUtils {
    /**
     * The frame of an animation at five frames a second; null when there are none.
     */
    public static TextureRegion pickFrame(Array<TextureRegion> frames) {
        if (frames == null || frames.isEmpty()) {
            return null;
        }
        // Moves one frame on every 200 ms, and since every caller reads the same clock, all
        // callers stay in step. With 3 frames at 1000 ms, 1000 / 200 % 3 gives frame 2.
        return frames.get((int) (TimeUtils.millis() / 200 % frames.size));
    }
}
