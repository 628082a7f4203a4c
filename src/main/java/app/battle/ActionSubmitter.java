package app.battle;

import app.assets.AssetStore;
import app.content.StoryActions;
import app.protocol.Requests;
import app.state.BattleState;

/**
 * Builds a Requests.Request that carries only the story action and sends it through the session's
 * sender. ActionGuards decides first, and a blocked action is dropped, not queued.
 */
public class ActionSubmitter {
    /**
     * Sends the story action through the battle's session, unless actions are refused now (the
     * refusal is shown).
     */
    public static void submit(StoryActions.Action action, BattleState game, AssetStore assets) {
        if (ActionGuards.isActionBlocked(game, assets)) {
            return;
        }
        game.getSession().getSender().send(Requests.Request.newBuilder().setStoryAction(action).build());
    }
}
