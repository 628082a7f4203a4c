/*
 * Builds the skin in the constructor. String bundles and other asset files are loaded on first
 * request and cached by name or path, so later calls return the same objects.
 */
package app.assets;

import app.audio.SoundPlayer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Locale;

/**
 * The client's UI skin (with the font libGDX ships and the UI's sounds) and its string bundles,
 * loaded once.
 */
public class AssetStore {
    private final Skin skin;
    private final ObjectMap<String, I18NBundle> strings = new ObjectMap<>();
    private final AssetManager files = new AssetManager();

    public AssetStore() {
        skin = new Skin(new TextureAtlas(Gdx.files.internal("ui/uiskin.atlas")));
        // The default font is added before uiskin.json is loaded, so styles in the JSON that name
        // default-font can find it.
        skin.add("default-font", new BitmapFont());
        skin.load(Gdx.files.internal("ui/uiskin.json"));
        // A SoundPlayer is registered under "default", so skin lookups of that type find it.
        skin.add("default", new SoundPlayer());
    }

    public Skin getSkin() {
        return skin;
    }

    /**
     * The bundle of that name under i18n/, in English.
     */
    public I18NBundle getStrings(String bundleName) {
        I18NBundle bundle = strings.get(bundleName);
        if (bundle == null) {
            // Locale.ROOT picks the base bundle file, which has no language suffix. If the file is
            // missing, createBundle throws and nothing is cached.
            bundle = I18NBundle.createBundle(Gdx.files.internal("i18n/" + bundleName), Locale.ROOT);
            strings.put(bundleName, bundle);
        }
        return bundle;
    }

    /**
     * The asset file (a texture, say), loaded the first time it is asked for.
     */
    public <T> T get(String path, Class<T> type) {
        if (!files.isLoaded(path, type)) {
            files.load(path, type);
            // finishLoadingAsset blocks until this one file is loaded, so the get below never
            // finds it still pending.
            files.finishLoadingAsset(path);
        }
        return files.get(path, type);
    }
}
