/*
 * Base for a dialog that checks whether the player has enough shop coins and, if not, explains the
 * shortfall. Subclasses supply the coin balances, the background style and what happens when the
 * player chooses to buy coins. canAfford counts regular and transferable coins together;
 * canAffordWithTransfer counts only getCoins. A failed check shows the dialog right away, so
 * callers get a false result after it is already on screen. At most one dialog is kept in the
 * field, and each new one hides the previous one.
 */
package app.battle;

import app.assets.AssetStore;
import app.audio.SoundPlayer;
import app.widgets.LayoutUtil;
import app.settings.StyleUtil;
import app.ui.ButtonFactory;
import app.ui.ClickListener2;
import app.ui.GameDialog;
import app.ui.Separator;
import app.ui.UiActions;
import app.util.LocalizedStrings;
import app.util.NumberFormat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class NoCoinsDialogBase {
    protected final AssetStore assets;
    protected final StageProvider stageProvider;
    /**
     * Holds the most recently shown dialog; it stays set after the dialog is hidden.
     */
    private GameDialog dialog;

    protected NoCoinsDialogBase(AssetStore assets, StageProvider stageProvider) {
        this.assets = assets;
        this.stageProvider = stageProvider;
    }

    // When true the dialog uses a transparent background and is not modal.
    protected abstract boolean usesTransparentBackground();

    /**
     * In the transfer-only check this is the only balance counted.
     */
    protected abstract long getCoins();

    /**
     * Counted only by canAfford and in the total shown in the dialog.
     */
    protected abstract long getTransferableCoins();

    /**
     * Called after the dialog has been hidden, from the buy-coins button.
     */
    protected abstract void onBuyCoins();

    private void showNoCoinsDialog(long requiredCoins, boolean transferableCoinsOnly) {
        // Hides any earlier dialog so that repeated failed checks do not stack dialogs.
        hideDialog();
        LocalizedStrings strings =
            new LocalizedStrings(assets,"NoShopCoinsDialog");
        Skin skin =
            assets.getSkin();
        dialog = new GameDialog(strings.get("title"), skin,
            usesTransparentBackground()? "semiTransparentNoStageBackground" : "default");
        dialog.setName("noShopCoinsDialog");
        dialog.setModal(!usesTransparentBackground());
        // The extra "transferable" text is filled into the message only for transfer-only checks;
        // otherwise an empty string fills that slot.
        String transferableCoinsMessage = transferableCoinsOnly?strings.get("transferable"):"";
        Label noCoinsMessage = new Label(NumberFormat.format(
            strings.get("noCoinsTemplate"), NumberFormat.formatNumber(requiredCoins),
            transferableCoinsMessage), skin, "small");
        noCoinsMessage.setName("noCoinsLabel");
        Image coinsImage = new Image(assets.getSkin().getRegion("icon_kakele_coins"));
        // The balance line is filled with the combined total first and the regular coins second,
        // in that order in the template.
        long coinsTotal = getCoins() + getTransferableCoins();
        Label coins = new Label(NumberFormat.format(
            strings.get("coinsTemplate"), NumberFormat.formatNumber(coinsTotal),
            NumberFormat.formatNumber(getCoins())), skin, "small");
        coins.setName("coinsLabel");
        Table coinsContainer = new Table();
        coinsContainer.add(coinsImage).padRight(4f);
        coinsContainer.add(coins);
        Actor close = ButtonFactory.secondary(strings.get("close"), skin);
        close.setName("closeButton");
        Actor buyCoins = ButtonFactory.primary(strings.get("buyCoins"), skin);
        buyCoins.setName("buyCoinsButton");
        Table content = dialog.getContentTable();
        content.add(LayoutUtil.wrap(
            StyleUtil.applyBodyStyle(noCoinsMessage)))
            .prefWidth(302f).row();
        content.add(new Separator(skin)).pad(10).growX().row();
        content.add(new Label(strings.get("youHave"), skin, "small")).row();
        content.add(coinsContainer).padTop(4f).row();
        content.add(buyCoins).padTop(4f).row();
        content.add(close).padTop(4f).row();
        close.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                dialog.hide();
            }
        });
        buyCoins.addListener(new ClickListener2() {
            @Override
            public void onClick() {
                // The dialog is hidden before onBuyCoins runs, so a subclass that opens another
                // screen does not have this dialog above it.
                dialog.hide(); onBuyCoins();
            }
        });
        // The shake and the sound start only after the dialog is on the stage.
        dialog.show(stageProvider.getStage());
        noCoinsMessage.addAction(UiActions.shake(0.5f, 4, 5.0f));
        skin.get(SoundPlayer.class).play("no_shop_coins");
    }

    private boolean checkCoins(long requiredCoins, boolean transferableCoinsOnly) {
        // For example, with 60 regular and 50 transferable coins and 100 required, the normal
        // check sees 110 and passes, while the transfer-only check sees 60 and fails.
        boolean insufficientTransferable =
            transferableCoinsOnly && getCoins() < requiredCoins;
        boolean insufficientCoins = !transferableCoinsOnly &&
            getCoins() + getTransferableCoins() < requiredCoins;
        if (!insufficientTransferable && !insufficientCoins) {
            return true;
        }
        // The dialog opens as a side effect before false is returned.
        showNoCoinsDialog(requiredCoins, transferableCoinsOnly); return false;
    }

    /**
     * Does nothing if no dialog has been shown yet.
     */
    public void hideDialog() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    public boolean canAfford(long requiredCoins) {
        return checkCoins(requiredCoins, false);
    }

    public boolean canAffordWithTransfer(long requiredCoins) {
        return checkCoins(requiredCoins, true);
    }

    public interface StageProvider {
        Stage getStage();
    }
}
