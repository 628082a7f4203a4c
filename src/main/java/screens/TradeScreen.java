/*
 * Holds the trade partner shared by the trade screens and offers the partner's name as subject, so
 * each title reads title: name.
 */
package screens;

import app.state.Session;
import info.PlayerInfo;

/**
 * A trade with another player.
 */
public abstract class TradeScreen extends Screen {
    private final PlayerInfo partner;

    protected TradeScreen(Session session, PlayerInfo partner) {
        this.partner = partner;
    }

    @Override
    protected String subject() {
        return partner.getName();
    }

    public PlayerInfo getPartner() {
        return partner;
    }
}
