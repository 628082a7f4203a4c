/*
 * Asks the server to change the player's outfit and records the request as the pending change,
 * allowing only one change in flight at a time.
 */
package app.battle;

import app.assets.AssetStore;
import app.network.ActionSender;
import app.outfits.OutfitData;
import app.protocol.ClientProto;
import app.protocol.OutfitProto;
import app.state.BattleState;
import model.StatusMessage;
import app.util.LocalizedStrings;

/** assigns a slot and notifies the server */
public class SlotAssigner {

    public static boolean assignSlot(
            OutfitData.Outfit outfit,
            BattleState battleState, AssetStore assets, ActionSender service) {

        OutfitProto.ChangeOutfit pendingChange = battleState.getPendingOutfitChange();
        // While an earlier change is still pending, the player sees an error and false is returned
        // without sending anything.
        if (pendingChange != null) {
            LocalizedStrings strings = new LocalizedStrings(
                assets, "Status");
            battleState.showMessage(new StatusMessage(
                strings.get("notPossible"), StatusMessage.Severity.ERROR));
            return false;
        }
        
        int outfitId = outfit.getId();
        // Picking the outfit that is already worn sends id 0; for example, wearing outfit 12 and
        // picking 12 sends 0.
        if (battleState.getPlayer().getOutfitId() == outfitId) { outfitId = 0; }
        OutfitProto.ChangeOutfit change = OutfitProto.ChangeOutfit.newBuilder().setOutfitId(outfitId).build();
        
        service.send(ClientProto.ClientMessage.newBuilder()
            .setOutfit(OutfitProto.OutfitMessage.newBuilder().setChangeOutfit(change))
            .build());
        // The change is stored only after it is sent, and this is what blocks the next call until
        // the state is cleared.
        battleState.setPendingOutfitChange(change);
        return true;
    }
}
