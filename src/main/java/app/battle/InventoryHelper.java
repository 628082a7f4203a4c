package app.battle;

import app.assets.AssetStore;
import app.items.ItemProto;
import app.network.ActionSender;
import app.protocol.MapActions;
import app.protocol.Requests;
import app.settings.GameSettings;
import app.state.BattleState;
import com.badlogic.gdx.utils.IntMap;

/**
 * Finds items in the player's inventory and moves items between it and other units.
 */
public class InventoryHelper {
    private final BattleState player;
    private final ActionSender connection;

    public InventoryHelper(AssetStore context, BattleState player, ActionSender connection, GameSettings session) {
        this.player = player;
        this.connection = connection;
    }

    /**
     * The first slot holding the item; null when none does.
     */
    public Integer findSlot(ItemProto.Item item) {
        for (IntMap.Entry<ItemProto.Item> slot : player.getInventory()) {
            if (slot.value.getId() == item.getId()) {
                return slot.key;
            }
        }
        return null;
    }

    public void transfer(ItemProto.Item item, long unitId) {
        connection.send(Requests.Request.newBuilder()
                .setMapAction(MapActions.Action.newBuilder()
                        .setTransfer(MapActions.Transfer.newBuilder().setItemId(item.getId()).setUnitId(unitId)))
                .build());
    }
}
