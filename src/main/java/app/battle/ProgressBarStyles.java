/*
 * Recolors a progress bar to the color UnitStats picks for a percentage, building a new style only
 * when the knob's current tint differs from that color.
 */
package app.battle;

import app.settings.UnitStats;
import widgets.ProgressBarWidget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ProgressBarStyles {


    private static ProgressBar.ProgressBarStyle createProgressStyle(Color color, Skin skin) {
        var drawable = new TextureRegionDrawable(skin.getRegion("progress_white"));
        var style = new ProgressBar.ProgressBarStyle();
        // The knob and the filled part share one tinted drawable, so the knob color stands for the
        // color of the whole bar.
        style.knob = style.knobBefore = drawable.tint(color);
        return style;
    }


    private static Color getKnobColor(ProgressBarWidget progressBar) {
        var drawable = progressBar.getStyle().knob;
        // tint returns a SpriteDrawable, so bars styled here report their tint; any other kind of
        // knob reads as white.
        return (drawable instanceof SpriteDrawable d) ? d.getSprite().getColor() : Color.WHITE;
    }


    public static void applyProgressColor(ProgressBarWidget progressBar,
                                          float percentage,
                                          Skin skin) {
        var color = UnitStats.getColor(percentage);
        var currentColor = getKnobColor(progressBar);

        if (currentColor.equals(color)) return;

        progressBar.setStyle(createProgressStyle(color, skin));
    }
}
