/*
 * A one-pixel line made from the skin's "white" drawable tinted grey; its width is left to its
 * cell.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * A thin grey line between parts of a dialog.
 */
public class Separator extends Image {
    public Separator(Skin skin) {
        super(skin.getDrawable("white"));
        setColor(Color.GRAY);
    }

    @Override
    public float getPrefHeight() {
        // Fixed at 1, whatever the drawable's own height.
        return 1;
    }
}
