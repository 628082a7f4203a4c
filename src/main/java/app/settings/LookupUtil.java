/*
 * Translates content keys through one I18NBundle per language and picks the text of news
 * categories by language code. Bundles are loaded on first use and kept in a static cache that
 * every caller shares.
 */
package app.settings;

import app.proto.NewsData;
import app.util.Language;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Names of the game's content in the player's language, from the i18n/Content bundle; a name
 * the bundle lacks stays as it is.
 */
public class LookupUtil {
    private static final ObjectMap<Language, I18NBundle> bundles = new ObjectMap<>();

    public static String translate(Language language, String key) {
        I18NBundle bundle = bundles.get(language);
        if (bundle == null) {
            // Loaded once per language, with the language's code as the locale; later calls reuse
            // the cached bundle.
            bundle = I18NBundle.createBundle(Gdx.files.internal("i18n/Content"), new Locale(language.getCode()));
            bundles.put(language, bundle);
        }
        try {
            return bundle.get(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * The text in the language; empty when it has none in that language.
     */
    public static String localize(Language language, NewsData.Category text) {
        return text.getTextOrDefault(language.getCode(), "");
    }
}
