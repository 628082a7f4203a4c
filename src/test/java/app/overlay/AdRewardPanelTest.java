/*
 * The panel chooses which ad offer to show on refresh. With no ad ready it shows the no-ads label;
 * once an ad is ready it shows the opportunistic button; under TRAINING it shows the training
 * button; and with an active battle it shows the label again. A click sends a Request and logs an
 * analytics event.
 */
package app.overlay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.protocol.Requests;
import app.testing.TestWorld;
import com.badlogic.gdx.scenes.scene2d.Actor;
import config.BattleRequest;
import effects.EffectProto.EffectData.EffectKind;
import entities.Effect;
import org.junit.jupiter.api.Test;

class AdRewardPanelTest {
    private final TestWorld world = new TestWorld();
    private final AdRewardPanel panel = new AdRewardPanel(world.host, world.stage, world.overlayStage);

    @Test
    void offersTrainingThenOpportunityThenFallback() {
        panel.attach();
        panel.refreshAdButtons();
        assertTrue(world.find("noAdsLabel").isVisible());

        world.ads.getProvider().setAdReady(true);
        panel.refreshAdButtons();
        Actor opportunity = world.find("opportunisticRewardedAdButton");
        assertTrue(opportunity.hasParent());

        world.battle.getActiveEffects().put(EffectKind.TRAINING, new Effect(EffectKind.TRAINING, 0));
        panel.refreshAdButtons();
        Actor training = world.find("trainingRewardedAdButton");
        // The training click sends an ad action with a training reward and logs the
        // rewarded_ad_watched event for type TRAINING.
        TestWorld.click(training);
        Requests.Request sent = (Requests.Request) world.sent.get(0);
        assertTrue(sent.getAdAction().hasTrainingReward());
        assertEquals("rewarded_ad_watched type=TRAINING", world.analytics.getEvents().first());

        // Setting any active battle, even the default instance, takes the offers away.
        world.battle.setActiveBattle(BattleRequest.getDefaultInstance());
        panel.refreshAdButtons();
        assertTrue(world.find("noAdsLabel").hasParent());
    }

    @Test
    void withNoAdReadyTheRewardIsNotSent() {
        panel.attach();
        world.ads.getProvider().setAdReady(true);
        panel.refreshAdButtons();
        // Readiness is checked again at click time. The button from the earlier refresh is still
        // there, but the click sends nothing and only shows a status message.
        world.ads.getProvider().setAdReady(false);
        TestWorld.click(world.find("opportunisticRewardedAdButton"));
        assertTrue(world.sent.isEmpty());
        assertEquals("No ad is ready yet.", world.status());
    }
}
