/*
 * Builds a new swatch popup on the anchor's stage each time it is shown, with one white image
 * tinted to each colour. The popup is removed on hide, or when the pick handler returns true. At
 * most one popup per picker is open at a time, because show first hides the current one.
 */
package app.picker;

import app.assets.AssetStore;
import app.ui.ClickListener2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import java.util.function.Predicate;

/**
 * A row of colour swatches that opens above an actor; the pick handler says whether to close.
 */
public class ColorPicker {
    private final Predicate<Color> onPick;
    private final Array<Color> colors;
    private final AssetStore assets;
    private final String background;
    private Table popup;

    public ColorPicker(Predicate<Color> onPick, Array<Color> colors, AssetStore assets, String background) {
        this.onPick = onPick;
        this.colors = colors;
        this.assets = assets;
        this.background = background;
    }

    /**
     * Opens above the anchor; a colour to mark as chosen may be given, or null.
     */
    public void show(Actor anchor, Color chosen) {
        hide();
        popup = new Table(assets.getSkin());
        popup.setName("colorPicker");
        popup.setBackground(background);
        for (Color color : colors) {
            Image swatch = new Image(assets.getSkin().getDrawable("white"));
            swatch.setColor(color);
            swatch.setName(color.toString());
            swatch.addListener(new ClickListener2() {
                @Override
                public void onClick() {
                    // If the handler returns false, the popup stays open and further swatches can
                    // still be clicked.
                    if (onPick.test(color)) {
                        hide();
                    }
                }
            });
            // The chosen colour gets a larger cell, 28 instead of 24. A null chosen value matches
            // no swatch.
            popup.add(swatch).size(color.equals(chosen) ? 28 : 24).pad(2);
        }
        popup.pack();
        // The anchor's top-left corner in stage coordinates becomes the popup's bottom-left
        // corner, which places the popup right above the anchor. The anchor must already be on a
        // stage.
        Vector2 above = anchor.localToStageCoordinates(new Vector2(0, anchor.getHeight()));
        popup.setPosition(above.x, above.y);
        anchor.getStage().addActor(popup);
    }

    /**
     * Does nothing when no popup is open.
     */
    public void hide() {
        if (popup != null) {
            popup.remove();
            popup = null;
        }
    }
}
