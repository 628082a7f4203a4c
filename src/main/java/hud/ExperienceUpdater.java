/*
 * Uses Updater as is, so the experience label flashes when the bar's value drops.
 */
package hud;

import app.settings.GameSettings;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import widgets.ProgressBarWidget;

public class ExperienceUpdater extends Updater {
    public ExperienceUpdater(GameSettings settings, ProgressBarWidget bar, Label label) {
        super(settings, bar, label);
    }
}
