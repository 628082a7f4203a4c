/*
 * Checks the current target against the battle state and reports problems to the player.
 * validateTarget posts a message for a lost target, and if the server reported the loss it also
 * sends an empty target. It then drops the target while in a protection zone, or while training
 * with a champion targeted, sending an error and clearing the lock in both cases. A target id of
 * -1 stands for no target, both locally and in the message to the server.
 */
package app.battle;

import app.assets.AssetStore;
import effects.EffectProto.EffectData.EffectKind;
import app.network.ActionSender;
import app.protocol.ClientProto;
import app.protocol.TargetingProto;
import app.state.BattleState;
import app.state.TargetEvents;
import app.units.Champion;
import model.StatusMessage;
import app.util.LocalizedStrings;

public class TargetStatusChecker {
    private final TargetEvents targetEvents;
    private final BattleState player;
    private final ActionSender service;
    private final AssetStore assets;

    public TargetStatusChecker(
            TargetEvents targetEvents, BattleState player,
            ActionSender service, AssetStore assets) {
        
        this.targetEvents = targetEvents;
        this.player = player;
        this.service = service;
        this.assets = assets;
    }

    /**
     * Sends a SetTarget with id -1 so the server also drops its target.
     */
    private void clearTargetLock() {
        TargetingProto.SetTarget empty = TargetingProto.SetTarget.newBuilder()
            .setTargetId(-1L)
            .build();
        service.send(ClientProto.ClientMessage.newBuilder()
            .setTargeting(TargetingProto.TargetingMessage.newBuilder()
                .setSetTarget(empty)
                .build())
            .build());
    }

    /**
     * Reports a loss noticed locally; nothing is sent to the server.
     */
    private void notifyTargetLost() {
        if (!targetEvents.hasTargetLost()) {
            return;
        }
        LocalizedStrings strings = new LocalizedStrings(
            assets, "Status");
        player.showMessage(new StatusMessage(
            strings.get("targetLost")));
    }

    /**
     * Both lost-target checks can be true at once, in which case the message is shown twice.
     */
    private void notifyTargetLostAndClear() {
        if (!targetEvents.hasTargetLostOnServer()) {
            return;
        }
        LocalizedStrings strings = new LocalizedStrings(
            assets, "Status");
        player.showMessage(new StatusMessage(
            strings.get("targetLost")));
        clearTargetLock();
    }

    private void cancelTrainingTarget() {
        long targetId = player.getTargetSelection().getTargetId();
        // A target id with no unit fails the instanceof test, so a missing unit never counts as a
        // player target.
        boolean targetsPlayer =
            player.getUnits().get(targetId)
            instanceof Champion;
        
        if (!player.getActiveEffects().containsKey(EffectKind.TRAINING) ||
            !targetsPlayer) {
            return;
        }
        LocalizedStrings strings = new LocalizedStrings(
            assets, "Status");
        player.showMessage(new StatusMessage(
            strings.get("trainingAndTargetingPlayer"),
            StatusMessage.Severity.ERROR));
        
        // The local selection is reset before the server is told, so both show no target.
        player.getTargetSelection().setTargetId(-1L);
        clearTargetLock();
    }

    private void cancelProtectionTarget() {
        boolean hasTarget =
            player.getTargetSelection().getTargetId() != -1L;
        boolean inProtection =
            player.getActiveEffects()
            .containsKey(EffectKind.PROTECTION_ZONE);
        
        if (!hasTarget || !inProtection) {
            return;
        }
        LocalizedStrings strings = new LocalizedStrings(
            assets, "Status");
        player.showMessage(new StatusMessage(
            strings.get("inProtectionZoneWithTarget"),
            StatusMessage.Severity.ERROR));
        
        player.getTargetSelection().setTargetId(-1L);
        clearTargetLock();
    }

    public void validateTarget() {
        notifyTargetLost();
        notifyTargetLostAndClear();
        // The protection zone check runs before the training check; if it clears the target, the
        // training check then looks up id -1.
        cancelProtectionTarget();
        cancelTrainingTarget();
    }
}
