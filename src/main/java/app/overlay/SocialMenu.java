/*
 * Builds a row of social buttons (trade, follow, peaceful mode, player inspect, party invite,
 * leave party, use under, target players and an optional chat button) and decides on each refresh
 * which of them appear. Each button has its own Container in a fixed order. refresh reads the
 * battle state and the target selection, then either puts an icon into its container or empties
 * it, so buttons appear and disappear without the row reordering. Click handlers do one of three
 * things: open a screen through the host; send a ClientRequest through the sender and record the
 * request as pending in the party state; or change battle state directly. refresh uses the
 * containers and icons that build creates, so build must run first.
 */
package app.overlay;

import app.battle.ActionGuards;
import app.battle.ActorFactory;
import app.battle.FollowActions;

import app.util.Language;
import app.util.LocalizedStrings;

import widget.IconWidget;

import proto.TouchpadData.TouchpadType;

import app.units.BattleUnit;
import app.units.Champion;
import model.StatusMessage;
import model.StatusMessage.Severity;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import effects.EffectProto.EffectData.EffectKind;

import creature.Creatures.Id;

import hud.Hud.Slot;

import proto.Requests.ClientRequest;
import proto.Peaceful;
import proto.PartyOperation;
import proto.Targeting.Command;
import proto.Targeting.Scope;

import social.PartyRequests;
import social.Relations;

import core.ChatSettings;
import core.Ranges;
import app.settings.StatusChecks;
import core.Targets;

import app.ui.ClickListener2;
import ui.ConfirmDialog;
import ui.DialogFactory;
import ui.IconFactory;
import ui.MultiStateIcon;

import screens.ChampionScreen;
import screens.ChatChannel;
import screens.ExistingTradeScreen;
import screens.NewTradeScreen;
import screens.TradeRequestScreen;
import screens.TradeScreen;

import app.screen.ScreenHost;

import info.ChampionInfo;
import info.PlayerInfo;

import app.network.ActionSender;

import game.BattleMode;
import app.state.BattleState;

public class SocialMenu extends BasePanel {
   private Container<IconWidget> useUnderContainer;
   private Container<MultiStateIcon> followContainer;
   private Container<MultiStateIcon> peacefulModeContainer;
   private Container<MultiStateIcon> targetPlayersContainer;
   private Table mainTable;
   private Table wrapperTable;
   /**
    * Kept between calls so that DialogFactory.create receives the previous dialog. refresh hides
    * it once no party operation is pending.
    */
   private ConfirmDialog confirmDialog;
   /**
    * The last opened trade and inspect windows. refresh forwards to them while they are set, and
    * nothing in this class resets them to null.
    */
   private TradeScreen tradeWindow;
   private ChampionScreen inspectWindow;
   private IconWidget playerIcon;
   private IconWidget tradeIcon;
   private IconWidget partyIcon;
   private IconWidget leavePartyIcon;
   private IconWidget useUnderIcon;
   private MultiStateIcon followIcon;
   private MultiStateIcon peacefulModeIcon;
   private MultiStateIcon targetPlayersIcon;
   private Container<IconWidget> playerContainer;
   private Container<IconWidget> tradeContainer;
   private Container<IconWidget> partyContainer;
   private Container<IconWidget> leavePartyContainer;
   private final ActionSender network;
   private final ActorFactory actorFactory;
   private final ChatButtons chatButtons;

   public SocialMenu(ScreenHost screenHost, Stage stage, Stage overlayStage) {
      super(screenHost, stage, overlayStage);
      this.network = screenHost.getSender();
      // The factory is reset at the start of every refresh and also creates the chat button in
      // build.
      this.actorFactory = new ActorFactory(this.assets, this.settings, this.host, this.battle);
      this.chatButtons = new ChatButtons(screenHost);
   }

   /**
    * A leave that is already pending makes this show an error instead. Otherwise it sends the
    * leave request and stores it as pending, which blocks a second leave until the pending leave
    * is cleared.
    */
   private void leaveParty() {
      LocalizedStrings strings = new LocalizedStrings(this.assets, "Status");
      PartyRequests partyRequests = this.battle.getPartyState();
      if (partyRequests.getPendingLeave() != null) {
         this.battle.showMessage(new StatusMessage(strings.get("notPossible"), Severity.ERROR));
      } else {
         PartyOperation.Leave leave = PartyOperation.Leave.newInstance();
         this.network.send(ClientRequest.newBuilder().setPartyOperation(PartyOperation.Wrapper.newBuilder().setLeave(leave)).build());
         partyRequests.setPendingLeave(leave);
      }
   }

