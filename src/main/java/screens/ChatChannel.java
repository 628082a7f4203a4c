/*
 * Uses one fixed channel name both as the subject shown beside the screen's title and as the
 * channel name that ChatSettings asks for.
 */
package screens;

import core.ChatSettings;

/**
 * A chat channel; as a screen it shows the channel's conversation.
 */
public class ChatChannel extends Screen implements ChatSettings {
    private final String channelName;

    public ChatChannel(String channelName) {
        this.channelName = channelName;
    }

    @Override
    protected String subject() {
        return channelName;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }
}
