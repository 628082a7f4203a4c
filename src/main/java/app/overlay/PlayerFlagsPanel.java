/*
 * Shows the player's status icons, worn slots and one icon with a label for each visible effect,
 * all inside the table that build returns. Each update call first refreshes the status icons and
 * the worn slots. It then refreshes the flag value and the effect rows, and finally checks
 * visibility. On every call the existing effect rows are updated in place through the rows array,
 * and previousEffects together with lastSmallFlags decide when the rows are torn down and created
 * again. update uses the actors that build creates, so build must run first.
 */
package app.overlay;

import app.battle.ActorTouch;
import app.battle.EffectEntry;
import app.battle.EffectVisibility;
import app.battle.PlayerStatusPanel;
import app.battle.ZoneHints;

import widget.Listener;

import game.BattleMode;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;

import effects.EffectProto.EffectData.EffectKind;

import model.EffectState;

import hud.Hud.Flags;
import hud.Hud.Slot;

import core.FlagActions;
import app.settings.StatusChecks;

import ui.AnimatedContainer;

import app.screen.ScreenHost;

import action.ActionHandler;
import action.Handlers;

/**
 * Status icons, worn slots and one row per visible effect. The effect rows are rebuilt only when
 * the effect map or the smaller-flags setting changes.
 */
public class PlayerFlagsPanel extends BasePanel {
   private Table playerFlagsTable;
   private Table labelsTable;
   private AnimatedContainer<Actor> animatedContainer;
   private WornSlots wornSlotsGroup;
   /**
    * The small-flags setting that the current rows were built with. refreshFlags compares it with
    * the current setting to detect a change of display mode.
    */
   private boolean lastSmallFlags;
   private PlayerStatusPanel statusIcons;
   private Table panelTable;
   /**
    * A copy of the effect map as it was at the last rebuild. putAll copies the entries, so later
    * changes to the battle's map do not alter this copy, but its values are the same EffectState
    * references.
    */
   private final ObjectMap<EffectKind, EffectState> previousEffects = new OrderedMap<>();
   /**
    * The entries behind the current icons. They are kept so that refreshFlags can update them on
    * every call without rebuilding them.
    */
   private final Array<EffectEntry> rows = new Array<>();

   public PlayerFlagsPanel(ScreenHost screenHost, Stage stage, Stage overlayStage) {
      super(screenHost, stage, overlayStage);
   }

   /**
    * Adds nothing when the kind is missing from the effect map or when EffectVisibility hides it.
    * Otherwise the icon and its label go into the two stacked tables in the same call, so both
    * tables list the kinds in the same order.
    */
   private void addFlagRow(EffectKind effectKind) {
      EffectState effectState = this.battle.getEffects().get(effectKind);
      if (effectState != null) {
         if (EffectVisibility.isVisible(effectKind, this.battle)) {
            EffectEntry entry = new EffectEntry(effectState, this.assets, this.context.getResources().getPalette());
            Actor icon = entry.build(this.lastSmallFlags);
            this.rows.add(entry);
            this.playerFlagsTable.add(icon);
            this.labelsTable.add(entry.buildLabel(this.lastSmallFlags));
            entry.update();
            // The supplier captures this effectState, so the click handler keeps acting on the
            // state that existed when the row was built, until the next rebuild. The handler is
            // bound to the overlay stage.
            Listener handler = Handlers.wrap(new ActionHandler(this.battle, this.assets, this.context, this.settings, () -> effectState));
            handler.setStage(this.overlayStage);
            icon.addListener(handler);
         }
      }
   }

