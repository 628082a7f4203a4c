/*
 * Derives upgrade costs from nodes of the player's current upgrade tree, and checks whether any
 * equipped item carries an upgrade cost.
 */
package app.battle;

import app.catalog.ItemCatalog;
import app.world.GameContext;
import app.model.EquipmentHolder;
import app.state.BattleState;
import app.upgrades.UpgradeProto;

public class UpgradeCosts {

    private static UpgradeProto.Node findNode(int nodeId, BattleState state, GameContext context) {
        var treeId = state.getUpgradeTreeId();
        var tree = context.data()
                .upgradeTrees()
                .get(treeId);
        var nodes = tree.getNodesList();

        // Linear scan by id; no match returns null, which getCostByLevel prices as level 1.
        for (var node : nodes) {
            if (node.getId() == nodeId) {
                return node;
            }
        }

        return null;
    }

    public static int getRequiredCost(int nodeId,
                                      BattleState state,
                                      GameContext context) {
        var node = findNode(nodeId, state, context);
        return getCostByLevel(node);
    }

    // 200 per level; a missing node counts as level 1.
    public static int getCostByLevel(UpgradeProto.Node node) {
        var innerLevel = node == null ? 1 : node.getLevel();
        // Levels below 1 are clamped, so level 0 costs 200 and level 3 costs 200 + 2 * 200 = 600.
        var safeLevel = Math.max(1, innerLevel);
        return 200 + (safeLevel - 1) * 200;
    }

    private static boolean hasCostItem(int itemId, ItemCatalog items) {
        // Item id 0 is treated as an empty slot with no cost.
        if (itemId == 0) {
            return false;
        }
        return items.get(itemId)
                .getUpgrade()
                .getCost() != 0;
    }

    public static boolean hasAnyRequirement(EquipmentHolder holder, ItemCatalog items) {
        var equipment = holder.getEquipment();
        // Checks the five slots in order and stops at the first item whose upgrade cost is
        // non-zero.
        return hasCostItem(equipment.getFirstItemId(), items)
                || hasCostItem(equipment.getSecondItemId(), items)
                || hasCostItem(equipment.getThirdItemId(), items)
                || hasCostItem(equipment.getFourthItemId(), items)
                || hasCostItem(equipment.getFifthItemId(), items);
    }
}
