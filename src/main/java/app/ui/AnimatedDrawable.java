/*
 * Draws one frame of a list, chosen by the wall clock. All instances over the same frames
 * therefore stay in step, and none needs an act call.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * A drawable that plays its frames, five a second; a missing frame draws nothing.
 */
public class AnimatedDrawable extends BaseDrawable {
    private final Array<TextureRegion> frames;

    public AnimatedDrawable(Array<TextureRegion> frames) {
        this.frames = frames;
        // The minimum size comes from the first frame; an empty list or a null first frame leaves
        // it at zero.
        TextureRegion first = frames.isEmpty() ? null : frames.first();
        if (first != null) {
            setMinWidth(first.getRegionWidth());
            setMinHeight(first.getRegionHeight());
        }
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        if (frames.isEmpty()) {
            return;
        }
        // Each frame lasts 200 ms. At 1,000 ms with three frames, 1000 / 200 = 5 and 5 % 3 = 2,
        // which picks the third frame.
        TextureRegion frame = frames.get((int) (TimeUtils.millis() / 200 % frames.size));
        if (frame != null) {
            batch.draw(frame, x, y, width, height);
        }
    }
}
