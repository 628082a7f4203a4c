/*
 * Shows one rewarded-ad button in an upper-panel container and turns a tap on it into a reward
 * request to the server. build creates the training button, the opportunity button and the
 * fallback actor from the ad panel. It must run before refreshAdButtons, which reads the two ad
 * gates and puts exactly one of the three actors into the container. A tap hands the ad provider,
 * analytics, ad kind and a reward callback to AdRewardGrant, and the callback sends an ad action
 * request with either the ad-points or the training reward set.
 */
package app.overlay;

import app.battle.OpportunityAdGate;
import app.battle.TrainingAdGate;
import app.battle.AdRewardGrant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.protocol.Requests;
import app.protocol.AdActions;
import app.protocol.AdEvents;

import app.ui.AdButton;
import app.ui.ClickListener2;

import app.util.LocalizedStrings;
import app.util.NumberFormat;

import app.ads.AdProvider;
import app.ads.AdTracker;

import app.network.ActionSender;

import app.analytics.AnalyticsService;

import app.screen.ScreenHost;

public class AdRewardPanel extends BasePanel {
    private final ActionSender sender;
    private final AdPanel adPanel;
    private final AdTracker adTracker;
    private final TrainingAdGate trainingAdGate;
    private final OpportunityAdGate opportunityAdGate;
    private Container<Actor> adContainer;
    private AdButton trainingAdButton;
    private AdButton opportunityAdButton;
    private Actor fallbackActor;

    public AdRewardPanel(ScreenHost host, Stage uiStage, Stage popStage) {
        super(host, uiStage, popStage);
        this.sender = host.getSender();
        this.adPanel = new AdPanel(host);
        this.adTracker = host.getAdTracker();
        // Both gates share the same battle state and ad tracker, so they judge readiness from the
        // same ad data.
        this.trainingAdGate = new TrainingAdGate(battle, adTracker);
        this.opportunityAdGate = new OpportunityAdGate(battle, adTracker);
    }

    /**
     * Sends a request whose only content is an empty ad-points reward message; the reward kind is
     * told by which field is set, not by any value inside it.
     */
    private void rewardAdPoints() {
        Requests.Request request = Requests.Request.newBuilder()
                .setAdAction(AdActions.Action.newBuilder()
                        .setAdPointsReward(AdActions.AdPointsReward.getDefaultInstance()))
                .build();
        sender.send(request);
    }

    private void rewardTraining() {
        Requests.Request request = Requests.Request.newBuilder()
                .setAdAction(AdActions.Action.newBuilder()
                        .setTrainingReward(AdActions.TrainingReward.getDefaultInstance()))
                .build();
        sender.send(request);
    }

    /**
     * rewardAdPoints is passed to AdRewardGrant as a callback and is not called here, so no
     * request leaves this method directly.
     */
    private void onOpportunityAdClicked() {
        AdProvider provider = adTracker.getProvider();
        AnalyticsService analytics = host.getAnalytics();
        AdEvents.AdType.Kind type = AdEvents.AdType.Kind.AD_POINTS;
        Runnable reward = this::rewardAdPoints;
        AdRewardGrant.grant(provider, battle, assets, sender, analytics, type, reward);
    }

    /**
     * Same path as the opportunity ad, with the TRAINING kind and the training reward callback.
     */
    private void onTrainingAdClicked() {
        AdProvider provider = adTracker.getProvider();
        AnalyticsService analytics = host.getAnalytics();
        AdEvents.AdType.Kind type = AdEvents.AdType.Kind.TRAINING;
        Runnable reward = this::rewardTraining;
        AdRewardGrant.grant(provider, battle, assets, sender, analytics, type, reward);
    }

    @Override
    protected Actor build() {
        LocalizedStrings str = new LocalizedStrings(assets, "UpperPanel");
        Skin skin = assets.getSkin();

        // The fallback comes from the ad panel, so the container still has an actor to show when
        // neither ad is ready.
        fallbackActor = adPanel.create();

        String adText = NumberFormat.pad(str.get("trainingRewardedAdTemplate"), 30);
        trainingAdButton = new AdButton(skin);
        trainingAdButton.setContent(new Image(skin.getRegion("icon_rewarded_ad")), new Label(adText, skin, "small"));
        trainingAdButton.setName("trainingRewardedAdButton");

        Label oppAdLabel = new Label(str.get("opportunisticRewardedAd"), skin, "small");
        opportunityAdButton = new AdButton(skin);
        opportunityAdButton.setContent(new Image(skin.getRegion("icon_rewarded_ad")), oppAdLabel);
        opportunityAdButton.setName("opportunisticRewardedAdButton");

        adContainer = new Container<>();

        // Screen y of height minus 32 is 32 pixels above the bottom edge, and
        // screenToStageCoordinates flips y. With a viewport mapping one pixel to one unit this
        // gives stage y 32, so the top padding becomes 32 times density divided by back-buffer
        // scale, for example 64 at density 2 and scale 1.
        Vector2 tmp = new Vector2(0, Gdx.graphics.getHeight() - 32);
        float y = stage.screenToStageCoordinates(tmp).y * Gdx.graphics.getDensity() / Gdx.graphics.getBackBufferScale();
        Table table = new Table();
        table.add(adContainer).padTop(y);

        trainingAdButton.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                onTrainingAdClicked();
            }
        });
        opportunityAdButton.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                onOpportunityAdClicked();
            }
        });

        return table;
    }

    /**
     * Needs build to have run, since the container and both buttons are created there. Training
     * wins when both gates are ready, and the fallback shows only when neither is; adPanel is
     * refreshed on every call, even when an ad button is shown instead of its actor.
     */
    public void refreshAdButtons() {
        adPanel.refresh();

        boolean training = trainingAdGate.isReady();
        boolean opportunity = opportunityAdGate.isReady();

        if (training) {
            adContainer.setActor(trainingAdButton);
        } else if (opportunity) {
            adContainer.setActor(opportunityAdButton);
        } else {
            adContainer.setActor(fallbackActor);
        }
    }
}
