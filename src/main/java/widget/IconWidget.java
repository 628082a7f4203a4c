/*
 * Shows the drawable at its own size and marks itself touchable, so listeners added to it get
 * clicks.
 */
package widget;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A tappable icon.
 */
public class IconWidget extends Image {
    public IconWidget(Drawable icon) {
        super(icon);
        setTouchable(Touchable.enabled);
    }
}
