/*
 * Supplies the name of the channel the player's chat is sent to.
 */
package core;

/**
 * Where the player's chat goes.
 */
public interface ChatSettings {
    String getChannelName();
}
