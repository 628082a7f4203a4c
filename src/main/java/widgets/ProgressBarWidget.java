/*
 * Wraps a scene2d progress bar fixed to the range 0 to 1 and keeps the style's untinted fill
 * drawable. Every tint starts from that stored fill and never from an earlier tinted one, so the
 * fill can be recoloured any number of times.
 */
package widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A horizontal bar from 0 to 1 in a skin style; its filled part can be tinted.
 */
public class ProgressBarWidget extends ProgressBar {
    /**
     * Untinted fill of the last style set from outside; when it is null or not a texture region
     * drawable, tinting does nothing.
     */
    private Drawable baseFill;

    public ProgressBarWidget(Skin skin) {
        this(skin, "default-horizontal");
    }

    public ProgressBarWidget(Skin skin, String styleName) {
        super(0f, 1f, 0.001f, false, skin, styleName);
        baseFill = getStyle().knobBefore;
    }

    @Override
    public void setStyle(ProgressBarStyle style) {
        super.setStyle(style);
        baseFill = style.knobBefore;
    }

    /**
     * Tints the filled part; a fill that cannot be tinted is left as it is.
     */
    public void setFillColor(Color color) {
        if (!(baseFill instanceof TextureRegionDrawable)) {
            return;
        }
        // Copies the current style so the style object held in the skin keeps its own fill.
        ProgressBarStyle tinted = new ProgressBarStyle(getStyle());
        tinted.knobBefore = ((TextureRegionDrawable) baseFill).tint(color);
        // Calls the parent's setStyle so the override above does not store the tinted drawable as
        // the new base.
        super.setStyle(tinted);
    }
}
