/*
 * Offers the training ad only while the active effects hold TRAINING and the provider has an ad
 * ready; the provider is asked only when training is active.
 */
package app.battle;

import app.ads.AdTracker;
import app.state.BattleState;
import effects.EffectProto.EffectData.EffectKind;

/**
 * The training ad is offered while the player trains and an ad is ready.
 */
public class TrainingAdGate {
    private final BattleState game;
    private final AdTracker ads;

    public TrainingAdGate(BattleState game, AdTracker ads) {
        this.game = game;
        this.ads = ads;
    }

    public boolean isReady() {
        return game.getActiveEffects().containsKey(EffectKind.TRAINING) && ads.getProvider().isAdReady();
    }
}
