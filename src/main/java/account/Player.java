/*
 * Mutable holder of the player's account state: worlds, news items, activity entries, a set of
 * experiment names, premium prize counts, and scalar flags and timestamps. The collections are
 * created once and are final, and their getters hand out the live objects, so callers fill or
 * clear them in place rather than replacing them. Scalars start at Java defaults (0, false, null),
 * except the premium tier, which starts at NONE.
 */
package account;

import app.proto.NewsData;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectSet;
import protocol.ActivityMessages;
import protocol.GameMessages.Moderation.Warning;
import protocol.GameMessages.Worlds.World;

/**
 * The player's account as the server describes it at login.
 */
public class Player {
    /**
     * getWorlds returns this list itself, not a copy, so additions made through the getter change
     * the player's state.
     */
    private final Array<World> worlds = new Array<>();
    private final Array<NewsData.Entry> newsItems = new Array<>();
    private final Array<ActivityMessages.Entry> activityEntries = new Array<>();
    /**
     * An ObjectSet keeps each experiment name once, so adding a name that is already present has
     * no effect.
     */
    private final ObjectSet<String> experiments = new ObjectSet<>();
    private final PremiumPrizes premiumPrizes = new PremiumPrizes();
    private long worldChooserUntilMillis;
    private Warning activeWarning;
    private boolean flagged;
    private boolean discordLinked;
    /**
     * Starts at NONE, so isPremium is false until setPremium gives another tier.
     */
    private NewsData.Premium.Tier premiumTier = NewsData.Premium.Tier.NONE;
    private long premiumUntilMillis;

    /**
     * The worlds the player may choose among.
     */
    public Array<World> getWorlds() {
        return worlds;
    }

    public Array<NewsData.Entry> getNewsItems() {
        return newsItems;
    }

    public Array<ActivityMessages.Entry> getActivityEntries() {
        return activityEntries;
    }

    public ObjectSet<String> getExperiments() {
        return experiments;
    }

    public PremiumPrizes getPremiumPrizes() {
        return premiumPrizes;
    }

    /**
     * Until when (epoch milliseconds) the player is offered a new world.
     */
    public long getWorldChooserUntilMillis() {
        return worldChooserUntilMillis;
    }

    public void setWorldChooserUntilMillis(long worldChooserUntilMillis) {
        this.worldChooserUntilMillis = worldChooserUntilMillis;
    }

    /**
     * The moderation warning the player has not seen yet; null for none.
     */
    public Warning getActiveWarning() {
        return activeWarning;
    }

    public void setActiveWarning(Warning activeWarning) {
        this.activeWarning = activeWarning;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isDiscordLinked() {
        return discordLinked;
    }

    public void setDiscordLinked(boolean discordLinked) {
        this.discordLinked = discordLinked;
    }

    public NewsData.Premium.Tier getPremiumTier() {
        return premiumTier;
    }

    public long getPremiumUntilMillis() {
        return premiumUntilMillis;
    }

    /**
     * The tier and its end time are set together, so the two always describe the same premium
     * period.
     */
    public void setPremium(NewsData.Premium.Tier premiumTier, long premiumUntilMillis) {
        this.premiumTier = premiumTier;
        this.premiumUntilMillis = premiumUntilMillis;
    }

    /**
     * A premium tier is on the account; whether it is still running is PremiumStatus's question.
     */
    public boolean isPremium() {
        // Compares only the tier and never looks at premiumUntilMillis, so a tier whose end time
        // has already passed still counts as premium here.
        return premiumTier != NewsData.Premium.Tier.NONE;
    }

    /**
     * The premium prizes the player can claim.
     */
    public static class PremiumPrizes {
        /**
         * Starts at 0; the setter stores any int, negatives included, without checking.
         */
        private int unclaimedCount;

        public int getUnclaimedCount() {
            return unclaimedCount;
        }

        public void setUnclaimedCount(int unclaimedCount) {
            this.unclaimedCount = unclaimedCount;
        }
    }
}