   /**
    * With no unit under the target id, nothing opens. The Champion cast matches the case the
    * player icon exists for, because refresh places that icon only when the target is a Champion.
    */
   private void openInspectWindow() {
      BattleUnit selected = this.battle.getUnits().get(this.battle.getTargetSelection().getTargetId());
      if (selected != null) {
         ChampionInfo championInfo = ChampionInfo.of((Champion)selected);
         this.inspectWindow = new ChampionScreen(this.session, championInfo);
         this.host.show(this.inspectWindow);
      }
   }

   /**
    * The actor is replaced and the container packed only when the actor differs, so refreshes that
    * change nothing do not trigger a relayout. Passing null empties the container.
    */
   private <T extends Actor> void swapActor(Container<T> container, T actor) {
      if (container.getActor() != actor) {
         container.setActor(actor);
         container.pack();
      }
   }

   /**
    * A trade opens only for an existing target that ActionGuards does not block. The PlayerInfo
    * takes the unit id and its English display name.
    */
   private void openTradeWindow() {
      BattleUnit selected = this.battle.getUnits().get(this.battle.getTargetSelection().getTargetId());
      if (selected != null) {
         Champion target = (Champion)selected;
         if (!ActionGuards.isTradeBlocked(target, this.battle, this.assets)) {
            this.tradeWindow = this.createTradeWindow(new PlayerInfo(selected.getId(), selected.getDisplayName(Language.ENGLISH)));
            this.host.show(this.tradeWindow);
         }
      }
   }

   private void toggleFollow() {
      LocalizedStrings strings = new LocalizedStrings(this.assets, "Status");
      // The icon's state index is used as a FollowMode ordinal. The icon's order (disabled,
      // target, friend) must match FollowMode's declaration order, and refresh() sets the icon
      // back from followMode().ordinal().
      BattleState.FollowMode newMode = BattleState.FollowMode.values()[this.followIcon.getState()];
      FollowActions.apply(newMode, this.battle, strings);
   }

   /**
    * Shows the message for the new mode, stores the new state locally, and then sends that same
    * state to the server as a settings update.
    */
   private void cyclePeacefulMode() {
      LocalizedStrings strings = new LocalizedStrings(this.assets, "Status");
      Peaceful.State peacefulState = this.battle.getPeacefulState();
      // advance to the next mode, wrapping around after the last one
      int modeCount = Peaceful.Mode.Value.values().length;
      // Example: if values() held three constants numbered 0 to 2, mode 2 would give (2 + 1) % 3 =
      // 0, the first mode again.
      Peaceful.Mode.Value newMode = Peaceful.Mode.Value.forNumber((peacefulState.getMode().getNumber() + 1) % modeCount);
      this.battle.showMessage(new StatusMessage(strings.get(this.getPeacefulModeKey(newMode))));
      // toBuilder keeps every other field of the current state and changes only the mode.
      Peaceful.State newState = peacefulState.toBuilder().setMode(newMode).build();
      this.battle.setPeacefulState(newState);
      this.network
         .send(
            ClientRequest.newBuilder()
               .setSettingsUpdate(Peaceful.Update.newBuilder().setChange(Peaceful.Change.newBuilder().setState(newState)))
               .build()
         );
   }

   /**
    * Switching target mode also drops both the target and the friendly selection, so nothing
    * chosen under the old mode stays selected. The message reads the flag after the toggle, so it
    * reports the new setting.
    */
   private void toggleTargetPlayers() {
      this.battle.setTargetPlayers(!this.battle.isTargetPlayers());
      this.battle.getTargetSelection().setTargetId(-1L);
      this.battle.getTargetSelection().setFriendlyId(-1L);
      LocalizedStrings strings = new LocalizedStrings(this.assets, "Status");
      this.battle.showMessage(new StatusMessage(strings.get(this.battle.isTargetPlayers() ? "targetPlayersOn" : "targetPlayersOff")));
   }

   /**
    * mainTable is only ever shown here, once the mode is NONE. wrapperTable follows spectating in
    * both directions, so spectating hides the whole row.
    */
   private void updateVisibility() {
      if (this.battle.getMode() == BattleMode.NONE) {
         this.mainTable.setVisible(true);
      }

      this.wrapperTable.setVisible(!this.battle.isSpectating());
   }

