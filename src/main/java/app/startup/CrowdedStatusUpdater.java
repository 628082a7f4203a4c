/*
 * Keeps the game's crowded flag in step with the online player count. Above 35 players counts as
 * crowded, a change is applied at most once every 10 seconds, and turning crowded on shows a
 * localized status message. With the fade-names setting off, every call forces the flag to false.
 */
package app.startup;

import app.state.BattleState;

import app.settings.GameSettings;

import app.assets.AssetStore;

import model.StatusMessage;

import app.util.Clock;
import app.util.LocalizedStrings;

public class CrowdedStatusUpdater {

    private final BattleState game;
    private final GameSettings settings;
    private final AssetStore assets;
    private final Clock clock;
    /**
     * Clock reading taken when the flag last flipped. It starts at 0 and is written only when a
     * change actually passes the 10-second gate.
     */
    private long lastUpdateMillis;

    public CrowdedStatusUpdater(BattleState game, GameSettings settings, AssetStore assets) {
        this.game = game;
        this.settings = settings;
        this.assets = assets;
        this.clock = new Clock();
    }

    public void refreshCrowdedStatus() {
        if (settings.isFadeNamesInCrowds()) {
            // The test is strict, so 35 players is not crowded and 36 is.
            boolean crowded = game.getOnlinePlayers().size > 35;
            if (crowded != game.isCrowded()) {
                long currentTime = clock.currentTimeMillis();
                // Crowded state may change at most once every 10 seconds.
                if (currentTime - lastUpdateMillis >= 10000) {
                    game.setCrowded(crowded);
                    lastUpdateMillis = currentTime;
                    if (crowded) updateStatus();
                }
            }
        } else {
            // This path leaves lastUpdateMillis alone, so turning the setting back on does not
            // restart the 10-second wait.
            game.setCrowded(false);
        }
    }

    private void updateStatus() {
        LocalizedStrings s = new LocalizedStrings(assets, "Status");
        String text = s.get("crowded");
        game.showMessage(new StatusMessage(text));
    }

}
