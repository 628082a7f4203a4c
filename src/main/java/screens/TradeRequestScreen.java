package screens;

import app.state.Session;
import info.PlayerInfo;

/**
 * A trade request to a player who is both friend and enemy.
 */
public class TradeRequestScreen extends TradeScreen {
    public TradeRequestScreen(Session session, PlayerInfo partner) {
        super(session, partner);
    }
}
