/*
 * Pairs each offered language with its two-letter code, and turns a stored constant name back into
 * a constant.
 */
package app.util;

/**
 * The languages the client is offered in. Stored in the settings by constant name.
 */
public enum Language {
    ENGLISH("en"),
    PORTUGUESE("pt"),
    SPANISH("es"),
    POLISH("pl");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * An unknown name, for example one from a removed language, falls back to English.
     */
    public static Language fromName(String name) {
        // Matching is exact and case-sensitive, so "english" or null also gives ENGLISH.
        for (Language language : values()) {
            if (language.name().equals(name)) {
                return language;
            }
        }
        return ENGLISH;
    }
}
