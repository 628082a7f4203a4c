/*
 * Shows a run of texture regions through the animated image base, sized to its preferred size once
 * the frames are known.
 */
package widgets;

import app.widgets.AnimatedImage;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * A picture from the skin's numbered regions, played as an animation when there are several.
 */
public class RegionImage extends AnimatedImage {
    public RegionImage(Array<TextureRegion> regions) {
        super(null);
        setFrames(regions);
        setSize(getPrefWidth(), getPrefHeight());
    }
}
