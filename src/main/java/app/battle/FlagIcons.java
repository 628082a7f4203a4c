/*
 * Builds named image actors for effect flags from theme icons, in a small or a regular size that
 * callers pair with the matching spacing.
 */
package app.battle;

import app.theme.ThemeContext;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * Icons of effect flags (theme icon "icon_flag_<effect number>").
 */
public class FlagIcons {
    public static int getSpacing(boolean small) {
        return small ? 2 : 4;
    }

    public static Actor create(ThemeContext theme, int effectNumber, boolean small) {
        Image icon = new Image(theme.getIcon("icon_flag_" + effectNumber));
        // Fit scaling keeps the icon's aspect inside the square box set below, so odd-sized theme
        // icons are not stretched.
        icon.setScaling(Scaling.fit);
        float size = small ? 16 : 24;
        icon.setSize(size, size);
        icon.setName("flag_" + effectNumber);
        return icon;
    }
}
