/*
 * Offers the protection zone screen at most once per instance. Each update first ticks any screen
 * already created, then pushes a new one only when all of these hold: no screen is current, offers
 * are not disabled, the player is level 10 or higher, play time is at least 3 hours, and a
 * protection zone effect is active.
 */
package app.startup;

import app.state.BattleState;

import effects.EffectProto.EffectData.EffectKind;

import app.screen.ScreenHost;

import offers.ProtectionZoneScreen;

public class ProtectionZoneOffer {

    private final ScreenHost host;
    private ProtectionZoneScreen protectionZone;

    public ProtectionZoneOffer(ScreenHost host) {
        this.host = host;
    }

    public void update() {
        if (protectionZone != null) protectionZone.tick();
        if (shouldOfferProtectionZone()) startProtectionZone();
    }

    private boolean shouldOfferProtectionZone() {
        BattleState game = host.getBattleState();
        return host.getScreens().getCurrent() == null
                && protectionZone == null
                && !game.getPlayer().getSettings().isDisabledOffers()
                && game.getPlayer().getLevel() >= 10
                && game.getPlayTimeHours() >= 3
                && game.getActiveEffects().containsKey(EffectKind.PROTECTION_ZONE);
    }

    private void startProtectionZone() {
        protectionZone = new ProtectionZoneScreen(host);
        // The screen stays assigned even when it is unavailable, so later updates never offer it
        // again and only tick it.
        if (!protectionZone.isAvailable()) return;
        host.getScreens().push(protectionZone);
    }

}
