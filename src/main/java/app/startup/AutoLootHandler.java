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

    private final GameSettings session;

    private final InventoryHelper inventoryHelper;

    public AutoLootHandler(AssetStore context, BattleState player, GameContext world, ActionSender connection,
            GameSettings session) {

        this.player = player;
        this.world = world;
        this.session = session;
        this.inventoryHelper = new InventoryHelper(context, player, connection, session);
    }

    public void autoLoot() {

        if (!session.isAutoSwapPlayers()) {

            return;
        }
        Avatar avatarPlayer = player.avatar();
        BattleUnit battleEntity = avatarPlayer.lootTarget();
        if (battleEntity == null) {

            return;
        }
        // The pending unit is cleared before the inventory check, so each unit is handled at most
        // once even when nothing is transferred.
        avatarPlayer.setLootTarget(null);
        ItemProto.Item treasureChest = world.data().items().get(81);
        // A slot that already holds the item means there is nothing to hand over.
        if (inventoryHelper.findSlot(treasureChest) != null) {

            return;
        }
        inventoryHelper.transfer(treasureChest, battleEntity.id());
    }
}
