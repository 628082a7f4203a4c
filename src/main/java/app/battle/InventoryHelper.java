/*
 * Looks up items by id in the battle state's slot-keyed inventory, and builds transfer requests
 * that it hands to the action sender.
 */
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
    private final BattleState battle;
    private final ActionSender sender;

    public InventoryHelper(AssetStore assets, BattleState battle, ActionSender sender, GameSettings settings) {
        this.battle = battle;
        this.sender = sender;
    }

    /**
     * The first slot holding the item; null when none does.
     */
    public Integer findSlot(ItemProto.Item item) {
        // Items match by id, not by object, so any copy of the item finds its slot; first means
        // first in the IntMap's iteration order, which is not guaranteed to be the lowest slot.
        for (IntMap.Entry<ItemProto.Item> slot : battle.getInventory()) {
            if (slot.value.getId() == item.getId()) {
                return slot.key;
            }
        }
        return null;
    }

    public void transfer(ItemProto.Item item, long unitId) {
        // The request wraps a map action whose transfer carries only the item id and the unit id;
        // no slot is sent and nothing here waits for a reply.
        sender.send(Requests.Request.newBuilder()
                .setMapAction(MapActions.Action.newBuilder()
                        .setTransfer(MapActions.Transfer.newBuilder().setItemId(item.getId()).setUnitId(unitId)))
                .build());
    }
}
