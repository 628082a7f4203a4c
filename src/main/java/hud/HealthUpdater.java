/*
 * Uses Updater as is, so the health label flashes when the bar's value drops.
 */
package hud;

import app.settings.GameSettings;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import widgets.ProgressBarWidget;

public class HealthUpdater extends Updater {
    public HealthUpdater(GameSettings settings, ProgressBarWidget bar, Label label) {
        super(settings, bar, label);
    }
}
