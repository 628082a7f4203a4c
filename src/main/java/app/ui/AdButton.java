/*
 * A skin-styled button whose content is one row: an icon, then a text.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * A button offering a rewarded ad: an icon and a text.
 */
public class AdButton extends Button {
    public AdButton(Skin skin) {
        super(skin);
    }

    public void setContent(Image icon, Label text) {
        // Clearing first lets setContent be called again to replace both parts, instead of adding
        // a second pair.
        clearChildren();
        add(icon).padRight(4);
        add(text);
    }
}
