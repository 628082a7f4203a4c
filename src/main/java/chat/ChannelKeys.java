/*
 * Builds settings keys from channel ids; Locale.ROOT keeps the lowercase key the same whatever the
 * device's language.
 */
package chat;

import gameproto.ChatData;

import java.util.Locale;

public class ChannelKeys {
    /**
     * The settings key part of a channel: its name, so renumbering the channels keeps saved values.
     */
    public static String keyOf(ChatData.ChannelId channelId) {
        return channelId.name().toLowerCase(Locale.ROOT);
    }
}
