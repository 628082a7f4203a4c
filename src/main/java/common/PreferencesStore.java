/*
 * Wraps one libGDX Preferences object with the same typed getters and setters, and adds storage
 * for protobuf messages. As with Preferences itself, writes stay in memory until flush() is
 * called. A message is stored as Base64 of its binary form and read back through a builder the
 * caller supplies.
 */
package common;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;
import com.google.protobuf.Message;

/**
 * Typed access to libGDX preferences; protobuf messages are kept as Base64 text.
 */
public class PreferencesStore {
    private final Preferences preferences;

    public PreferencesStore(Preferences preferences) {
        this.preferences = preferences;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        return preferences.getInteger(key, defaultValue);
    }

    public void putInteger(String key, int value) {
        preferences.putInteger(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.putLong(key, value);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        preferences.putFloat(key, value);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.putString(key, value);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        preferences.remove(key);
    }

    public void flush() {
        preferences.flush();
    }

    /**
     * Reads the message through the given builder; a missing key, bad Base64 or bytes that do not
     * parse give the default instance.
     */
    @SuppressWarnings("unchecked")
    public <T extends Message> T getMessage(String key, T defaultInstance, Message.Builder builder) {
        if (!preferences.contains(key)) {
            return defaultInstance;
        }
        try {
            // clear() drops anything the builder holds from earlier use, because mergeFrom would
            // otherwise merge into it. The cast is unchecked: the builder must build the same type
            // as defaultInstance, or the caller gets a ClassCastException later.
            return (T) builder.clear().mergeFrom(Base64Coder.decode(preferences.getString(key))).build();
        } catch (Exception e) {
            return defaultInstance;
        }
    }

    public void putMessage(String key, Message message) {
        // The bytes become Base64 text because Preferences stores only strings.
        preferences.putString(key, new String(Base64Coder.encode(message.toByteArray())));
    }
}
