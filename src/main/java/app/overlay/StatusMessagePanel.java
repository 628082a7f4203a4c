/*
 * Shows the battle's current status message in a panel, with an optional dismiss button, and
 * animates the text according to the message's severity. updateMessage polls the battle's message
 * and acts only when the reference differs from the last one seen. It then cancels running actions
 * and resets the label. A null message fades the panel out; otherwise the panel contents are
 * rebuilt, the panel fades in and a severity effect starts. build must run first, because
 * updateMessage uses the label and table it creates.
 */
package app.overlay;

import app.battle.ActorTouch;

import app.widgets.LayoutUtil;

import model.StatusMessage;
import model.StatusMessage.Severity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import app.settings.Colors;

import app.screen.ScreenHost;

import app.ui.ButtonFactory;
import app.ui.ClickListener2;
import app.ui.UiActions;

public class StatusMessagePanel extends BasePanel {
   private Label statusLabel;
   private Table mainTable;
   /**
    * Compared by reference, so a new message object with equal content still restarts the display.
    */
   private StatusMessage lastMessage;
   /**
    * One layout object is reused to measure every message.
    */
   private final GlyphLayout textLayout = new GlyphLayout();

   public StatusMessagePanel(ScreenHost screenHost, Stage stage, Stage overlayStage) {
      super(screenHost, stage, overlayStage);
   }

   /**
    * A button is added only when the message has a label. It goes on the row after the text,
    * because setMessageText ends that row. Critical messages get the critical button style.
    */
   private void addDismissButton() {
      StatusMessage message = this.battle.getStatusMessage();
      if (!message.getLabel().isEmpty()) {
         Skin skin = this.assets.getSkin();
         Actor dismissButton;
         if (message.getSeverity() == Severity.CRITICAL) {
            dismissButton = ButtonFactory.critical(message.getLabel(), skin);
         } else {
            dismissButton = ButtonFactory.normal(message.getLabel(), skin);
         }

         dismissButton.setName("dismissButton");
         this.mainTable.add(dismissButton).padTop(4.0F);
         dismissButton.addListener(new ClickListener2() {
            @Override
            public void onClick() {
               StatusMessagePanel.this.battle.showMessage(null);
               // getOnDismiss must return a Runnable, since it is called without a null check; it
               // runs after the battle's message is cleared.
               message.getOnDismiss().run();
            }
         });
      }
   }

   /**
    * Alert flashes the ALERT colour for 0.5 s while shaking, then invalidates the layout.
    */
   private Action createAlertAction() {
      Action flash = UiActions.flash(Colors.ALERT, 0.5F);
      return this.withRefreshOnComplete(this.withParallelEffect(flash));
   }

   /**
    * Critical tints the label to ERROR over 0.25 s while shaking. The tint stays until resetLabel
    * sets white again.
    */
   private Action createCriticalAction() {
      Action tint = Actions.color(Colors.ERROR, 0.25F);
      return this.withRefreshOnComplete(this.withParallelEffect(tint));
   }

   private Action createErrorAction() {
      Action flash = UiActions.flash(Colors.ERROR, 0.5F);
      return this.withRefreshOnComplete(this.withParallelEffect(flash));
   }

   /**
    * Runs the colour effect and the shake together and already appends a layout invalidation, so
    * the create methods, which wrap the result again, invalidate twice.
    */
   private Action withParallelEffect(Action colorEffect) {
      Action shake = UiActions.shake(0.5F, 4, 5.0F);
      return this.withRefreshOnComplete(Actions.parallel(colorEffect, shake));
   }

   private Action withRefreshOnComplete(Action action) {
      return Actions.sequence(action, Actions.run(() -> this.invalidateLayout()));
   }

   private void invalidateLayout() {
      this.statusLabel.invalidateHierarchy();
   }

   /**
    * Cancels the previous message's effects and restores white, so a tint does not carry over to
    * the next message.
    */
   private void resetLabel() {
      this.statusLabel.clearActions();
      this.statusLabel.setColor(Color.WHITE);
      this.statusLabel.invalidateHierarchy();
   }

   /**
    * clearChildren drops the old label cell and any dismiss button. The label is then re-added
    * with a width taken from the measured text.
    */
   private void setMessageText(String message) {
      this.statusLabel.setText(message);
      this.statusLabel.validate();
      BitmapFont font = this.statusLabel.getStyle().font;
      // Wraps at 800 px with centre alignment. A layout 300 px wide gives a 316 px cell, and
      // no cell can exceed 816 px.
      this.textLayout.setText(font, message, Color.WHITE, 800.0F, Align.center, true);
      this.mainTable.clearChildren();
      this.mainTable.add(this.statusLabel).width(this.textLayout.width + 16.0F).row();
   }

   @Override
   protected Actor build() {
      // The panel starts hidden, and the first non-null message makes it visible.
      Skin skin = this.assets.getSkin();
      this.statusLabel = LayoutUtil.wrap(ActorTouch.enable(new Label("", skin, "small")));
      this.statusLabel.setName("statusLabel");
      this.mainTable = new Table(skin).pad(8.0F);
      this.mainTable.setName("mainTable");
      this.mainTable.setBackground("panel");
      this.mainTable.setVisible(false);
      return this.mainTable;
   }

   public void updateMessage() {
      StatusMessage message = this.battle.getStatusMessage();
      if (this.lastMessage != message) {
         this.lastMessage = message;
         this.mainTable.clearActions();
         this.resetLabel();
         if (message == null) {
            // Hiding after the fade means the panel stops drawing and taking touches once it is
            // invisible.
            this.mainTable.addAction(Actions.sequence(Actions.fadeOut(0.25F), Actions.visible(false)));
         } else {
            this.setMessageText(message.getMessage());
            this.addDismissButton();
            // Made visible before the fade-in. After a fade-out the alpha is zero, so fadeIn
            // animates up from there.
            this.mainTable.setVisible(true);
            this.mainTable.addAction(Actions.fadeIn(0.25F));
            // Any other severity gets no label effect.
            if (message.getSeverity() == Severity.ERROR) {
               this.statusLabel.addAction(this.createErrorAction());
            } else if (message.getSeverity() == Severity.ALERT) {
               this.statusLabel.addAction(this.createAlertAction());
            } else if (message.getSeverity() == Severity.CRITICAL) {
               this.statusLabel.addAction(this.createCriticalAction());
            }
         }
      }
   }
}
