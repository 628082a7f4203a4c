/*
 * Bundles the theme and outfit sprite atlas it is given with a palette it creates itself, and
 * hands each one out through a getter.
 */
package app.core;

import app.sprites.SpriteAtlas;
import app.theme.ThemeContext;
import app.util.ColorPalette;

/**
 * The game's theme, palette and outfit sprites.
 */
public class Resources {
    private final ThemeContext theme;
    /**
     * Every instance builds its own palette; callers cannot supply one.
     */
    private final ColorPalette palette = new ColorPalette();
    private final SpriteAtlas outfitSprites;

    public Resources(ThemeContext theme, SpriteAtlas outfitSprites) {
        this.theme = theme;
        this.outfitSprites = outfitSprites;
    }

    public SpriteAtlas getOutfitSprites() {
        return outfitSprites;
    }

    public ThemeContext getTheme() {
        return theme;
    }

    public ColorPalette getPalette() {
        return palette;
    }
}
