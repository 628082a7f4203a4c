/*
 * Handles a tap on a unit. The guard checks run first; after them the tap either selects a
 * friendly unit or toggles the attack target, and a target change is also sent to the server.
 */
package app.overlay;

import app.assets.AssetStore;
import app.battle.ActionGuards;
import app.network.ActionSender;
import app.state.BattleState;
import app.state.TargetSelection;
import app.units.BattleUnit;
import protocol.ActionMessages;
import protocol.GameMessages.TargetAction;
import protocol.GameMessages.TargetId;
import teams.TeamProto.TeamData.Team;

/**
 * Acts on a unit the player taps: an enemy becomes the attack target (tapping the target again
 * drops it) and the server is told; anyone else becomes the friendly target.
 */
public class ObjectHandler {
    private final BattleState game;
    private final AssetStore assets;
    private final ActionSender sender;

    public ObjectHandler(BattleState game, AssetStore assets, ActionSender sender) {
        this.game = game;
        this.assets = assets;
        this.sender = sender;
    }

    public void handle(BattleUnit unit) {
        // A null unit or a blocked action changes nothing and sends nothing.
        if (unit == null || ActionGuards.isActionBlocked(game, assets)) {
            return;
        }
        TargetSelection selection = game.getTargetSelection();
        // A unit of any team other than ENEMY only sets the friendly id, and no message is sent.
        if (unit.getTeam() != Team.ENEMY) {
            selection.setFriendlyId(unit.getId());
            return;
        }
        // -1 stands for no target. With target 7, tapping unit 7 sends -1 and tapping unit 9 sends
        // 9. The local selection is updated before the message is sent.
        long targetId = selection.getTargetId() == unit.getId() ? -1L : unit.getId();
        selection.setTargetId(targetId);
        sender.send(ActionMessages.Builder.create()
                .withTarget(TargetAction.create().withTargetId(TargetId.create().setValue(targetId)))
                .build());
    }
}
