/*
 * Wraps texture regions in scene2d images.
 */
package app.settings;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class ImageFactory {
    /**
     * The region as an image that keeps its proportions.
     */
    public static Image create(TextureRegion region) {
        Image image = new Image(region);
        // With Scaling.fit, the region is scaled to fit inside the image's bounds without being
        // stretched.
        image.setScaling(Scaling.fit);
        return image;
    }
}
