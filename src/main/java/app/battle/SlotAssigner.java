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
            OutfitData.Outfit tile,
            BattleState battleState, AssetStore context, ActionSender service) {

        OutfitProto.ChangeOutfit mount = battleState.getPendingOutfitChange();
        // Only one outfit change may be pending, so a second request is refused with a message.
        if (mount != null) {
            LocalizedStrings strings = new LocalizedStrings(
                context, "Status");
            battleState.showMessage(new StatusMessage(
                strings.get("notPossible"), StatusMessage.Severity.ERROR));
            return false;
        }
        
        int slot = tile.getId();
        // Choosing the outfit already worn sends id 0 instead of the same id.
        if (battleState.getPlayer().getOutfitId() == slot) { slot = 0; }
        OutfitProto.ChangeOutfit info = OutfitProto.ChangeOutfit.newBuilder().setOutfitId(slot).build();
        
        service.send(ClientProto.ClientMessage.newBuilder()
            .setOutfit(OutfitProto.OutfitMessage.newBuilder().setChangeOutfit(info))
            .build());
        // Marked as pending after sending, which refuses further calls until the pending change is
        // cleared.
        battleState.setPendingOutfitChange(info);
        return true;
    }
}
