/*
 * Combines two checks: no active battle, and the ad provider reporting an ad ready. The provider
 * is only asked outside battles.
 */
package app.battle;

import app.ads.AdTracker;
import app.state.BattleState;

/**
 * The opportunity ad is offered outside battles whenever an ad is ready.
 */
public class OpportunityAdGate {
    private final BattleState game;
    private final AdTracker ads;

    public OpportunityAdGate(BattleState game, AdTracker ads) {
        this.game = game;
        this.ads = ads;
    }

    public boolean isReady() {
        return game.getActiveBattle() == null && ads.getProvider().isAdReady();
    }
}
