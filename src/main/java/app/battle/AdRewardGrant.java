/*
 * Ties an ad provider to a reward callback. It checks readiness first and, if no ad is ready,
 * shows an error and returns. Otherwise it passes show a callback that runs the reward, logs
 * rewarded_ad_watched with the ad type's name, and then shows the claimed message.
 */
package app.battle;

import app.ads.AdProvider;
import app.analytics.Analytics;
import app.analytics.AnalyticsService;
import app.assets.AssetStore;
import app.network.ActionSender;
import app.protocol.AdEvents;
import app.state.BattleState;
import app.util.LocalizedStrings;
import model.StatusMessage;

/**
 * Shows a rewarded ad; once it is watched the reward is claimed and the view logged. With no ad
 * ready the player is told so.
 */
public class AdRewardGrant {
    public static void grant(AdProvider provider, BattleState game, AssetStore assets, ActionSender sender,
                             AnalyticsService analytics, AdEvents.AdType.Kind type, Runnable reward) {
        LocalizedStrings strings = new LocalizedStrings(assets, "UpperPanel");
        if (!provider.isAdReady()) {
            game.showMessage(new StatusMessage(strings.get("adNotReady"), StatusMessage.Severity.ERROR));
            return;
        }
        provider.show(() -> {
            reward.run();
            Analytics.log(analytics, "rewarded_ad_watched", "type", type.name());
            game.showMessage(new StatusMessage(strings.get("adRewardClaimed")));
        });
    }
}
