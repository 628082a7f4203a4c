/*
 * Each refresh compares the bar's value with the one seen last time, so refresh must be called
 * after every change for drops to be caught.
 */
package hud;

import app.settings.Colors;
import app.settings.GameSettings;
import app.ui.UiActions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import widgets.ProgressBarWidget;

/**
 * Plays the life bar effects of one bar: when its value drops, its label flashes, if the settings
 * have the effects on.
 */
public abstract class Updater {
    private final GameSettings settings;
    private final ProgressBarWidget bar;
    private final Label label;
    /**
     * -1 marks that no value has been seen yet, so the first refresh never flashes.
     */
    private float lastValue = -1f;

    protected Updater(GameSettings settings, ProgressBarWidget bar, Label label) {
        this.settings = settings;
        this.bar = bar;
        this.label = label;
    }

    public void refresh() {
        float value = bar.getValue();
        if (lastValue >= 0 && value < lastValue && settings.isLifeBarsEffectsEnabled()) {
            // Clearing first restarts the flash instead of stacking it on one still running. For
            // example, 80 then 60 flashes, while 60 then 70 does not.
            label.clearActions();
            label.addAction(UiActions.flash(Colors.NEGATIVE, 0.5f));
        }
        lastValue = value;
    }

    /**
     * For a bar that now shows something else: no effect, the value is only taken.
     */
    public void refreshFull() {
        lastValue = bar.getValue();
    }
}
