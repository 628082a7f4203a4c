/*
 * Subclasses the progress bar widget for the HUD with two small adapters.
 */
package app.battle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import widgets.ProgressBarWidget;

/**
 * A progress bar of the HUD's progress panel; effects play on the bar itself.
 */
public class HudProgressBar extends ProgressBarWidget {
    public HudProgressBar(Skin skin, String styleName) {
        super(skin, styleName);
    }

    /**
     * The value goes straight to the widget, with no clamping here.
     */
    public void setProgress(float progress) {
        setValue(progress);
    }

    /**
     * Returns the bar itself, so effects aimed at the fill act on the whole bar.
     */
    public Actor getFillActor() {
        return this;
    }
}
