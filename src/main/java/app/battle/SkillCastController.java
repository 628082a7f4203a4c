/*
 * Runs the local side of casting a skill. startAction sends a CastSpell to the server and stores
 * it as the pending cast. continueAction builds the matching PlayerAction through ActionFactory
 * and schedules it on the game's task queue, or restarts the action that is already there.
 * cancelAction removes both. The clock and random source are created once and shared by every
 * action this controller builds.
 */
package app.battle;

import app.actions.PlayerAction;
import app.protocol.ClientProto;
import app.protocol.SpellProto;
import app.screen.ScreenHost;
import app.state.BattleState;
import app.units.Elite;
import model.StatusMessage;
import app.util.Clock;
import app.util.LocalizedStrings;

import java.util.Random;

/** triggers a skill */
public class SkillCastController {
    private final ScreenHost game;
    /**
     * The action last put on the task queue; null when nothing is scheduled.
     */
    private PlayerAction pendingAction;
    private final Clock clock;
    private final Random random;

    public SkillCastController(ScreenHost game) {
        this.game = game;
        this.clock = new Clock();
        this.random = new Random();
    }

    public void startAction(Elite elite) {
        BattleState battleState = game.getBattleState();
        // While a blocking interaction is open, the player gets an error message and nothing is
        // sent.
        if (battleState.getBlockingInteraction() != null) {
            LocalizedStrings strings = new LocalizedStrings(
                game.getAssets(), "Status");
            battleState.showMessage(new StatusMessage(strings.get("notPossible"), StatusMessage.Severity.ERROR));
            return;
        }
        // Any earlier action is unscheduled before a new cast starts, so two actions never run at
        // once.
        game.getTaskQueue().remove(pendingAction);
        pendingAction = null;
        battleState.setActiveElite(elite);
        // The id sent as the spell id is taken from the active elite that was just set.
        SpellProto.CastSpell castSpell = SpellProto.CastSpell.newBuilder()
            .setSpellId(battleState.getActiveElite().getId())
            .build();
        battleState.setPendingCast(castSpell);
        // The cast target is cleared so a target from an earlier cast does not carry over.
        battleState.setCastTarget(null);
        game.getSender().send(ClientProto.ClientMessage.newBuilder()
            .setSpell(SpellProto.SpellMessage.newBuilder()
            .setCastSpell(castSpell))
            .build());
    }

    // Restarts a running action, else schedules one for the pending cast.
    public void continueAction() {
        // A scheduled action is restarted and not rebuilt, so the action type chosen earlier is
        // kept.
        if (pendingAction != null) {
            pendingAction.restart();
            return;
        }
        BattleState battleState = game.getBattleState();
        if (battleState.getPendingCast() == null) {
            return;
        }
        // ActionFactory dereferences the active elite, so the call must not go ahead without one.
        if (battleState.getActiveElite() == null) {
            return;
        }
        pendingAction =
            ActionFactory.createAction(
                game, clock, random);
        game.getTaskQueue().add(pendingAction);
    }

    // Drops the scheduled action and the pending cast, so a cancelled cast does not run.
    public void cancelAction() {
        game.getTaskQueue().remove(pendingAction);
        pendingAction = null;
        game.getBattleState().setPendingCast(null);
    }
}
