/*
 * Reads texts by key from one I18NBundle, fetched from the asset store at construction.
 */
package app.util;

import app.assets.AssetStore;
import com.badlogic.gdx.utils.I18NBundle;

/**
 * The texts of one bundle of the client's strings.
 */
public class LocalizedStrings {
    private final I18NBundle bundle;

    public LocalizedStrings(AssetStore assets, String bundleName) {
        this.bundle = assets.getStrings(bundleName);
    }

    public String get(String key) {
        // A missing key throws MissingResourceException.
        return bundle.get(key);
    }
}
