/*
 * An Image that changes the region of one reused drawable on each act call. The frame is chosen
 * from the time summed since the last setFrames.
 */
package app.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

/**
 * An image that plays its frames in a loop, five a second.
 */
public class AnimatedImage extends Image {
    private static final float FRAME_SECONDS = 0.2f;

    private final TextureRegionDrawable drawable = new TextureRegionDrawable();
    private Array<? extends TextureRegion> frames = new Array<>();
    /**
     * Seconds since setFrames, summed from act deltas.
     */
    private float time;

    public AnimatedImage(Skin skin) {
    }

    public void setFrames(Array<? extends TextureRegion> frames) {
        this.frames = frames;
        // Restarting at 0 shows the new list's first frame at once.
        time = 0;
        showFrame();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        time += delta;
        showFrame();
    }

    private void showFrame() {
        if (frames.isEmpty()) {
            // With an empty list, the image draws nothing.
            setDrawable(null);
            return;
        }
        // At 0.5 s, 0.5 / 0.2 = 2.5 truncates to 2, the third frame; the modulo loops back to the
        // start.
        drawable.setRegion(frames.get((int) (time / FRAME_SECONDS) % frames.size));
        setDrawable(drawable);
    }
}