   /**
    * Shows an error when nothing is targeted or an inspect target is already set. Otherwise it
    * sends a follow-target command scoped to the target's creature id. It then stores that same
    * scope as the inspect selection, and the unit found under Targets.keyOf of that id as the
    * inspect creature.
    */
   private void useUnder() {
      BattleUnit selected = this.battle.getUnits().get(this.battle.getTargetSelection().getTargetId());
      LocalizedStrings strings = new LocalizedStrings(this.assets, "Status");
      if (selected == null || this.battle.getInspectTarget() != null) {
         this.battle.showMessage(new StatusMessage(strings.get("notPossible"), Severity.ERROR));
         return;
      }

      Id targetId = selected.getCreatureId();
      Scope selection = Scope.newBuilder().setTarget(targetId).build();
      this.network.send(ClientRequest.newBuilder().setFollowTarget(Command.newBuilder().setSelection(selection)).build());
      this.battle.setInspect(selection);
      this.battle.setInspectCreature(this.battle.getUnits().get(Targets.keyOf(targetId)));
   }

   private void confirmLeaveParty() {
      LocalizedStrings strings = new LocalizedStrings(this.assets, "Social");
      // The current dialog is passed in and whatever comes back is kept. leaveParty is given as
      // the dialog's action.
      this.confirmDialog = DialogFactory.create(this.confirmDialog, this.overlayStage, this.assets, strings.get("confirmLeaveParty"), this::leaveParty);
   }

   /**
    * An invite is sent only when none is pending and the player's combat time is not above zero.
    * Example: a combat time of 0.0 allows the invite, while 0.5 shows the error. A sent invite is
    * recorded as pending to block repeats.
    */
   private void sendPartyInvite() {
      LocalizedStrings strings = new LocalizedStrings(this.assets, "Status");
      PartyRequests partyRequests = this.battle.getPartyState();
      boolean inCombat = this.battle.getPlayer().getCombatTime() > 0.0F;
      if (partyRequests.getPendingInvite() == null && !inCombat) {
         PartyOperation.Invite invite = PartyOperation.Invite.newInstance();
         this.network.send(ClientRequest.newBuilder().setPartyOperation(PartyOperation.Wrapper.newBuilder().setInvite(invite)).build());
         partyRequests.setPendingInvite(invite);
      } else {
         this.battle.showMessage(new StatusMessage(strings.get("notPossible"), Severity.ERROR));
      }
   }

   /**
    * Any mode other than PEACEFUL or JUSTIFIED gets the disabled key.
    */
   private String getPeacefulModeKey(Peaceful.Mode.Value mode) {
      switch (mode) {
         case PEACEFUL:
            return "peacefulModePeaceful";
         case JUSTIFIED:
            return "peacefulModeJustified";
         default:
            return "peacefulModeDisabled";
      }
   }

   /**
    * An id missing from the friend map gets NewTradeScreen, whatever the enemy map holds. An id
    * only in the friend map gets ExistingTradeScreen. An id in both maps gets TradeRequestScreen.
    */
   private TradeScreen createTradeWindow(PlayerInfo info) {
      Relations relations = this.battle.getRelations();
      return !relations.getFriendMap().containsKey(info.getId())
         ? new NewTradeScreen(this.session, info)
         : (!relations.getEnemyMap().containsKey(info.getId()) ? new ExistingTradeScreen(this.session, info) : new TradeRequestScreen(this.session, info));
   }

   /**
    * These four lookups test the target id or the friendly id against the unit map, either for any
    * unit or only for a Champion.
    */
   private boolean hasSelectedEntity() {
      long selectedId = this.battle.getTargetSelection().getTargetId();
      return this.battle.getUnits().get(selectedId) != null;
   }

   private boolean hasSecondaryTarget() {
      long selectedId = this.battle.getTargetSelection().getFriendlyId();
      return this.battle.getUnits().get(selectedId) != null;
   }

   private boolean isPlayerTarget() {
      long selectedId = this.battle.getTargetSelection().getTargetId();
      return this.battle.getUnits().get(selectedId) instanceof Champion;
   }

   private boolean isSecondaryPlayerTarget() {
      long selectedId = this.battle.getTargetSelection().getFriendlyId();
      return this.battle.getUnits().get(selectedId) instanceof Champion;
   }

   /**
    * False when nothing is targeted. Otherwise Ranges checks the player position against the
    * target's creature id with a range of 2.
    */
   private boolean isTargetInRange() {
      long selectedId = this.battle.getTargetSelection().getTargetId();
      BattleUnit selected = this.battle.getUnits().get(selectedId);
      return selected != null && Ranges.inRange(this.battle.getPlayerPosition(), selected.getCreatureId(), 2);
   }

   /**
    * True when any Champion in the unit map other than the player has the PVP_BATTLE condition,
    * however far away that Champion is.
    */
   private boolean hasPvpNearby() {
      for (BattleUnit other : this.battle.getUnits().values()) {
         if (other.getId() != this.battle.getPlayerId()
            && other instanceof Champion
            && StatusChecks.hasCondition(((Champion)other).getConditions(), EffectKind.PVP_BATTLE)) {
            return true;
         }
      }

      return false;
   }

