/*
 * Shows an offer label with Watch and Close buttons for a rewarded training ad. Everything it
 * reads or changes comes through the ScreenHost: assets, the ad provider, battle state, the
 * request sender, analytics and the screen stack.
 */
package offers;

import app.ads.AdProvider;
import app.battle.AdRewardGrant;
import app.protocol.AdActions;
import app.protocol.AdEvents;
import app.protocol.Requests;
import app.screen.ScreenHost;
import app.ui.ButtonFactory;
import app.ui.ClickListener2;
import app.util.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import effects.EffectProto.EffectData.EffectKind;
import screens.Screen;

/**
 * Offers a player resting in a protection zone a rewarded ad for training; it can be offered
 * only while an ad is ready, and it closes once the player leaves the zone.
 */
public class ProtectionZoneScreen extends Screen {
    private final ScreenHost host;

    public ProtectionZoneScreen(ScreenHost host) {
        this.host = host;
        Skin skin = host.getAssets().getSkin();
        LocalizedStrings strings = new LocalizedStrings(host.getAssets(), "Offers");
        // The label spans both button columns and ends the row, so the two buttons sit side by
        // side beneath it.
        add(new Label(strings.get("protectionZoneOffer"), skin)).colspan(2).pad(8).row();
        TextButton watch = ButtonFactory.create(strings.get("watch"), skin);
        // Named so each button can be looked up by name in the actor tree.
        watch.setName("watchButton");
        watch.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                watchAd();
            }
        });
        TextButton close = ButtonFactory.create(strings.get("close"), skin);
        close.setName("closeButton");
        close.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                close();
            }
        });
        add(watch).pad(8);
        add(close).pad(8);
    }

    public boolean isAvailable() {
        return host.getAdTracker().getProvider().isAdReady();
    }

    /**
     * Called on every update while the offer exists.
     */
    public void tick() {
        // Closes as soon as the active effects no longer include PROTECTION_ZONE, so tick must
        // keep being called for this to happen.
        if (!host.getBattleState().getActiveEffects().containsKey(EffectKind.PROTECTION_ZONE)) {
            close();
        }
    }

    private void watchAd() {
        AdProvider provider = host.getAdTracker().getProvider();
        // Passes the provider and host services to AdRewardGrant along with a runnable that sends
        // a TrainingReward action; when, or whether, that runnable runs is decided there.
        AdRewardGrant.grant(provider, host.getBattleState(), host.getAssets(), host.getSender(), host.getAnalytics(),
                AdEvents.AdType.Kind.TRAINING, () -> host.getSender().send(Requests.Request.newBuilder()
                        .setAdAction(AdActions.Action.newBuilder()
                                .setTrainingReward(AdActions.TrainingReward.getDefaultInstance()))
                        .build()));
        // The offer closes right after handing off, without waiting for the ad's outcome.
        close();
    }

    private void close() {
        // Pops only when this screen is on top, so a close from tick or from a button never
        // removes another screen pushed above it.
        if (host.getScreens().getCurrent() == this) {
            host.getScreens().pop();
        }
    }
}
