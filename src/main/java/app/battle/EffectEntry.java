/*
 * Builds an effect's icon and a separate time label, and update then rewrites the label from the
 * effect's end time. The icon is looked up by the kind's number and named by its enum name, and
 * the label's colour comes from the palette at that same number.
 */
package app.battle;

import app.assets.AssetStore;
import app.util.ColorPalette;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import model.EffectState;

/**
 * One effect in the player's flags: its icon ("icon_effect_<number>") and the seconds it has
 * left, coloured per effect.
 */
public class EffectEntry {
    private final EffectState effect;
    private final AssetStore assets;
    private final ColorPalette palette;
    /**
     * Set only by buildLabel; update uses it, so buildLabel has to run first.
     */
    private Label label;

    public EffectEntry(EffectState effect, AssetStore assets, ColorPalette palette) {
        this.effect = effect;
        this.assets = assets;
        this.palette = palette;
    }

    public Actor build(boolean small) {
        Image icon = new Image(assets.getSkin().getDrawable("icon_effect_" + effect.getKind().getNumber()));
        icon.setScaling(Scaling.fit);
        icon.setName("effect_" + effect.getKind().name());
        return icon;
    }

    /**
     * The label lies over the icon and lets taps through to it.
     */
    public Actor buildLabel(boolean small) {
        label = new Label("", assets.getSkin(), small ? "tiny" : "small");
        label.setTouchable(Touchable.disabled);
        label.setColor(palette.get(effect.getKind().getNumber()));
        return label;
    }

    /**
     * Effects that never end show no time.
     */
    public void update() {
        long left = effect.getEndsAtMillis() - System.currentTimeMillis();
        // An end time of 0 shows an empty label. Otherwise the seconds are cut down by integer
        // division and never go below 0: 4500 ms left shows 4, and an effect past its end shows 0.
        label.setText(effect.getEndsAtMillis() == 0 ? "" : String.valueOf(Math.max(0, left / 1000)));
    }
}