   /**
    * True when any Champion other than the player has a combat time above zero.
    */
   private boolean hasOtherInCombat() {
      for (BattleUnit other : this.battle.getUnits().values()) {
         if (other.getId() != this.battle.getPlayerId() && other instanceof Champion && ((Champion)other).getCombatTime() > 0.0F) {
            return true;
         }
      }

      return false;
   }

   /**
    * Recomputes every button condition from the current battle state and swaps the icons in or
    * out. It also syncs the state of the multi-state icons and refreshes any open dialog and
    * windows.
    */
   public void refresh() {
      this.actorFactory.reset();
      this.chatButtons.refresh();
      this.updateVisibility();
      int level = this.battle.getPlayer().getLevel();
      boolean hasSelectedEntity = this.hasSelectedEntity();
      boolean hasSecondaryTarget = this.hasSecondaryTarget();
      boolean isPlayerTarget = this.isPlayerTarget();
      boolean isSecondaryPlayerTarget = this.isSecondaryPlayerTarget();
      boolean isTargetInRange = this.isTargetInRange();
      // True only when no party operation is pending. When it is false, the leave-party icon is
      // shown instead.
      boolean canInviteParty = this.battle.getPartyState().getPending().isEmpty();
      boolean reachedLevel20 = level >= 20;
      Peaceful.State peacefulState = this.battle.getPeacefulState();
      Peaceful.Mode.Value peacefulMode = peacefulState.getMode();
      boolean isPeaceful = peacefulMode == Peaceful.Mode.Value.PEACEFUL;
      // Party is offered when nothing is pending and either a player is targeted or another
      // Champion is in combat.
      boolean canParty = canInviteParty && (isPlayerTarget || this.hasOtherInCombat());
      boolean canTrade = isPlayerTarget && isTargetInRange;
      boolean canFollow = hasSelectedEntity || hasSecondaryTarget;
      // && binds tighter than ||, so this reads (level 20 or more and a friendly player selected)
      // or not PEACEFUL or a PvP Champion present. Example: a level-15 player in PEACEFUL with no
      // PvP Champion gets false, while the same player in JUSTIFIED gets true.
      boolean canChangePeacefulMode = reachedLevel20 && isSecondaryPlayerTarget || !isPeaceful || this.hasPvpNearby();
      boolean canTargetPlayers = isPlayerTarget || isSecondaryPlayerTarget;
      boolean touchpadHoverOff = this.settings.getTouchpadType() == TouchpadType.NONE && !this.settings.isHoverMode();
      // While player targeting is off the button always shows. While it is on, the button shows
      // only if a player is selected and neither a touchpad nor hover mode is in use. Example:
      // targeting on, a player targeted and hover mode on hides the button.
      boolean useTargetButton = !this.battle.isTargetPlayers() || canTargetPlayers && touchpadHoverOff;
      this.swapActor(this.targetPlayersContainer, useTargetButton ? this.targetPlayersIcon : null);
      this.swapActor(this.playerContainer, isPlayerTarget ? this.playerIcon : null);
      this.swapActor(this.tradeContainer, canTrade ? this.tradeIcon : null);
      this.swapActor(this.partyContainer, canParty ? this.partyIcon : null);
      this.swapActor(this.leavePartyContainer, !canInviteParty ? this.leavePartyIcon : null);
      this.swapActor(this.useUnderContainer, hasSelectedEntity ? this.useUnderIcon : null);
      this.swapActor(this.followContainer, canFollow ? this.followIcon : null);
      this.swapActor(this.peacefulModeContainer, canChangePeacefulMode ? this.peacefulModeIcon : null);
      // The peaceful icon's index is the mode's protobuf number, so the n-th image passed in build
      // is shown for mode number n.
      this.followIcon.setState(this.battle.followMode().ordinal());
      this.peacefulModeIcon.setState(peacefulMode.getNumber());
      // This uses the same test as touchpadHoverOff and hides the icon even when useTargetButton
      // has put it into its container.
      this.targetPlayersIcon.setVisible(this.settings.getTouchpadType() == TouchpadType.NONE && !this.settings.isHoverMode());
      // Once no party operation is pending, an open leave confirmation is closed.
      if (canInviteParty && this.confirmDialog != null) {
         this.confirmDialog.hide();
      }

      if (this.tradeWindow != null) {
         this.tradeWindow.refresh();
      }

      if (this.inspectWindow != null) {
         this.inspectWindow.refresh();
      }
   }

