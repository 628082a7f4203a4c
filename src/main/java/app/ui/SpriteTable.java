/*
 * Wraps one image of the drawable in a table cell sized size × scale on each side.
 */
package app.ui;

import app.appearance.AppearanceData;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * One sprite layer: the drawable at its size times the scale, tinted unless the tint is empty.
 */
public class SpriteTable extends Table {
    public SpriteTable(AnimatedDrawable drawable, AppearanceData.Tint tint, int size, float scale) {
        Image sprite = new Image(drawable);
        // An alpha of 0 counts as no tint and keeps the drawable's own colours.
        if (tint.getA() > 0) {
            sprite.setColor(tint.getR(), tint.getG(), tint.getB(), tint.getA());
        }
        // Size 32 with scale 1.5 gives a 48 × 48 cell.
        add(sprite).size(size * scale);
    }
}
