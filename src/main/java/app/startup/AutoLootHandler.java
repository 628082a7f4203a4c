/*
 * Takes the avatar's pending loot target, but only while the auto swap setting is on, and
 * transfers the item with id 81 to that unit through the inventory helper. The transfer is skipped
 * when findSlot already returns a slot for that item.
 */
package app.startup;

import app.assets.AssetStore;
import app.avatar.Avatar;
import app.battle.InventoryHelper;
import app.units.BattleUnit;
import app.items.ItemProto;
import app.network.ActionSender;
import app.state.BattleState;
import app.settings.GameSettings;
import app.world.GameContext;

/**
 * When the auto swap setting is on, takes the unit pending on the avatar and hands item 81 over to it, unless
 * the inventory helper already finds that item.
 */
public class AutoLootHandler {

    private final BattleState player;

    private final GameContext world;

    private final GameSettings settings;

    private final InventoryHelper inventoryHelper;

    public AutoLootHandler(AssetStore assets, BattleState player, GameContext world, ActionSender connection,
            GameSettings settings) {

        this.player = player;
        this.world = world;
        this.settings = settings;
        this.inventoryHelper = new InventoryHelper(assets, player, connection, settings);
    }

    public void autoLoot() {

        if (!settings.isAutoSwapPlayers()) {

            return;
        }
        Avatar avatarPlayer = player.avatar();
        BattleUnit lootTarget = avatarPlayer.lootTarget();
        if (lootTarget == null) {

            return;
        }
        // The target is cleared before the item check, so a pending target is used up even when no
        // transfer follows.
        avatarPlayer.setLootTarget(null);
        ItemProto.Item treasureChest = world.data().items().get(81);
        if (inventoryHelper.findSlot(treasureChest) != null) {

            return;
        }
        inventoryHelper.transfer(treasureChest, lootTarget.getId());
    }
}
