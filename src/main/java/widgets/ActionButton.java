/*
 * Creates a text button from a style name in the skin. The style must exist there, or the skin
 * lookup throws.
 */
package widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * A text button of the client's dialogs, in one of the skin's button styles.
 */
public class ActionButton extends TextButton {
    public ActionButton(String text, Skin skin, String styleName) {
        super(text, skin, styleName);
    }
}
