/*
 * An ImageButton drawn with the skin drawable "icon_" plus the name.
 */
package app.widgets;

import app.assets.AssetStore;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/**
 * A small button showing the skin icon "icon_<name>".
 */
public class NavigationButton extends ImageButton {
    public NavigationButton(AssetStore assets, String iconName) {
        super(assets.getSkin().getDrawable("icon_" + iconName));
    }

    public void setEnabled(boolean enabled) {
        // setEnabled(false) disables the button.
        setDisabled(!enabled);
    }
}
