/*
 * Sorts usable item ids into groups that hold at most one item of each type, then renders each
 * group as a reward stack widget. buildGroups drops items that ItemRules.isUsableBy rejects for
 * the owner and places each remaining item with a first-fit pass over the groups built so far. It
 * then turns every group into a single-bundle reward drawn by RewardStack with the settings'
 * missing-pixel flag. Item data is looked up by id through the game context on every check.
 */
package app.battle;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

import app.world.GameContext;
import app.heroes.HeroProto;
import app.items.ItemProto;
import app.messages.RewardProto;
import app.settings.GameSettings;
import app.settings.ItemRules;

public class HotkeyGroupBuilder {
    private final HeroProto.Heroes.Hero owner;
    private final GameSettings settings;
    private final GameContext context;

    public HotkeyGroupBuilder(HeroProto.Heroes.Hero owner,
                              GameSettings settings,
                              GameContext context) {
        this.owner = owner;
        this.settings = settings;
        this.context = context;
    }


    /**
     * First fit: the item joins the earliest group that lacks its type, otherwise a new group is
     * appended. Example: types A, A, B give [A1, B] and [A2].
     */
    private void addToGroup(Array<IntArray> groups, ItemProto.Item item) {
        for (var group : groups) {
            if (hasNoItemOfSameType(item, group)) {
                group.add(item.getId());
                return;
            }
        }

        var newGroup = new IntArray();
        newGroup.add(item.getId());
        groups.add(newGroup);
    }


    // True when no item in the group has the same type as the given item.
    private boolean hasNoItemOfSameType(ItemProto.Item item, IntArray group) {
        var type = item.getType();

        for (int index = 0; index < group.size; index++) {
            var itemId = group.get(index);
            var candidate = context.data().items().get(itemId).getType();

            if (candidate == type) {
                return false;
            }
        }

        return true;
    }


    private Stack buildGroupStack(IntArray group) {
        var builder = RewardProto.Reward.ItemBundle.newBuilder()
                .setSize(132);
        for (int index = 0; index < group.size; index++) {
            var itemId = group.get(index);
            builder.addEntries(RewardProto.Reward.ItemBundle.ItemEntry.newBuilder()
                    .setItemId(itemId)
                    .setAmount(5));
        }
        var reward = RewardProto.Reward.newBuilder()
                .setBundle(builder)
                .build();


        return new RewardStack(context, settings.isCorrectMissingPixels()).build(reward);
    }


    /**
     * Group order follows first appearance, and unusable items are dropped before grouping, so
     * input made only of unusable ids yields an empty array.
     */
    public Array<Stack> buildGroups(Iterable<Integer> itemIds) {
        var groups = new Array<IntArray>();

        for (var id : itemIds) {
            var item = context.data().items().get(id);
            if (ItemRules.isUsableBy(item, owner)) {
                addToGroup(groups, item);
            }
        }

        var stacks = new Array<Stack>();
        for (var group : groups) {
            stacks.add(buildGroupStack(group));
        }
        return stacks;
    }
}
