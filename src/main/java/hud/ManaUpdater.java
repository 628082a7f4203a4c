/*
 * Uses Updater as is, so the mana label flashes when the bar's value drops.
 */
package hud;

import app.settings.GameSettings;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import widgets.ProgressBarWidget;

public class ManaUpdater extends Updater {
    public ManaUpdater(GameSettings settings, ProgressBarWidget bar, Label label) {
        super(settings, bar, label);
    }
}