   private void refreshFlags() {
      Flags.Value flags = this.battle.getFlagMap().get(Slot.Id.PLAYER_FLAGS_ID);
      // With no player-flags entry in the flag map, the container keeps its previous value.
      if (flags != null) {
         this.animatedContainer.setValue(flags);
      }

      // True when the value is anything but UNKNOWN, or when the settings ask for flag details.
      boolean touchEnabled = this.animatedContainer.getValue() != Flags.Value.UNKNOWN || this.settings.isShowFlagDetails();
      ActorTouch.setTouchEnabled(this.animatedContainer, touchEnabled);

      // Existing rows are updated on every call. Rows that are rebuilt below get updated again
      // inside addFlagRow.
      for (EffectEntry row : this.rows) {
         row.update();
      }

      ObjectMap<EffectKind, EffectState> effects = this.battle.getEffects();
      boolean smallFlags = this.settings.isRenderSmallerFlags();
      // rebuild the rows only when the effects or the display mode changed
      if (!this.previousEffects.equals(effects) || smallFlags != this.lastSmallFlags) {
         // This is read before the snapshot is cleared, so the check after the rebuild can tell
         // whether PROTECTION_ZONE has just appeared.
         boolean hadProtection = this.previousEffects.containsKey(EffectKind.PROTECTION_ZONE);
         this.previousEffects.clear();
         this.playerFlagsTable.clear();
         this.labelsTable.clear();
         this.rows.clear();
         this.previousEffects.putAll(effects);
         // Set before the loop, because addFlagRow builds its icons and labels from this field
         // rather than from the settings.
         this.lastSmallFlags = smallFlags;

         // Rows follow the order of VISIBLE_EFFECTS, not the order of the effect map.
         for (EffectKind effectKind : StatusChecks.VISIBLE_EFFECTS) {
            this.addFlagRow(effectKind);
         }

         boolean hasProtection = this.previousEffects.containsKey(EffectKind.PROTECTION_ZONE);
         if (!hadProtection && hasProtection) {
            // This happens only on the refresh where PROTECTION_ZONE enters the map, not while it
            // stays there. The first icon in the table gets the highlight.
            ZoneHints.highlight(this.playerFlagsTable.getChild(0), this.assets, this.settings);
         }
      }
   }

   /**
    * This only ever shows the panel: once the player flags have a value, or while the battle mode
    * is NONE. Nothing here hides it again.
    */
   private void updateVisibility() {
      Flags.Value flags = this.battle.getFlagMap().get(Slot.Id.PLAYER_FLAGS_ID);
      if (flags != null || this.battle.getMode() == BattleMode.NONE) {
         this.panelTable.setVisible(true);
      }
   }

   /**
    * Builds two rows: the status icons next to the worn slots, then the animated effect container
    * spanning both columns. The panel starts visible only in mode NONE. Touching the effect
    * container opens the player-flags actions and still passes the press to the ClickListener
    * base.
    */
   @Override
   protected Actor build() {
      this.statusIcons = new PlayerStatusPanel(this.battle, this.assets, this.settings);
      this.playerFlagsTable = new Table();
      this.playerFlagsTable.setName("playerFlagsTable");
      this.labelsTable = new Table();
      this.labelsTable.setName("playerFlagsLabelsTable");
      ActorTouch.enable(this.labelsTable);
      this.animatedContainer = new AnimatedContainer<>(this.assets);
      this.animatedContainer.setActor(new Stack(this.playerFlagsTable, this.labelsTable));
      this.animatedContainer.setName("playerFlagsAnimatedContainer");
      this.wornSlotsGroup = new WornSlots(this.battle, this.assets);
      this.wornSlotsGroup.setName("wornSlotsGroup");
      Table effectsTable = new Table();
      effectsTable.defaults().left();
      effectsTable.add(this.animatedContainer).row();
      Table statusTable = this.statusIcons.build();
      this.panelTable = new Table();
      this.panelTable.add(statusTable).width(statusTable.getPrefWidth()).height(Value.prefHeight);
      this.panelTable.add(this.wornSlotsGroup).left().top().pad(4.0F).expandX().row();
      this.panelTable.add(effectsTable).expandX().left().colspan(2).padTop(4.0F);
      this.panelTable.setVisible(this.battle.getMode() == BattleMode.NONE);
      ActorTouch.enable(statusTable);
      this.animatedContainer.addListener(new ClickListener() {
         @Override
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            FlagActions.open(PlayerFlagsPanel.this.battle, PlayerFlagsPanel.this.settings, Slot.Id.PLAYER_FLAGS_ID);
            return super.touchDown(event, x, y, pointer, button);
         }
      });
      return this.panelTable;
   }

   /**
    * Refreshes the status icons and worn slots before the flags, and checks visibility last, after
    * the flag value has been read again.
    */
   public void update() {
      this.statusIcons.update();
      this.wornSlotsGroup.update();
      this.refreshFlags();
      this.updateVisibility();
   }
}
