/*
 * Decides whether the player may leave and starts either a normal exit or a forfeit. canExitBattle
 * is the shared test: it passes when the active effects contain a protection zone, or when
 * StatusChecks accepts the effects present. isExitBlocked and confirmExit show the same
 * "logoutInBattle" error when that test fails. confirmExit also refuses while a battle is active
 * and otherwise hands the login builder to beginExit. forfeitBattle works only during an active
 * battle and sends an exit action with a forfeit reason.
 */
package app.battle;

import telemetry.StatsReporter;
import app.network.ActionSender;
import app.util.LocalizedStrings;
import app.state.BattleState;
import config.BattleRequest;
import entities.Effect;
import model.StatusMessage;
import app.settings.StatusChecks;
import effects.EffectProto.EffectData.EffectKind;
import protocol.ActionMessages;
import protocol.SessionMessages.ExitReason;
import protocol.SessionMessages.ExitRequest;
import app.assets.AssetStore;

import com.badlogic.gdx.utils.ObjectMap;

public class BattleExitActions {
    public static boolean canExitBattle(BattleState game) {
        ObjectMap<EffectKind, Effect> effects = game.getActiveEffects();
        boolean inProtectionZone = effects.containsKey(EffectKind.PROTECTION_ZONE);
        boolean hasOnlyAllowed = StatusChecks.hasOnlyAllowedEffects(effects);
        return hasOnlyAllowed || inProtectionZone;
    }

    /**
     * The guard of actions that leave the spot: when the player can't leave, it shows why, as
     * confirmExit does, and returns true so the caller stops.
     */
    public static boolean isExitBlocked(BattleState game, AssetStore assetStore) {
        if (canExitBattle(game)) {
            return false;
        }
        LocalizedStrings strings = new LocalizedStrings(assetStore, "Status");
        game.showMessage(new StatusMessage(strings.get("logoutInBattle"), StatusMessage.Severity.ERROR));
        return true;
    }

    /**
     * The checks run in order, so an effect block reports "logoutInBattle" before an active battle
     * can report "notPossible"; the state begins the exit only when both checks pass.
     */
    public static void confirmExit(BattleRequest.Builder battleLogin, BattleState game, AssetStore assetStore) {
        LocalizedStrings strings = new LocalizedStrings(assetStore, "Status");
        if (!canExitBattle(game)) {
            game.showMessage(new StatusMessage(strings.get("logoutInBattle"), StatusMessage.Severity.ERROR));
            return;
        }

        if (game.getActiveBattle() != null) {
            game.showMessage(new StatusMessage(strings.get("notPossible"), StatusMessage.Severity.ERROR));
            return;
        }

        game.beginExit(battleLogin);
    }

    public static void forfeitBattle(BattleState game, ActionSender actionSender, StatsReporter statsReporter) {
        if (game.getActiveBattle() == null || game.isExiting()) {
            return;
        }

        // The exiting flag is set before anything is sent, so a repeat call returns at the guard
        // above and no second forfeit goes out. The statistics report is sent ahead of the exit
        // action.
        game.setExiting(true);
        statsReporter.send();
        actionSender.send(
            ActionMessages.Builder.create()
                .withExit(ExitRequest.create().withReason(ExitReason.forfeit()))
                .build()
        );
    }
}
