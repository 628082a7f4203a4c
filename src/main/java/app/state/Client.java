/*
 * Holds the session's current chat settings, starting as a ChatChannel named global until
 * setChatSettings replaces it.
 */
package app.state;

import core.ChatSettings;
import screens.ChatChannel;

/**
 * Client-side state of the session: the chat channel the player chats in.
 */
public class Client {
    private ChatSettings chatSettings = new ChatChannel("global");

    public ChatSettings getChatSettings() {
        return chatSettings;
    }

    public void setChatSettings(ChatSettings chatSettings) {
        this.chatSettings = chatSettings;
    }
}
