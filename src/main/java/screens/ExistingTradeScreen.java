/*
 * Adds nothing to TradeScreen; only its class name, and so its title key, sets it apart.
 */
package screens;

import app.state.Session;
import info.PlayerInfo;

/**
 * A trade with a friend.
 */
public class ExistingTradeScreen extends TradeScreen {
    public ExistingTradeScreen(Session session, PlayerInfo partner) {
        super(session, partner);
    }
}
