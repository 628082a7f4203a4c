/*
 * Like the other trade screens, it differs only by its class name, which picks its localized
 * title.
 */
package screens;

import app.state.Session;
import info.PlayerInfo;

/**
 * A trade with a player who is not a friend yet.
 */
public class NewTradeScreen extends TradeScreen {
    public NewTradeScreen(Session session, PlayerInfo partner) {
        super(session, partner);
    }
}
