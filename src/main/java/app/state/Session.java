/*
 * Groups the per-login objects: the settings passed in, a Client and PatchInfo made with the
 * session, and fields the login flow fills later through setters. Those later fields are the
 * sender, the account, the feature flags, the captcha monster and the pending action. The language
 * is not stored; each getLanguage call asks the settings.
 */
package app.state;

import account.AccountData;
import account.Player;
import app.network.ActionSender;
import app.protocol.MapActions;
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
    /**
     * Holds any action type as Object. Only addPickup sets it here, replacing whatever was
     * pending, so readers must check the type before using it.
     */
    private Object pending;
    /**
     * Null until setSender; callers such as the world chooser send through it and need it set
     * first.
     */
    private ActionSender sender;
    /**
     * Null until setAccount.
     */
    private Player account;
    private int captchaMonsterId;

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

    public GameSettings getSettings() {
        return settings;
    }

    /**
     * The action sent and not answered yet; null for none.
     */
    public Object getPending() {
        return pending;
    }

    public void addPickup(MapActions.Pickup pickup) {
        this.pending = pickup;
    }

    /**
     * The way to the game server.
     */
    public ActionSender getSender() {
        return sender;
    }

    public void setSender(ActionSender sender) {
        this.sender = sender;
    }

    /**
     * The account the session logged into.
     */
    public Player getAccount() {
        return account;
    }

    public void setAccount(Player account) {
        this.account = account;
    }

    /**
     * The monster the server's captcha asks the player to find; 0 while it asks for none.
     */
    public int getCaptchaMonsterId() {
        return captchaMonsterId;
    }

    public void setCaptchaMonsterId(int captchaMonsterId) {
        this.captchaMonsterId = captchaMonsterId;
    }
}
