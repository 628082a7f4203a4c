/*
 * Shows two rows, the current target and the friendly target, taken from the battle's target
 * selection, and lets each row be tapped or held and dragged. build creates both rows, places them
 * in a drag layout and binds their tap and drag listeners. refresh then updates each row from the
 * unit map, hides a row whose unit is missing and flips the layout order when the target row is
 * hidden. It shows the whole table only when the battle mode is NONE and the target list setting
 * is on.
 */
package app.overlay;

import app.theme.ThemeContext;

import app.battle.TargetRow;
import app.battle.TargetRowOptions;

import app.widgets.DragSupport;
import app.widgets.TapDragListener;
import app.widgets.TargetDragLayout;

import app.units.BattleUnit;
import app.entity.UnitView;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.LongMap;

import app.state.TargetSelection;

import app.ui.ClickListener2;

import game.BattleMode;

import app.drag.TargetDragger;

import app.screen.ScreenHost;

import effects.EffectProto.EffectData.EffectKind;

import app.settings.StatusChecks;

public class TargetPanel extends BasePanel {
    /**
     * Built once from every EffectKind value and passed to each row update.
     */
    private static final long mask = StatusChecks.mask(0L, EffectKind.values());

    /**
     * Receives the slot's unit when a row is tapped.
     */
    private final ObjectHandler targetHandler;

    private TargetRow targetSlot;
    private TargetRow friendlySlot;
    private Actor targetActor;
    private Actor friendlyTargetActor;
    private Table rootTable;
    private TargetDragLayout targetLayout;

    public TargetPanel(ScreenHost host, Stage screenStage, Stage overlayStage) {
        super(host, screenStage, overlayStage);
        this.targetHandler = new ObjectHandler(host.getBattleState(), host.getAssets(), host.getSender());
    }

    /**
     * The click handler returns while the dragger is on a stage, so a drag in progress doesn't
     * also count as a tap. The dragger builds its unit view lazily from the slot's current unit,
     * dragging starts only after the hold delay, and drops go to the drag data's handle method.
     */
    private void bindTarget(TargetRow slot, Actor actor) {
        TargetDragger dragger = new TargetDragger(battle, assets, context, settings, () -> loadTargetUnit(slot));
        actor.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                if (dragger.getStage() != null) return;
                targetHandler.handle(slot.getUnit());
            }
        });

        TapDragListener listener = new TapDragListener(dragger, d -> setDropHandler(dragger, d));
        listener.hold(holdDelay);
        actor.addListener(listener);
    }

    private UnitView createTargetUnit(TargetRow slot) {
        BattleUnit unit = slot.getUnit();
        // A slot without a unit yields null, leaving nothing to drag.
        if (unit == null) return null;
        return new UnitView(unit);
    }

    private UnitView loadTargetUnit(TargetRow slot) throws Exception {
        return createTargetUnit(slot);
    }

    private static void setDropHandler(TargetDragger dragger, DragSupport.TargetDragData data) {
        dragger.setDropHandler(data::handle);
    }

    /**
     * The layout is reversed exactly when the target row is hidden, and it is invalidated only
     * when that state changes; with only a friendly target, reversed is true.
     */
    private void syncReverse() {
        boolean reversed = !targetActor.isVisible();
        if (targetLayout.getReverse() != reversed) {
            targetLayout.reverse(reversed);
            targetLayout.invalidate();
        }
    }

    /**
     * The layout is added only while the table is shown and removed while it is hidden, so a
     * hidden table holds no children; the emptiness checks keep it from being added twice.
     */
    private void updateTableVisibility() {
        rootTable.setVisible(battle.getMode() == BattleMode.NONE && settings.isShowTargetList());
        if (rootTable.isVisible() && rootTable.getChildren().isEmpty()) {
            rootTable.add(targetLayout);
        } else if (!rootTable.isVisible() && !rootTable.getChildren().isEmpty()) {
            rootTable.clearChildren();
        }
    }

    private void refreshTargets() {
        TargetSelection sel = battle.getTargetSelection();
        LongMap<BattleUnit> units = battle.getUnits();

        // An id that isn't in the unit map yields null, which hides that row and skips its update.
        BattleUnit target = units.get(sel.getTargetId());
        targetActor.setVisible(target != null);
        if (target != null) {
            targetSlot.update(target, mask);
        }

        BattleUnit friend = units.get(sel.getFriendlyId());
        friendlyTargetActor.setVisible(friend != null);
        if (friend != null) {
            friendlySlot.update(friend, mask);
        }
        syncReverse();
    }

    @Override
    protected Actor build() {
        ThemeContext theme = context.getResources().getTheme();
        TargetRowOptions options = new TargetRowOptions()
                .setFlagsOnLeft(true)
                .setCompactFlags(true);

        targetSlot = new TargetRow(options, assets, battle, theme, settings);
        friendlySlot = new TargetRow(
                new TargetRowOptions()
                        .setFlagsOnLeft(true)
                        .setCompactFlags(true),
                assets, battle, theme, settings);

        targetActor = targetSlot.build();
        targetActor.setName("targetActor");
        friendlyTargetActor = friendlySlot.build();
        friendlyTargetActor.setName("friendlyTargetActor");

        targetLayout = new TargetDragLayout()
                .setSpacing(4f)
                .addChild(targetActor)
                .addChild(friendlyTargetActor);
        targetLayout.columnLeft();

        rootTable = new Table();
        rootTable.defaults().expandX().left().colspan(2).padTop(4f);
        rootTable.setName("mainTable");

        bindTarget(targetSlot, targetActor);
        bindTarget(friendlySlot, friendlyTargetActor);

        return rootTable;
    }

    /**
     * Targets are refreshed first, so the rows and the layout order are current before the table
     * decides whether to show.
     */
    public void refresh() {
        refreshTargets();
        updateTableVisibility();
    }
}
