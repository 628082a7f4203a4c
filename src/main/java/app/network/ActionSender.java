/*
 * Offers a single send method that takes any message object.
 */
package app.network;

/**
 * The one way the client sends a message to the game server.
 */
public interface ActionSender {
    void send(Object message);
}
