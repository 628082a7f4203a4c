package app.core;

import app.theme.ThemeContext;
import app.util.ColorPalette;

/**
 * The game's theme and palette.
 */
public class Resources {
    private final ThemeContext theme;
    private final ColorPalette palette = new ColorPalette();

    public Resources(ThemeContext theme) {
        this.theme = theme;
    }

    public ThemeContext getTheme() {
        return theme;
    }

    public ThemeContext getThemes() {
        return theme;
    }

    public ColorPalette getPalette() {
        return palette;
    }
}