   @Override
   protected Actor build() {
      Skin skin = this.assets.getSkin();
      ChatSettings chatSettings = this.session.getClient().getChatSettings();
      // The chat button exists only when the client's chat settings are a ChatChannel. Otherwise
      // the row has no chat button.
      Actor chatButton = chatSettings instanceof ChatChannel
         ? this.chatButtons.create(this.actorFactory.chatButton("chat", (ChatChannel)chatSettings, Slot.Id.CHAT_BUTTON_ID))
         : null;
      this.playerIcon = IconFactory.create(this.assets, "icon_player", 2);
      this.playerIcon.setName("playerButton");
      this.tradeIcon = IconFactory.create(this.assets, "icon_trade", 2);
      this.tradeIcon.setName("tradeButton");
      this.partyIcon = IconFactory.create(this.assets, "icon_party", 2);
      this.partyIcon.setName("partyButton");
      this.leavePartyIcon = IconFactory.create(this.assets, "icon_leave_party", 2);
      this.leavePartyIcon.setName("leavePartyButton");
      this.useUnderIcon = IconFactory.create(this.assets, "icon_use_under", 2);
      this.useUnderIcon.setName("useUnderButton");
      this.followIcon = new MultiStateIcon(skin, "icon_follow_disabled", "icon_follow_target", "icon_follow_friend");
      this.followIcon.setName("followButton");
      this.peacefulModeIcon = new MultiStateIcon(skin, "icon_peaceful_mode_peaceful", "icon_peaceful_mode_justified", "icon_peaceful_mode_disabled");
      this.peacefulModeIcon.setName("peacefulModeButton");
      this.targetPlayersIcon = new MultiStateIcon(skin, "icon_target_players_off", "icon_target_players_on");
      // Only build sets this icon's state from the targeting flag; refresh sets only its
      // visibility.
      this.targetPlayersIcon.setState(this.battle.isTargetPlayers() ? 1 : 0);
      this.targetPlayersIcon.setName("targetPlayersButton");
      // Containers start empty, and the first refresh fills them.
      this.playerContainer = new Container();
      this.tradeContainer = new Container();
      this.partyContainer = new Container();
      this.leavePartyContainer = new Container();
      this.useUnderContainer = new Container();
      this.followContainer = new Container();
      this.peacefulModeContainer = new Container();
      this.targetPlayersContainer = new Container();
      this.mainTable = new Table();
      this.mainTable.setName("mainTable");
      this.mainTable.pad(8.0F);
      // The order of these add calls fixes the on-screen order of the buttons, whichever of them
      // are currently filled.
      this.mainTable.add(this.tradeContainer);
      this.mainTable.add(this.followContainer);
      this.mainTable.add(this.peacefulModeContainer);
      this.mainTable.add(this.playerContainer);
      this.mainTable.add(this.partyContainer);
      this.mainTable.add(this.leavePartyContainer);
      this.mainTable.add(this.useUnderContainer);
      this.mainTable.add(this.targetPlayersContainer);
      if (chatButton != null) {
         this.mainTable.add(chatButton);
      }

      this.mainTable.setVisible(this.battle.getMode() == BattleMode.NONE);
      this.wrapperTable = new Table();
      this.wrapperTable.add(this.mainTable);
      this.playerIcon.addListener(new ClickListener2() {
         @Override
         public void onClick() {
            SocialMenu.this.openInspectWindow();
         }
      });
      this.tradeIcon.addListener(new ClickListener2() {
         @Override
         public void onClick() {
            SocialMenu.this.openTradeWindow();
         }
      });
      this.partyIcon.addListener(new ClickListener2() {
         @Override
         public void onClick() {
            SocialMenu.this.sendPartyInvite();
         }
      });
      this.leavePartyIcon.addListener(new ClickListener2() {
         @Override
         public void onClick() {
            SocialMenu.this.confirmLeaveParty();
         }
      });
      this.useUnderIcon.addListener(new ClickListener2() {
         @Override
         public void onClick() {
            SocialMenu.this.useUnder();
         }
      });
      this.followIcon.addListener(new ClickListener2() {
         @Override
         public void onClick() {
            SocialMenu.this.toggleFollow();
         }
      });
      this.peacefulModeIcon.addListener(new ClickListener2() {
         @Override
         public void onClick() {
            SocialMenu.this.cyclePeacefulMode();
         }
      });
      this.targetPlayersIcon.addListener(new ClickListener2() {
         @Override
         public void onClick() {
            SocialMenu.this.toggleTargetPlayers();
         }
      });
      return this.wrapperTable;
   }
}
