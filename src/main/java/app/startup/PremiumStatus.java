/*
 * Decides premium status from the player's tier and expiry time, measured against a clock passed
 * in.
 */
package app.startup;

import account.Player;
import app.proto.NewsData;
import app.util.Clock;

public class PremiumStatus {
    /**
     * The player has that premium tier and it has not run out.
     */
    public static boolean hasTier(Player player, NewsData.Premium.Tier tier, Clock clock) {
        // Strict comparison: at exactly the expiry millisecond the tier no longer counts.
        return player.getPremiumTier() == tier && clock.currentTimeMillis() < player.getPremiumUntilMillis();
    }
}
