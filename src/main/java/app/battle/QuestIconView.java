/*
 * Builds and refreshes a quest marker for an NPC: an animated frame image stacked under a bobbing
 * picture of the quest target. build must run first, since it creates the widgets that update
 * writes to. update asks QuestMarkerFilter whether the NPC's marker may show, then fills the
 * picture with a frame of the target monster or the target item's icon and swaps the frame
 * animation to match. The whole stack is hidden when neither target applies.
 */
package app.battle;

import app.assets.AssetStore;
import app.world.GameContext;
import app.messages.QuestStateProto;
import app.proto.NpcProto;
import app.settings.FrameUtils;
import app.settings.QuestMarkerFilter;
import app.state.BattleState;
import app.widgets.AnimatedImage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class QuestIconView {
    private final BattleState player;
    private final AssetStore assets;
    private final GameContext context;
    private final QuestMarkerFilter questVisibility;
    private AnimatedImage icon;
    private Stack root;
    private Image pulseImage;
    private TextureRegionDrawable iconDrawable;

    public QuestIconView(BattleState player, AssetStore assets, GameContext context) {
        this.player = player;
        this.assets = assets;
        this.context = context;
        this.questVisibility = new QuestMarkerFilter(player);
    }


    private boolean updateQuestIcon(NpcProto.Npcs.Npc npc) {
        var questId = npc.getQuest().getId();
        // Quest id 0 means the NPC has no quest, so nothing is drawn.
        if (questId == 0)return false;

        var graphics = context.getTextures();
        var skin = assets.getSkin();
        var monsterId = getQuestMonsterId(questId);

        // A monster target takes precedence; the item target is checked only when there is no
        // shown monster target.
        if (monsterId != -1) {
            var frames = graphics.getAtlas(context.data().monsters().get(monsterId)
                    .getAtlasName()).getFrames(monsterId);
            iconDrawable.setRegion(FrameUtils.pickFrame(frames));
            // The new region can change the image's preferred size, so layout is invalidated up
            // the hierarchy.
            pulseImage.invalidateHierarchy();
            icon.setFrames(skin.getRegions("icon_quest_monster"));
            return true;
        }

        var itemId = getQuestItemId(questId);

        if (itemId != -1) {
            iconDrawable.setRegion(graphics.itemIcons().getRegion(itemId));
            pulseImage.invalidateHierarchy();
            icon.setFrames(skin.getRegions("icon_quest_item"));
            return true;
        }
        return false;
    }

    private int getQuestMonsterId(int questId) {
        var monsterId = context.data().quests().get(questId).getTargetMonster().getId();
        if (monsterId != 0 && !isQuestHidden(questId)) {
            return monsterId;
        }
        return -1;
    }

    private int getQuestItemId(int questId) {
        var itemId = context.data().quests().get(questId).getTargetItem().getItemId();
        if (itemId != 0 && !isQuestHidden(questId)) {
            return itemId;
        }
        return -1;
    }

    // A quest whose objective is already done shows no icon.
    private boolean isQuestHidden(int questId) {
        // A quest with no journal entry falls back to the default entry instead of a null lookup.
        return player.getQuestStates()
                .get(questId, QuestStateProto.Journal.Entry.getDefaultInstance())
                .getObjective()
                .isDone();
    }


    public Actor build() {
        icon = new AnimatedImage(assets.getSkin());

        iconDrawable = new TextureRegionDrawable();
        pulseImage = new Image(iconDrawable);
        pulseImage.setTouchable(Touchable.disabled);
        // Bobs the picture up one unit and back, half a second each way, for as long as the image
        // lives.
        pulseImage.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(0, 1, 0.5f),
                Actions.moveBy(0, -1, 0.5f)
        )));

        root = new Stack(icon, new Container<>(pulseImage));
        return root;
    }


    public boolean update(NpcProto.Npcs.Npc npc) {
        var visible = questVisibility.isVisible(npc);

        // Short-circuiting means updateQuestIcon runs only for visible NPCs; the returned filter
        // result can be true while the stack stays hidden for lack of a target.
        root.setVisible(visible && updateQuestIcon(npc));

        return visible;
    }
}
