package app.state;

import app.settings.GameSettings;
import app.util.Language;

/**
 * The player's login session: its client state, in the language of the settings.
 */
public class Session {
    private final GameSettings settings;
    private final Client client = new Client();

    public Session(GameSettings settings) {
        this.settings = settings;
    }

    public Language getLanguage() {
        return settings.getLanguage();
    }

    public Client getClient() {
        return client;
    }
}
