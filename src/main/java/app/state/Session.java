package app.state;

import account.AccountData;
import app.settings.GameSettings;
import app.util.Language;

/**
 * The player's login session: its client state, in the language of the settings.
 */
public class Session {
    private final GameSettings settings;
    private final Client client = new Client();
    private final PatchInfo patchInfo = new PatchInfo();
    private AccountData.FeatureFlags featureFlags;

    public Session(GameSettings settings) {
        this.settings = settings;
    }

    public Language getLanguage() {
        return settings.getLanguage();
    }

    public Client getClient() {
        return client;
    }

    public PatchInfo getPatchInfo() {
        return patchInfo;
    }

    /**
     * The account's optional panels; null until the server has sent them.
     */
    public AccountData.FeatureFlags getFeatureFlags() {
        return featureFlags;
    }

    public void setFeatureFlags(AccountData.FeatureFlags featureFlags) {
        this.featureFlags = featureFlags;
    }
}
