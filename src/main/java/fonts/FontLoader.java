/*
 * Caches fonts at two levels: one loader per asset store in a static map, and one Font per
 * requested name inside each loader. Each new name builds its own Font from the skin's
 * "default-font", so different names give separate objects that look the same.
 */
package fonts;

import app.assets.AssetStore;
import app.theme.ThemeContext;
import com.badlogic.gdx.utils.ObjectMap;
import com.github.tommyettinger.textra.Font;

/**
 * The rich-text fonts by name, made once for each asset store; each is the skin's default font
 * ("skinSmall", the name asked for, is that font).
 */
public class FontLoader {
    private static final ObjectMap<AssetStore, FontLoader> loaders = new ObjectMap<>();

    private final AssetStore assets;
    private final ObjectMap<String, Font> fonts = new ObjectMap<>();

    private FontLoader(AssetStore assets) {
        this.assets = assets;
    }

    public static FontLoader forTheme(AssetStore assets, ThemeContext theme) {
        // Later calls with the same store return the loader made by the first call.
        FontLoader loader = loaders.get(assets);
        if (loader == null) {
            loader = new FontLoader(assets);
            loaders.put(assets, loader);
        }
        return loader;
    }

    public Font get(String name) {
        Font font = fonts.get(name);
        if (font == null) {
            font = new Font(assets.getSkin().getFont("default-font"));
            fonts.put(name, font);
        }
        return font;
    }
}
